/*
 * Pushes a switch's new status keyed by uuid; BaseControlDevicePresenter drops reports for other
 * devices.
 */
package com.talvator.smart.device.listener;

/**
 * 开关状态结果监听
 */
public interface OnSwitchListener {
    void onSwitchStatus(String uuid, int status);
}
