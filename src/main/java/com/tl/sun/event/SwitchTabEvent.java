package com.tl.sun.event;

/**
 * Asks the main screen to show the buy tab.
 */
public class SwitchTabEvent {
    private final int tab;

    public SwitchTabEvent(int tab) {
        this.tab = tab;
    }
}
