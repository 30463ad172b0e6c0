package com.talvator.smart.device.bean;

/**
 * 设备上报的通知
 */
public class NoticeBean {
}
