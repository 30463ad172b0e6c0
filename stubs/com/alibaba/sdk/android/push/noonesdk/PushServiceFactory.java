/*
 * Stand-in for the push channel library's PushServiceFactory, which no registry serves.
 * It holds the one CloudPushService stand-in of the process; init must come first.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * 推送服务工厂
 */
public class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static synchronized void init(Context context) {
        cloudPushService = new CloudPushService(context);
    }

    /**
     * null before init
     */
    public static synchronized CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
