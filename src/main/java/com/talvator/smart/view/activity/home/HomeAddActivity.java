/*
 * Creates a new home from a name, an address and an optional cropped picture, and hands them to
 * the presenter's createHome. initBase builds the presenter, installs a location listener, calls
 * initLocation and starts the location client, so each location fix fills the address field. The
 * create button checks only the name. The picture path comes from handleCrop after a successful
 * crop and stays null if no picture was chosen. On Android 6.0 and later, onResume calls
 * TabletUtils.checkPermissions for fine location while TabletUtils.isNeedCheck2 is true, and a
 * rejected result clears that flag so the check stops repeating.
 */
package com.talvator.smart.view.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvator.smart.R;
import com.talvator.smart.base.BaseAMapActivity;
import com.talvator.smart.base.BaseToolBarActivity;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.presenter.HomeAddPresenter;
import com.talvator.smart.presenter.presenter_interface.HomeAddPresenterIF;
import com.talvator.smart.user.bean.bean.User;
import com.talvator.smart.utils.LogUtils;
import com.talvator.smart.utils.TabletUtils;
import com.talvator.smart.view.view_interface.HomeAddViewIF;
import com.talvator.smart.widget.ItemInputView;
import com.soundcloud.android.crop.Crop;

/**
 * 创建家庭
 */

public class HomeAddActivity extends BaseAMapActivity implements HomeAddViewIF {

    /**
     * onRequestPermissionsResult handles only results that carry this request code and ignores any
     * other code.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.iiv_home_name)
    ItemInputView iivHomeName;
    @BindView(R.id.iiv_home_address)
    ItemInputView iivHomeAddress;
    @BindView(R.id.ll_home_pic)
    LinearLayout llHomePic;

    HomeAddPresenterIF mHomeAddPresenterIF;
    /**
     * Shared by the placeholder in initData and the cropped preview in handleCrop: 8-pixel rounded
     * corners, with both the disk cache and the memory cache skipped so each load reads the image
     * fresh.
     */
    protected RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(8))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

    /**
     * File path of the last successful crop; null until handleCrop gets RESULT_OK, and passed
     * unchanged as the home's pic.
     */
    String picPath;

    /**
     * Handed to TabletUtils.checkPermissions in onResume; fine location is the only entry, for the
     * location client started in initBase.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_add;
    }

    @Override
    public void initBase() {
        mHomeAddPresenterIF = new HomeAddPresenter(this);

        setTopTitle(getResources().getString(R.string.home_add));


        //定义了一个位置监听
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    iivHomeAddress.setEditTextStr(location.getAddress());
                }
            }
        };
        initLocation();
        locationClient.startLocation();
    }

    @Override
    public void initListener() {
        setTopLeftButton(R.mipmap.icon_return, new BaseToolBarActivity.OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvCreate.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The name is trimmed only for this check, so a name of only spaces is rejected;
                // the address may be empty and the picture path may be null.
                if (TextUtils.isEmpty(iivHomeName.getEditText().getText().toString().trim())) {
                    showToast("家庭名称不能为空");
                } else {
                    // The chained setters build one HomeInfo, and the presenter sends the creation
                    // request.
                    mHomeAddPresenterIF.createHome(new User.HomeInfo()
                            .setPic(picPath)
                            .setAddress(iivHomeAddress.getEditTextStr())
                            .setHomename(iivHomeName.getEditTextStr()));
                }
            }
        });
        llHomePic.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showCameraDialog();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Shows the default family picture with the same rounded options until a crop replaces it.
        Glide.with(getContext())
                .load(R.mipmap.icon_familypictures)
                .apply(options)
                .into(ivImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            LogUtils.e("BaseToolBarActivity", "handleCrop: " + Crop.getOutput(result));
            picPath = Crop.getOutput(result).getPath();
            Glide.with(getContext())
                    .load(Crop.getOutput(result))
                    .apply(options)
                    .into(ivImage);
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            // When TabletUtils.verifyPermissions rejects the grant results, the missing-permission
            // dialog is shown and isNeedCheck2 is cleared, so onResume no longer calls
            // checkPermissions.
            if (!TabletUtils.verifyPermissions(grantResults)) {
                TabletUtils.showMissingPermissionDialog(this, 2);
                TabletUtils.isNeedCheck2 = false;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android版本6.0以上需进行权限校验
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (TabletUtils.isNeedCheck2) {
                TabletUtils.checkPermissions(this, needPermissions);
            }
        } else {
            Log.e("BaseToolBarActivity", "permissionsSucceed: 3");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true after finish means the default back-key handling in super.onKeyDown
            // does not run as well.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
