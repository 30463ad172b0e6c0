/*
 * Helps activities with runtime permissions. checkPermissions requests only the ones not yet
 * granted, verifyPermissions judges the grant results that come back, and
 * showMissingPermissionDialog sends the user to this app's system settings page. The two public
 * static flags are mutable state shared by every caller, which reads and sets them.
 */
package com.talvator.smart.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.talvator.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具
 * Requests go out with request code 0, the code the callers' onRequestPermissionsResult handles.
 * The isNeedCheck flags stop the check after a denial: 2 is location (HomeAddActivity), 3 is
 * storage (BasePhotoActivity).
 */
public class TabletUtils {

    public static final int PERMISSON_REQUESTCODE = 0;

    public static boolean isNeedCheck2 = true;
    public static boolean isNeedCheck3 = true;

    /**
     * 请求还没有授予的权限
     */
    public static void checkPermissions(Activity activity, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // When every permission is already granted, no request is made, so no result callback
        // follows either.
        if (denied.size() > 0) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 是否全部授权；空数组算全部授权
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // One non-granted entry fails the whole set: for {GRANTED, DENIED} the loop returns false
        // at the second entry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 缺少权限时引导用户去设置；type 选择提示文字（2 定位，3 存储）
     */
    public static void showMissingPermissionDialog(final Activity activity, int type) {
        // Any type other than 2 gets the storage text, so type 5 would also show the storage
        // message.
        int msgResId = type == 2 ? R.string.base_notify_msg_location : R.string.base_notify_msg_storage;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(msgResId);
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.setting, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package: URI opens the details page of this app, where the user can grant the
            // permission by hand.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        });
        builder.setCancelable(false);
        // No dialog is shown while the activity is closing, since its window may already be going
        // away.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }
}
