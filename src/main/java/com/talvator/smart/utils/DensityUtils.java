/*
 * Converts dp to pixels using the display density of the app context.
 */
package com.talvator.smart.utils;

import com.talvator.smart.application.MyApplication;

/**
 * dp 与 px 的转换，按应用的屏幕密度
 */
public class DensityUtils {

    public static int dp2px(float dpValue) {
        float density = MyApplication.applicationContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds a positive value to the nearest pixel; for example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }
}
