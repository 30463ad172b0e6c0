package com.talvator.smart.device.massage_event;

/**
 * 设备通用事件
 */
public class CommonDeviceEvent {
}
