/*
 * For the tests and start commands that run the app under Robolectric against the stand-in server:
 * runs the app's main-thread work while the server answers on its own threads.
 */
package com.tl.sun.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class MainLooper {
    private MainLooper() {
    }

    /** Runs main-thread tasks until the condition holds; fails after 10 s of real time. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Clicks the view as a user does, in a frame of its own: ButterKnife's click listeners take
     * one click per frame.
     */
    public static void click(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Lets the app's clock run on by millis, running what falls due. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
