/*
 * Holds a checked boolean fixed at construction and exposed through isChecked.
 */
package com.tl.sun.holder;

/**
 * 选择
 */
public final class CheckedFlag {

    private boolean checked;

    public CheckedFlag(final boolean checked) {
        this.checked = checked;
    }

    public final boolean isChecked() {
        return this.checked;
    }
}
