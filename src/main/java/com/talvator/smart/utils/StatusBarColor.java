/*
 * Sets the status bar of an activity's window to the given color and, from Android 6.0 on,
 * switches the bar's icons to their dark form so they stay readable on a light color. Below
 * Lollipop it does nothing.
 */
package com.talvator.smart.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色：浅色状态栏配深色图标（6.0 起才有深色图标）
 */
public class StatusBarColor {

    public static void setStatusBarLightMode(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar is not colored by setStatusBarColor, and the window must
            // draw the system bar backgrounds for the color to show.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                // OR-ing keeps the flags already set on the decor view and only adds the light-bar
                // flag.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
