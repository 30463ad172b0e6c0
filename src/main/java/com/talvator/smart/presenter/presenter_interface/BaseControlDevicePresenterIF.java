/*
 * Control calls for switch-type devices: listen for device changes, read switch and online state,
 * and switch the device or its sound-and-light alarm.
 */
package com.talvator.smart.presenter.presenter_interface;

/**
 * 开关类设备控制
 */
public interface BaseControlDevicePresenterIF {
    /**
     * 注册设备监听，与 unRegisterDevListener 成对使用
     */
    void registerDevListener();

    void unRegisterDevListener();

    /**
     * 获取设备开关状态和在线状态
     */
    void getSwitchStatus();

    void openDeviceSwitch();

    void closeDeviceSwitch();

    /**
     * 声光报警器开关，0 关 1 开
     */
    void controlSoundAndLightAlarmSwitch(int onoff);
}
