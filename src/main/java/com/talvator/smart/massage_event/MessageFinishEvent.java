package com.talvator.smart.massage_event;

/**
 * 通知界面关闭
 */
public class MessageFinishEvent {

    /**
     * No screen reads the message, so it is not kept.
     */
    public MessageFinishEvent(String message) {
    }
}
