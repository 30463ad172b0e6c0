package com.talvator.smart.device.fbenum;

/**
 * 网关恢复出厂设置的方式
 */
public enum GatewayResetType {
    /**
     * 清除网关下的设备和房间
     */
    ClearInfo
}
