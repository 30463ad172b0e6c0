package com.talvator.smart.massage_event;

/**
 * 通知界面关闭
 */
public class MessageFinishEvent {

    private String message;

    public MessageFinishEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
