/*
 * Stand-in for the push channel library's Huawei vendor-channel register, which no registry
 * serves. There is no vendor service: it records in the app's SharedPreferences that the channel
 * was registered.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * 华为辅助通道注册
 */
public class HuaWeiRegister {

    public static void register(Context context) {
        context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE).edit()
                .putBoolean("huawei_push_registered", true)
                .apply();
    }
}
