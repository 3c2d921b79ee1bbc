/*
 * Holds a visible flag that starts as true; the class only reads it.
 */
package com.tl.sun.holder;

/**
 *
 * 可见标志
 */

public final class VisibleFlag {
    private boolean visible = true;

    public final boolean isVisible() {
        return visible;
    }
}
