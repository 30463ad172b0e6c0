package com.talvator.smart.device.bean;

/**
 * 子设备
 */
public class ChildDevice {
}
