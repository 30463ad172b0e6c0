package com.talvator.smart.massage_event;

/**
 * 智能页面的消息
 */
public class MessageSmart {

    private String message;

    public MessageSmart(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
