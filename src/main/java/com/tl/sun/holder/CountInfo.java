/*
 * Wraps a single int count, set once and read through getCount.
 */
package com.tl.sun.holder;

/**
 * 数量
 */

public final class CountInfo {

    private int count;

    public CountInfo(final int count) {
        this.count = count;
    }

    public final int getCount() {
        return count;
    }
}
