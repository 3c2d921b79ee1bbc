package com.tl.sun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.sun.AppContext;

/**
 * The version the old version runs as (installed code, or the code of a hot patch applied on top)
 * and how often it was started since it was installed or upgraded. SharedPreferences "version".
 */
public class AppVersionManager {
    private static final String PREFS = "version";
    private static AppVersionManager instance;

    private int versionCode;
    private String versionName;
    private String versionDisplayName;
    private int launchCount;

    public static synchronized AppVersionManager getInstance() {
        if (instance == null) {
            instance = new AppVersionManager();
            SharedPreferences sp = prefs();
            instance.versionCode = sp.getInt("version_code", 0);
            instance.versionName = sp.getString("version_name", "");
            instance.versionDisplayName = sp.getString("version_display_name", "");
            instance.launchCount = sp.getInt("launch_count", 0);
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionDisplayName(String versionDisplayName) {
        this.versionDisplayName = versionDisplayName;
    }

    public void save() {
        prefs().edit()
                .putInt("version_code", versionCode)
                .putString("version_name", versionName)
                .putString("version_display_name", versionDisplayName)
                .putInt("launch_count", launchCount)
                .apply();
    }

    /** A new version was installed: its starts are counted from zero again. */
    public void resetOnUpgrade() {
        launchCount = 0;
        save();
    }

    /** Counts the start that is under way. */
    public void prepareLaunch() {
        launchCount++;
    }

    /** Keeps the count of starts. */
    public void completeLaunch() {
        save();
    }

    public int getLaunchCount() {
        return launchCount;
    }
}
