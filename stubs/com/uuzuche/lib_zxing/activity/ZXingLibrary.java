/*
 * Stand-in for the ZXing scanner library's ZXingLibrary, which no registry serves.
 * initDisplayOpinion keeps the display measures the scanner screen sizes itself from.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 扫码库初始化
 */
public class ZXingLibrary {

    public static float density;
    public static int densityDpi;
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static int screenWidthDip;
    public static int screenHeightDip;

    /**
     * 记录屏幕密度与尺寸
     */
    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        densityDpi = dm.densityDpi;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
        screenWidthDip = (int) (dm.widthPixels / dm.density + 0.5f);
        screenHeightDip = (int) (dm.heightPixels / dm.density + 0.5f);
    }
}
