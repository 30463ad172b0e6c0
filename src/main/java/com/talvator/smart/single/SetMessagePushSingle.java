/*
 * Lazily created singleton that sends one message type's push switch to the account service and
 * only logs the outcome, so callers get no result back.
 */
package com.talvator.smart.single;

import com.talvator.smart.sdk.TalvaTorSdk;
import com.talvator.smart.user.callback.OnResultCallback;
import com.talvator.smart.utils.LogUtils;

/**
 * 消息推送设置（单例）
 */
public class SetMessagePushSingle {

    private static final String TAG = "SetMessagePushSingle";
    private static SetMessagePushSingle instance;

    private SetMessagePushSingle() {
    }

    /**
     * synchronized so two threads calling at the same moment cannot create two instances.
     */
    public static synchronized SetMessagePushSingle getInstance() {
        if (instance == null) {
            instance = new SetMessagePushSingle();
        }
        return instance;
    }

    /**
     * 保存某类消息的推送开关
     *
     * @param type  消息类型，如 "0"
     * @param state 1 开，0 关
     */
    public void setPushSetting(String type, int state) {
        // A failure is logged but not retried and not reported to the caller, so the switch shown
        // in the UI can differ from what the server holds.
        TalvaTorSdk.getUserInstance().setPushSetting(type, state, new OnResultCallback() {
            @Override
            public void onSuccess(String... result) {
                // Success is logged at error level too, because LogUtils offers only e.
                LogUtils.e(TAG, "setPushSetting onSuccess: " + type + "..." + state);
            }

            @Override
            public void onError(String errorCode, String message) {
                LogUtils.e(TAG, "setPushSetting onError: " + errorCode + "..." + message);
            }
        });
    }
}
