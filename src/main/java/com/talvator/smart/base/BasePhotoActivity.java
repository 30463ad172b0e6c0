/*
 * Lets the user take a photo with the camera or pick one from the gallery, then crops it to a
 * square. showCameraDialog offers both sources: the camera path goes through requestPermission to
 * cropFromCamera, and the gallery path starts Crop.pickImage. Both results come back to
 * onActivityResult, which passes the image Uri to beginCrop. The crop result also arrives there
 * and is handed to the subclass's handleCrop. A separate storage-permission check runs from
 * onResume and onRequestPermissionsResult, controlled by the TabletUtils.isNeedCheck3 flag.
 */
package com.talvator.smart.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.BitmapUtils;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TabletUtils;
import com.talvator.smart.widget.dialog.BottomSelectDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePhotoActivity extends BaseToolBarActivity {

    /**
     * Request code for the camera intent; onActivityResult matches it alongside Crop.REQUEST_PICK
     * and Crop.REQUEST_CROP.
     */
    protected static final int REQUEST_PICK_CAMERA = 15;

    /**
     * Always this one file, so it is known again when the activity was recreated while the camera
     * was open.
     */
    private File imageFile = new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName2);

    /**
     * Glide options for subclasses: corners rounded by 8 pixels, with both disk and memory caching
     * off, so each load decodes the file again instead of showing a cached image from the same
     * path.
     */
    protected RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true);

    /**
     * Built on the first showCameraDialog call and reused after that.
     */
    BottomSelectDialog cameraDialog;

    /**
     * Sends the camera its output path through EXTRA_OUTPUT, so the photo lands in imageFile and
     * onActivityResult can find it by path when the result Intent carries no data.
     */
    private void cropFromCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName2);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        startActivityForResult(cameraIntent, REQUEST_PICK_CAMERA);
    }

    /**
     * An OK result from the gallery or the camera starts cropping. Otherwise a crop result, or a
     * camera result that was not RESULT_OK (for example cancelled), goes to handleCrop with its
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        LogUtils.e("BaseToolBarActivity", "onActivityResult: " + requestCode + "...."+resultCode);
        // Only a successful pick or capture goes on to cropping.
        if ((requestCode == Crop.REQUEST_PICK || requestCode == REQUEST_PICK_CAMERA) && resultCode == RESULT_OK) {
            if (result != null && result.getData() != null) {
                beginCrop(result.getData());
            } else {
                // Camera apps given EXTRA_OUTPUT often return no Intent, or one without data, so
                // fall back to the file chosen here.
                beginCrop(Uri.fromFile(imageFile));
            }

        } else if (requestCode == Crop.REQUEST_CROP || requestCode == REQUEST_PICK_CAMERA) {
            handleCrop(resultCode, result);

        }
    }


    /**
     * Crops source to a square of at most 320 by 320 pixels and writes it to BitmapUtils.fileName
     * in the save directory; the crop screen reports back under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        File file = new File(AppUtils.SAVE_REAL_PATH);
        // The directory is created first because the crop output file is placed inside it.
        if (!file.exists()){
            file.mkdirs();
        }
        File newfile = new File(AppUtils.SAVE_REAL_PATH, BitmapUtils.fileName);
        Uri destination = Uri.fromFile(newfile);
        Crop.of(source, destination).asSquare().withMaxSize(320,320).start(this);
    }

    /**
     * Receives crop results and also camera results that were not RESULT_OK, so resultCode must be
     * checked before the cropped file is used.
     */
    protected abstract void handleCrop(int resultCode, Intent result);

    /**
     * The only request code onRequestPermissionsResult reacts to; results with other codes are
     * ignored there.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * Storage permissions checked in onResume; the field is protected, so a subclass can replace
     * the list.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Before Android 6.0 permissions are granted at install time, so the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (XXPermissions.isHasPermission(this, Manifest.permission.CAMERA) && XXPermissions.isHasPermission(this, Permission.Group.STORAGE)) {
                cropFromCamera();
            }else {
                // Missing permissions are not requested from this screen; the user gets a toast
                // and is sent to the app's settings page instead.
                showToast("请授权拍照等权限");
                XXPermissions.gotoPermissionSettings(BasePhotoActivity.this);
            }
        }else {
            cropFromCamera();
        }

    }

    /**
     * 显示选择照片弹窗
     */
    protected void showCameraDialog(){
        if (cameraDialog == null){
            List<String> list = new ArrayList<>();
            list.add(getResources().getString(R.string.take_photos));
            list.add(getResources().getString(R.string.photos));
            // Position 0 is the camera entry and 1 the gallery entry, matching the order the items
            // were added to list.
            cameraDialog = new BottomSelectDialog(this, R.style.SelectDialog,(parent, view, position, id) -> {
                switch (position){
                    case 0:
                        requestPermission();
                        break;
                    case 1:
                        Crop.pickImage(BasePhotoActivity.this);
                        break;
                    default:break;
                }
            }, list);
        }
        // Colors and text sizes are applied on every call, not only when the dialog is first
        // built.
        cameraDialog.setItemColorAndSize(getResources().getColor(R.color.color_black_33),getResources().getColor(R.color.color_black_33), 16, 16);

        // Showing a dialog over a finishing activity can fail because its window is being torn
        // down, so the dialog is skipped then.
        if (!isFinishing()){
            cameraDialog.show();
        }

    }




    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // When TabletUtils.verifyPermissions rejects the grant results, a missing-permission
            // dialog is shown and isNeedCheck3 is cleared, so onResume stops checking again.
            if (!TabletUtils.verifyPermissions(grantResults)) {
                TabletUtils.showMissingPermissionDialog(this, 3);
                TabletUtils.isNeedCheck3 = false;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runtime checks run only when both the device and the app's target SDK are Android 6.0 or
        // later; otherwise only a log line is written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (TabletUtils.isNeedCheck3) {
                TabletUtils.checkPermissions(this, needPermissions);
            }
        }else {
            Log.e("BaseToolBarActivity", "permissionsSucceed: "+ 3 );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once and returns true, so the default back handling in the
        // superclass does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
