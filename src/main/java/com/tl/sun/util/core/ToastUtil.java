package com.tl.sun.util.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tl.sun.AppContext;

/**
 * 提示: a short toast, shown from the main thread whichever thread asks.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToasts(final String message) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
