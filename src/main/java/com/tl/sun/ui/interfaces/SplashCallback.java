package com.tl.sun.ui.interfaces;

/**
 * What LineLoader tells the splash screen about the line it probed.
 */
public interface SplashCallback {
    void onLineAvailable();

    void onLineFailed();
}
