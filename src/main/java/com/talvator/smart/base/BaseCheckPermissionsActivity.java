/*
 * Keeps a screen behind the Wi-Fi permissions and the service and privacy agreement, then hands
 * control to the subclass's permissionsSucceed. On Android M and later with a matching target SDK,
 * each onResume requests any missing permission by reflection. Once none is missing, or on older
 * systems or after any error, isOkGo either shows the agreement dialog or calls permissionsSucceed
 * directly. Three fields carry the flow between calls: isNeedCheck stops re-prompting after a
 * denial, isOk is true while agreement is pending, and mCommonHintDialog prevents a second copy of
 * the dialog.
 */
package com.talvator.smart.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.talvator.smart.BuildConfig;
import com.talvator.smart.R;
import com.talvator.smart.listener.OnNoDoubleClickListener;
import com.talvator.smart.single.CustomizeAliyunPush;
import com.talvator.smart.utils.AppUtils;
import com.talvator.smart.utils.DensityUtils;
import com.talvator.smart.utils.FbSPUtils;
import com.talvator.smart.view.activity.web.WebActivity;
import com.talvator.smart.widget.dialog.CommonHintDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限 activity
 */

public abstract class BaseCheckPermissionsActivity extends BaseActivity {


    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so results arriving
     * under other request codes are ignored here.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Protected so a subclass can replace the set; it is read on every resume.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
    };

    /**
     * 弹出权限的标识
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Runtime prompts apply only when both the device and the app's target SDK are at least M.
        // Otherwise the flow goes straight to the agreement gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            // This flag is false after a denial, so later resumes stop prompting until the user
            // opens the settings from the follow-up dialog.
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        } else {
            isOkGo();
            Log.e(TAG, "permissionsSucceed: 3");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True means agreement is still pending; the agree button sets both this field and the
        // stored value to false.
        isOk = FbSPUtils.getInstance().getAuthorizationState();
        Log.e("CZH", "isOK = " + isOk);
    }

    //检查权限
    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                // The system permission dialog pauses this activity, and when it closes onResume
                // calls this method again. If everything was granted the list comes back empty and
                // the else branch runs isOkGo.
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // Looked up by reflection on the runtime class. Any failure to find or invoke
                    // the method lands in the catch below, which still sends the user on to
                    // isOkGo.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                } else {
                    Log.e(TAG, "permissionsSucceed: " + 1);
                    isOkGo();
                }
            } else {
                isOkGo();
                Log.e(TAG, "permissionsSucceed: " + 2);
            }
        } catch (Throwable e) {
            isOkGo();
            Log.e(TAG, "permissionsSucceed: " + e.getMessage());
        }
    }

    /**
     * Gate after permissions: shows the agreement dialog while agreement is pending, otherwise
     * goes straight to permissionsSucceed. A dialog still showing from an earlier resume (after a
     * policy page) is kept rather than stacked.
     */
    public void isOkGo(){
       // onResume can reach this on every resume, so after agreement permissionsSucceed may run
       // several times during one activity's life.
       if (isOk) {
            if (mCommonHintDialog == null || !mCommonHintDialog.isShowing()) {
                showIsOkDialog();
            }
       } else {
           permissionsSucceed();
           Log.e(TAG, "已同意协议");
       }
    }

    //获取权限集中需要申请权限的列表
    private List<String> findDeniedPermissions(String[] permissions) {
        // Stays empty below M. If a reflective call throws, the loop stops and only the
        // permissions collected before the error are returned, possibly none.
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission is requested again when it is not granted or when the system
                    // says a rationale should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }

    //检测是否所有的权限都已经授权
    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //权限回调
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial is handled here; a grant continues through the next onResume, which finds
        // nothing missing.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                // Stops onResume from asking again after a denial, unless the user goes to the
                // settings.
                isNeedCheck = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity directly and consumes the event, so the superclass never
        // sees the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //含有全部的权限
    public abstract void permissionsSucceed();

    /**
     * Set in onCreate and cleared by the agree button; isOkGo reads it to choose between the
     * dialog and permissionsSucceed.
     */
    private boolean isOk;
    protected CommonHintDialog mCommonHintDialog;

    /**
     * 是否同意隐私以及服务
     */
    public void showIsOkDialog() {
        // Both key phrases must occur in the usertips text. indexOf returns -1 for a missing
        // phrase, and setSpan throws on a negative start. Each phrase gets a colour, an 18 dp size
        // and a click span over the same range.
        String target1 = getResources().getString(R.string.privacy_tips_key1);
        String target2 = getResources().getString(R.string.privacy_tips_key2);
        String string = getResources().getString(R.string.usertips);
        final int index1 = string.indexOf(target1);
        final int index2 = string.indexOf(target2);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main)), index1, target1.length() + index1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.custom_main)), index2, target2.length() + index2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, target1.length() + index1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体大小
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, target2.length() + index2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//字体大小

        // Each click span opens WebActivity with a page id from AppUtils: the first for the user
        // agreement, the second for the privacy policy.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BaseCheckPermissionsActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(AppUtils.WEB_USER_AGREEMENT));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index1, target1.length() + index1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        //给指定的字体加链接和颜色
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(BaseCheckPermissionsActivity.this, WebActivity.class);
                intent.putExtra("com.talvator.WEB_TYPE", AppUtils.getAppWeb(AppUtils.WEB_PRIVACY_POLICY));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        }, index2, target2.length() + index2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        final CommonHintDialog.Builder builder = new CommonHintDialog.Builder(this)
                .setTitle("服务协议和隐私政策")
                .setVisible(true)
                .setContentGravity(Gravity.CENTER)
                .setLayoutId(R.layout.custom_dialog_right_ok);
        // Declining finishes the activity without touching the stored flag, so the dialog appears
        // again on the next visit.
        builder.setNegativeButton(getResources().getString(R.string.not_used_temporarily), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Agreeing saves the flag first and then hands control to the subclass. It then clears
        // isOk so later isOkGo calls skip the dialog.
        builder.setPositiveButton(getResources().getString(R.string.agree), new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                FbSPUtils.getInstance().saveAuthorizationState(false);
                permissionsSucceed();
                isOk = false;
                //初始化崩溃上报
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                //初始化云通道
                initCloudChannel(getApplicationContext());
            }
        });
        // Kept in the field so that isOkGo can tell whether this dialog is still showing.
        mCommonHintDialog = builder.create();//创建Dialog
        TextView tvContext = mCommonHintDialog.findViewById(R.id.tv_context);
        tvContext.setHighlightColor(Color.TRANSPARENT);//设置高亮颜色

        // LinkMovementMethod routes taps to the ClickableSpans; without it the two phrases are
        // coloured but cannot be clicked.
        tvContext.setMovementMethod(LinkMovementMethod.getInstance());
        tvContext.setText(spannableString);
        mCommonHintDialog.show();//显示Dialog

        //设置Dialog宽度
        Window dialogWindow = mCommonHintDialog.getWindow();
        // The 20 dp side padding on the decor view, together with the MATCH_PARENT width set
        // below, leaves a 20 dp margin on each side. The attributes are applied after show().
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(20), 0);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(params);

    }

    //引导用户到设置中去进行设置
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 关闭当前页面
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseCheckPermissionsActivity.this.finish();
                    }
                });

        builder.setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Permissions granted in settings are checked again on return.
                isNeedCheck = true;
                startAppSettings();

            }
        });

        // Not cancelable, so the user must choose: cancel finishes the activity, and settings
        // re-enables checking before leaving.
        builder.setCancelable(false);

        builder.show();
    }

    //启动应用的设置
    private void startAppSettings() {
        // Opens the system details page for this package, where the denied permissions can be
        // granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Takes the same steps as MyApplication.initCloudChannel, run here with the application
     * context once the user agrees, because MyApplication skips them while agreement is pending.
     */
    private void initCloudChannel(final Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG, "init cloudchannel success");
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                Log.e(TAG, "onSuccess: getDeviceId" + pushService.getDeviceId());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        // 注册小米推送，参数为相应小米通道的appId和appKey
        MiPushRegister.register(context, BuildConfig.xiaomiId, BuildConfig.xiaomiKEY);
        // 注册华为推送
        HuaWeiRegister.register(context);

        //如果是第一次打开应用就打开推送
        if (FbSPUtils.getInstance().getIsFirstLaunch()) {
            FbSPUtils.getInstance().saveIsFirstLaunch();
            FbSPUtils.getInstance().saveNotificationState(true);
            Log.e(TAG, "onSuccess: turnOnPushChannel success");
        }
        //接受通知定制化
        CustomizeAliyunPush.customizeAliyunPush();
    }
}
