package com.tl.sun.event;

/**
 * A collection group was picked or made: its id, and "1" (collect into it) or "2" (show it).
 */
public class CollectSelectedEvent {
    private final int groupId;
    private final String type;

    public CollectSelectedEvent(int groupId, String type) {
        this.groupId = groupId;
        this.type = type;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }
}
