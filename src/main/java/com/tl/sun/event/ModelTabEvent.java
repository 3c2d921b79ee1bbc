package com.tl.sun.event;

/**
 * Reload a senior-mode list: "1" the IP pool, "2" the collection, "3" the used IPs.
 */
public class ModelTabEvent {
    private final String type;

    public ModelTabEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
