/*
 * Stand-in for blankj utilcode (com.blankj.utilcode.util): finds the running Application for the
 * members that take no Context, through android.app.ActivityThread.currentApplication().
 */
package com.blankj.utilcode.util;

import android.app.Application;

final class AppHolder {
    private AppHolder() {
    }

    static Application get() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not on Android, or no application yet.
        }
        throw new IllegalStateException("no running Application");
    }
}
