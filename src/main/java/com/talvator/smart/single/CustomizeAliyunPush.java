/*
 * Applies the user's sound and vibration switches to Aliyun push notifications. The remind type is
 * set on the push service on every call, and on Android 8 and later a notification channel
 * matching the two switches is created while older channels of this class are deleted.
 * MyApplication's flags are read when customizeAliyunPush runs, so it has to run again after
 * either flag changes for the new setting to take effect.
 */
package com.talvator.smart.single;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.talvator.smart.R;
import com.talvator.smart.application.MyApplication;

/**
 * 接受通知定制化：按 MyApplication 的声音和震动开关设置通知
 * From Android 8 the channel decides sound and vibration, and a channel cannot be changed once
 * made, so each combination of the two switches has a channel of its own and the others are
 * deleted.
 */
public class CustomizeAliyunPush {

    /**
     * Every channel made here starts with this prefix, so the sweep below deletes only these
     * channels and leaves channels with other ids alone.
     */
    private static final String CHANNEL_ID_PREFIX = "push_channel_";

    public static void customizeAliyunPush() {
        boolean voice = MyApplication.NOTIFICATION_VOICE_STATE;
        boolean shake = MyApplication.NOTIFICATION_SHAKE_STATE;

        // Two flags give four cases; for example, voice off and shake on gives
        // REMIND_TYPE_VIBRATE.
        int remindType;
        if (voice && shake) {
            remindType = CloudPushService.REMIND_TYPE_VIBRATE_AND_SOUND;
        } else if (voice) {
            remindType = CloudPushService.REMIND_TYPE_SOUND;
        } else if (shake) {
            remindType = CloudPushService.REMIND_TYPE_VIBRATE;
        } else {
            remindType = CloudPushService.REMIND_TYPE_SILENT;
        }
        PushServiceFactory.getCloudPushService().setRemindType(remindType);

        // NotificationChannel exists only from API 26; on older systems the remind type set above
        // is all that applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = MyApplication.applicationContext;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getChannelId();
            for (NotificationChannel channel : manager.getNotificationChannels()) {
                // Keeps only the channel for the current switches; for example, going from voice
                // and shake on to shake only deletes push_channel_11 and keeps push_channel_01.
                if (channel.getId().startsWith(CHANNEL_ID_PREFIX) && !channel.getId().equals(channelId)) {
                    manager.deleteNotificationChannel(channel.getId());
                }
            }
            // Creating a channel whose id already exists does not change its sound or vibration,
            // which is why the id encodes both switches.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.base_push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (!voice) {
                // A null sound makes the channel silent; otherwise it keeps the default
                // notification sound.
                channel.setSound(null, null);
            }
            channel.enableVibration(shake);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 当前开关对应的通知渠道 id
     */
    private static String getChannelId() {
        // Two digits, voice first and shake second; for example, voice off and shake on gives
        // push_channel_01.
        return CHANNEL_ID_PREFIX + (MyApplication.NOTIFICATION_VOICE_STATE ? "1" : "0")
                + (MyApplication.NOTIFICATION_SHAKE_STATE ? "1" : "0");
    }
}
