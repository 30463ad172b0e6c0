/*
 * Holds the app's picture paths and builds web page addresses from the app_web_base string
 * resource. getAppWeb reads MyApplication.applicationContext, so it works only once that context
 * is set.
 */
package com.talvator.smart.utils;

import android.content.Context;
import android.os.Environment;

import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

/**
 * 应用信息与路径
 */
public class AppUtils {

    /**
     * 图片根目录
     */
    public static String SAVE_PIC_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures";
    /**
     * 应用自己的图片目录：SAVE_PIC_PATH + "/" + 应用名，MyApplication 启动时设置
     */
    public static String SAVE_REAL_PATH = SAVE_PIC_PATH;

    /**
     * 网页类型：隐私政策
     */
    public static final int WEB_PRIVACY_POLICY = 2;
    /**
     * 网页类型：用户协议
     */
    public static final int WEB_USER_AGREEMENT = 8;

    /**
     * Returns the manifest label as loaded through the package manager, so it follows the device
     * language.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * 网页地址：R.string.app_web_base 加上每种网页自己的路径
     */
    public static String getAppWeb(int type) {
        String base = MyApplication.applicationContext.getString(R.string.app_web_base);
        // The base is joined straight to the page name, so it must end with a slash. Any other
        // type gives index.html; for example, getAppWeb(5) returns base + "index.html".
        switch (type) {
            case WEB_PRIVACY_POLICY:
                return base + "privacy_policy.html";
            case WEB_USER_AGREEMENT:
                return base + "user_agreement.html";
            default:
                return base + "index.html";
        }
    }
}
