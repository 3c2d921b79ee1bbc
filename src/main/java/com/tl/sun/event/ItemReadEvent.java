package com.tl.sun.event;

import com.tl.sun.model.Level0Item;

/**
 * A system message was opened: its row and the index of the opened text among its sub items.
 */
public class ItemReadEvent {
    private final Level0Item item;
    private final int position;

    public ItemReadEvent(Level0Item item, int position) {
        this.item = item;
        this.position = position;
    }

    public Level0Item getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
