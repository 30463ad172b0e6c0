/*
 * Stand-in for the push channel library's CloudPushService, which no registry serves.
 * There is no push server: register() makes this install's device id (a random UUID), keeps it in
 * the app's SharedPreferences and reports it; the reminder type is kept there too.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * 推送服务
 */
public class CloudPushService {

    private static final String SP_NAME = "cloud_push";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_REMIND_TYPE = "remind_type";

    /**
     * 通知提醒方式
     */
    public static final int REMIND_TYPE_SILENT = 0;
    public static final int REMIND_TYPE_VIBRATE = 1;
    public static final int REMIND_TYPE_SOUND = 2;
    public static final int REMIND_TYPE_VIBRATE_AND_SOUND = 3;

    private final Context context;

    /**
     * Made by PushServiceFactory.init.
     */
    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 注册推送通道：第一次注册时生成设备 id，结果在主线程回调
     */
    public void register(Context context, final CommonCallback callback) {
        String deviceId = sp().getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            sp().edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        final String result = deviceId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 设备 id；还没有注册过时为 null
     */
    public String getDeviceId() {
        return sp().getString(KEY_DEVICE_ID, null);
    }

    /**
     * 通知的提醒方式，REMIND_TYPE_* 之一
     */
    public void setRemindType(int remindType) {
        sp().edit().putInt(KEY_REMIND_TYPE, remindType).apply();
    }

}
