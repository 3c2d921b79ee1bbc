/*
 * Holds a title string set once and returned unchanged by getTitle.
 */
package com.tl.sun.holder;

/**
 * 标题
 */

public final class TitleInfo {

    private String title;

    public TitleInfo(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
