package com.tl.sun.model;

/**
 * A collection group (pond/group_list).
 */
public class CollectEntity {
    private int id;
    private String name;
    /** Whether the group's delete button shows (not part of the JSON). */
    private transient boolean show;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
