package com.tl.sun;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The app's own event bus beside EventBus.getDefault(): every activity is registered on it for
 * its lifetime (BaseActivity); one with no @Subscribe method simply receives nothing.
 */
public final class AppEventBus {
    private static EventBus instance;

    private AppEventBus() {
    }

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = EventBus.builder().build();
        }
        return instance;
    }

    public static void register(Object subscriber) {
        EventBus bus = getInstance();
        if (!bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (EventBusException e) {
                // no @Subscribe method: nothing to deliver to this subscriber
            }
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = getInstance();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
