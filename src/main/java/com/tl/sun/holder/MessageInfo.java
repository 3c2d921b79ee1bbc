/*
 * Wraps a message string; getMessage turns a null message into an empty string.
 */
package com.tl.sun.holder;

/**
 *
 * 消息
 */

public final class MessageInfo {

    private String message;

    public MessageInfo(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }
}
