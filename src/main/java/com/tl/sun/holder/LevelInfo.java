/*
 * Holds a single level int assigned in the constructor.
 */
package com.tl.sun.holder;

/**
 * 级别
 */
public final class LevelInfo {

    private int level;

    public LevelInfo(final int level) {
        this.level = level;
    }
}
