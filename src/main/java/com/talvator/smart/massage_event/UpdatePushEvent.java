package com.talvator.smart.massage_event;

/**
 * 推送设置有变化
 */
public class UpdatePushEvent {
}
