package com.tl.sun.event;

import com.tl.sun.model.PushMode;

/**
 * A push message of kind "100", handed to whichever screen listens.
 */
public class PushEvent {
    private final PushMode.DataBean data;

    public PushEvent(PushMode.DataBean data) {
        this.data = data;
    }
}
