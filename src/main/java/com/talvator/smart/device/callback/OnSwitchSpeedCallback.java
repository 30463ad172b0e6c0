/*
 * Returns the switch's speed as a plain int on success, or an error code and message.
 */
package com.talvator.smart.device.callback;

/**
 * 开关转向速度回调
 */
public interface OnSwitchSpeedCallback {
    void onSuccess(int speed);

    void onError(String errorCode, String message);
}
