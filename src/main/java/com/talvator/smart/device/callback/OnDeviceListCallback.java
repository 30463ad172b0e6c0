/*
 * Reports either the full device list through onSuccess or an error code and message through
 * onError.
 */
package com.talvator.smart.device.callback;

import com.talvator.smart.device.bean.DeviceBean;

import java.util.List;

/**
 * 网关下所有设备回调
 */
public interface OnDeviceListCallback {
    void onSuccess(List<DeviceBean> deviceList);

    void onError(String errorCode, String message);
}
