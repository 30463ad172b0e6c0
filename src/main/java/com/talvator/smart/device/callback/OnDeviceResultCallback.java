/*
 * Base device callback: on success it passes a variable number of strings whose meaning each
 * request defines.
 */
package com.talvator.smart.device.callback;

/**
 * 设备请求结果回调，在主线程回调
 */
public interface OnDeviceResultCallback {
    void onSuccess(String... result);

    void onError(String errorCode, String message);
}
