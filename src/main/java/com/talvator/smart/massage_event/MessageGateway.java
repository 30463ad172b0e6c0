/*
 * Event object for gateway network setup that carries a message and optional content; the
 * one-argument constructor leaves content null.
 */
package com.talvator.smart.massage_event;

/**
 * 网关配网的消息
 */
public class MessageGateway {

    private String message;
    private String content;

    public MessageGateway(String message) {
        this.message = message;
    }

    public MessageGateway(String message, String content) {
        this.message = message;
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }
}
