package com.tl.sun.event;

/**
 * A senior-mode dialog finished: its kind ("2" a remark was saved) and the text entered.
 */
public class DialogEvent {
    private final String type;
    private final String value;

    public DialogEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }
}
