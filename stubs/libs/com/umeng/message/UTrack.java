/*
 * Stand-in for Umeng push's UTrack (com.umeng.message): the click report goes to no server; each
 * click is recorded in the shared preferences "umeng_track" (int "click_count", String
 * "last_click_msg_id") and logged.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final String TAG = "UTrack";
    private static UTrack instance;

    private final Context context;

    private UTrack(Context context) {
        this.context = appContext(context);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null || instance.context != appContext(context)) {
            instance = new UTrack(context);
        }
        return instance;
    }

    private static Context appContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void trackMsgClick(UMessage message) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_track", Context.MODE_PRIVATE);
        prefs.edit()
                .putInt("click_count", prefs.getInt("click_count", 0) + 1)
                .putString("last_click_msg_id", message == null ? null : message.msg_id)
                .apply();
        Log.i(TAG, "message clicked: " + (message == null ? null : message.msg_id));
    }
}
