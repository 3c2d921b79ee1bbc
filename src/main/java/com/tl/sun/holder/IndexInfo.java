/*
 * Wraps one int index set at construction and returned by getIndex.
 */
package com.tl.sun.holder;

/**
 * 下标
 */

public final class IndexInfo {

    private int index;

    public IndexInfo(final int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
