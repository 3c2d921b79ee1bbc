/*
 * Stand-in for Umeng push's PushAgent (com.umeng.message): the push service is not rebuilt. onAppStart
 * records the start in the shared preferences "umeng_push" (int "app_start_count", long
 * "last_app_start") and logs it.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    public void onAppStart() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        int starts = prefs.getInt("app_start_count", 0) + 1;
        prefs.edit()
                .putInt("app_start_count", starts)
                .putLong("last_app_start", System.currentTimeMillis())
                .apply();
        Log.i(TAG, "app start " + starts);
    }
}
