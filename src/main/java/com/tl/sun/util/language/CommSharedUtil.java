/*
 * A lazily made singleton over one private SharedPreferences file that holds ints, strings and
 * booleans. Reads return fixed defaults for missing keys, and writes are applied asynchronously.
 */
package com.tl.sun.util.language;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置: plain values in one SharedPreferences file.
 */
public final class CommSharedUtil {
    private static final String PREFS = "comm_shared";
    private static CommSharedUtil instance;
    private final SharedPreferences prefs;

    private CommSharedUtil(Context context) {
        // The application context is kept, not the caller's, so the singleton does not hold on to
        // an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling at the same time cannot create two instances. The
     * context passed on later calls is ignored.
     */
    public static synchronized CommSharedUtil getInstance(Context context) {
        if (instance == null) {
            instance = new CommSharedUtil(context);
        }
        return instance;
    }

    /** 0 when the key was never stored. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        prefs.edit().putInt(key, value).apply();
    }

    /** "" when the key was never stored. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
