/*
 * A serializable entry for a multi-type list: getItemType always answers TYPE, which is 1, and
 * this keeps it apart from Level0Item rows of type 0 in the same adapter. The fields are plain
 * values set by callers; read_flag has a setter but no getter here.
 */
package com.tl.sun.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * The text of a system message, shown under its Level0Item and on SystemMsgDescActivity.
 */
public class ChildMsg implements MultiItemEntity, Serializable {
    /**
     * Must stay different from Level0Item.TYPE (0), or the two row kinds share one item type.
     */
    public static final int TYPE = 1;

    private String msgId;
    private String title;
    private String content;
    private String read_flag;
    private String send_date;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead_flag(String read_flag) {
        this.read_flag = read_flag;
    }

    public String getSend_date() {
        return send_date;
    }

    public void setSend_date(String send_date) {
        this.send_date = send_date;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }
}
