/*
 * Holds a display name set at construction; getName may return null.
 */
package com.tl.sun.holder;

/**
 * 显示名称
 */

public final class NameInfo {

    /**
     * 名称
     */
    private String name;

    public NameInfo(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
