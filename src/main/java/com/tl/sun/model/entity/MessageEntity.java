package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 系统消息: when it was sent (epoch seconds, as text) and its text.
 */
public class MessageEntity {
    @SerializedName("send_date")
    private String sendDate;
    private String content;

    public String getSendDate() {
        return sendDate;
    }

    public String getContent() {
        return content;
    }
}
