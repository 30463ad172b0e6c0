package com.talvator.smart.massage_event;

/**
 * 网关配网的消息
 */
public class MessageGateway {

    private String message;

    public MessageGateway(String message) {
        this.message = message;
    }

    /**
     * No subscriber reads the content, so only the message is kept.
     */
    public MessageGateway(String message, String content) {
        this(message);
    }

    public String getMessage() {
        return message;
    }
}
