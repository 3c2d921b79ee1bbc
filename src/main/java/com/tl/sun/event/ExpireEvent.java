package com.tl.sun.event;

/**
 * The user's time runs out soon (a push reminder): the main screen shows the expiry dialog.
 */
public class ExpireEvent {
    private final boolean expired;

    public ExpireEvent(boolean expired) {
        this.expired = expired;
    }

    public boolean isExpired() {
        return expired;
    }
}
