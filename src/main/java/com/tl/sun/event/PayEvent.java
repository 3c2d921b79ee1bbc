package com.tl.sun.event;

/**
 * A payment page was reached in the web view (code 1): the screens switch to the buy tab.
 */
public class PayEvent {
    private final int code;

    public PayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
