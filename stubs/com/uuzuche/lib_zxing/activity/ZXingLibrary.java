/*
 * Stand-in for the ZXing scanner library's ZXingLibrary, which no registry serves.
 * The app has no scanner screen, so nothing reads the display measures the library would keep
 * for it; initDisplayOpinion has nothing to record.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * 扫码库初始化
 */
public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
