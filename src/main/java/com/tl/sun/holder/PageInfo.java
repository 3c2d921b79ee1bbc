/*
 * Holds a page number that starts at 1 for every new instance.
 */
package com.tl.sun.holder;

/**
 * 分页
 */
public final class PageInfo {

    private int page = 1;

    public PageInfo() {
    }
}
