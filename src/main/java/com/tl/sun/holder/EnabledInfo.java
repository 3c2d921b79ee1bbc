/*
 * Carries an enabled boolean set in the constructor and read by isEnabled.
 */
package com.tl.sun.holder;

/**
 * 可用
 */

public final class EnabledInfo {
    private boolean enabled;

    public EnabledInfo(final boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
