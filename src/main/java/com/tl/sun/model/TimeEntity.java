package com.tl.sun.model;

/**
 * A choice of the "IP expiry" filter of the senior-mode lists.
 */
public class TimeEntity {
    private String name;
    private boolean show;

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
