/*
 * View contract for a single device on/off screen: getters supply the device to open or close, the
 * device list and the uuid, and the show and update methods take back the switch message, on/off
 * status, online state and a new name.
 */
package com.talvator.smart.view.view_interface;

import com.talvator.smart.device.bean.DeviceInfo;

import java.util.List;

public interface BaseControlDeviceViewIF extends BaseViewIF {
    DeviceInfo openDevice();

    DeviceInfo closeDevice();

    List<DeviceInfo> getDeviceList();

    void setSwitchSuccess(String msg);

    String uuid();

    /**
     * 0 为关，其他为开
     */
    void showDeviceStatus(int status);

    /**
     * 0 为离线
     */
    void showDeviceOnline(int isOnline);

    void updateName(String name);
}
