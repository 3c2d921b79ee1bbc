package com.tl.sun;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.model.AppEntity;

/**
 * Settings of the old version: whether the guide was shown, and the page addresses the server
 * sends at start (account/get_url). SharedPreferences "settings".
 */
public class AppSettings {
    private static final String PREFS = "settings";
    private static AppSettings instance;

    private AppEntity appEntity;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLeadShown() {
        return prefs().getBoolean("lead_shown", false);
    }

    public void setGuideShowing(boolean shown) {
        prefs().edit().putBoolean("lead_shown", shown).apply();
    }

    public void setAppEntity(AppEntity appEntity) {
        this.appEntity = appEntity;
        prefs().edit().putString("app_entity", new Gson().toJson(appEntity)).apply();
    }

    /** The page addresses last sent by the server; an empty AppEntity before the first answer. */
    public AppEntity getUrlConfig() {
        if (appEntity == null) {
            String json = prefs().getString("app_entity", "");
            appEntity = json.length() == 0 ? new AppEntity() : new Gson().fromJson(json, AppEntity.class);
        }
        return appEntity;
    }

    /** The first start since this version was installed. */
    public boolean isFirstLaunch() {
        return AppVersionManager.getInstance().getLaunchCount() <= 1;
    }
}
