/*
 * Shows a short toast with the application context from any thread: on the main thread it appears
 * at once, while any other thread posts the same call to a handler on the main looper.
 */
package com.tl.sun.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tl.sun.AppContext;

/**
 * Short toasts of the old version, from any thread.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
