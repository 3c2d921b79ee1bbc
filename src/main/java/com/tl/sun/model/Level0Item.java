/*
 * A list row that is also an expandable parent: AbstractExpandableItem<ChildMsg> lets it hold
 * ChildMsg sub-items, and getItemType always answers TYPE, which is 0, as against ChildMsg's 1.
 * content has a setter but no getter here, so the row exposes only its id, title, read flag and
 * send date.
 */
package com.tl.sun.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A system message as a list row; expanding it shows its ChildMsg (the full text).
 */
public class Level0Item extends AbstractExpandableItem<ChildMsg> implements MultiItemEntity {
    public static final int TYPE = 0;

    private String id;
    private String title;
    private String content;
    private String readFlag;
    private String send_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** "1" once read. */
    public String getReadFlag() {
        // The field has no initializer, so this is null until setReadFlag runs; callers should
        // compare with "1".equals(...).
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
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
