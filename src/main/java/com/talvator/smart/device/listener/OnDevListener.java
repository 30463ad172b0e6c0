/*
 * Receives the device reports pushed from the gateway. Ten of the twelve methods take the
 * NoticeBean of the reporting device, some with an extra flag or value. A rename arrives as a uuid
 * and a name, and a gateway change arrives as a GatewayResponse.GatewayBean. An implementer must
 * handle all twelve methods.
 */
package com.talvator.smart.device.listener;

import com.talvator.smart.device.bean.DeviceAlarmStatus;
import com.talvator.smart.device.bean.NoticeBean;
import com.talvator.smart.device.bean.response.GatewayResponse;

/**
 * 设备上报监听
 */
public interface OnDevListener {
    void onDevInfoUpdateName(String uuid, String name);

    void onOnlineStatus(NoticeBean deviceInfo, boolean onlineStatus);

    void onTrigger(NoticeBean deviceInfo);

    void onAlarmStatusChanged(NoticeBean deviceInfo, DeviceAlarmStatus deviceAlarmStatus);

    void onTemp(NoticeBean deviceInfo);

    void onVoltageStatus(NoticeBean deviceInfo, boolean status);

    void onEnergy(NoticeBean deviceInfo, int energy);

    void onHumidity(NoticeBean deviceInfo);

    void onRemoved(NoticeBean deviceInfo);

    void onAdd(NoticeBean deviceInfo);

    void onDevRssi(NoticeBean deviceInfo);

    void onGatewayStatus(GatewayResponse.GatewayBean gatewayBean);
}
