package com.tl.sun.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The id of this device: made from ANDROID_ID when there is a usable one, else at random, and kept
 * in SharedPreferences "device" so it stays the same across starts.
 */
public class DeviceInfo {
    private static final String PREFS = "device";
    private static final String KEY = "device_uuid";
    /** The ANDROID_ID that a bug made many devices share. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public synchronized UUID getDeviceUuid() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString(KEY, null);
        if (stored != null) {
            return UUID.fromString(stored);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid;
        if (androidId != null && androidId.length() > 0 && !SHARED_ANDROID_ID.equals(androidId)) {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        } else {
            uuid = UUID.randomUUID();
        }
        sp.edit().putString(KEY, uuid.toString()).apply();
        return uuid;
    }
}
