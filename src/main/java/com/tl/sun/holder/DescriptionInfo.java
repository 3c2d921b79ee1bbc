/*
 * Holds a description string fixed at construction; getDescription returns it, possibly null.
 */
package com.tl.sun.holder;

/**
 * 描述
 */

public final class DescriptionInfo {

    private String description;

    public DescriptionInfo(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }
}
