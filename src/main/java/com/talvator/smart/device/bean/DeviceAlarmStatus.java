package com.talvator.smart.device.bean;

/**
 * 设备报警状态
 */
public class DeviceAlarmStatus {
}
