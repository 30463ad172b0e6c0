package com.talvator.smart.massage_event;

/**
 * 智能页面的消息
 */
public class MessageSmart {

    /**
     * The only subscriber does not read the message, so it is not kept.
     */
    public MessageSmart(String message) {
    }
}
