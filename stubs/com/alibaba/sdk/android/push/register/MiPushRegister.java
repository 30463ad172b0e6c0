/*
 * Stand-in for the push channel library's Xiaomi vendor-channel register, which no registry
 * serves. There is no vendor service: it records in the app's SharedPreferences that the channel
 * was registered and with which app id.
 */
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * 小米辅助通道注册
 */
public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE).edit()
                .putString("mi_push_app_id", appId)
                .apply();
    }
}
