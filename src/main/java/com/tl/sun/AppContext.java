package com.tl.sun;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tl.sun.manager.LineManager;
import com.tl.sun.model.base.BaseEntity;

/**
 * The application. Both versions of the app reach it through the static getters.
 */
public class AppContext extends Application {
    private static AppContext instance;

    /** Which screen runs the code countdown (ForGetActivity sets 6); widgets.ButtonTimer resets it to 0 at the end. */
    public static int timerType;
    /** versionName of the installed package, set in onCreate; the old version sends it with its requests. */
    public static String versionName = "";
    /** The seconds left on the running code countdown, copied in by widgets.ButtonTimer. */
    public static long timerSecondsLeft;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        versionName = getVersionName();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** versionName of the installed package, "" when it can't be read. */
    public String getVersionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The old version's server address: the line LineManager has chosen, or the address in
     * res/values (old_base_url) until the splash screen has loaded the line list. Ends with "/".
     */
    public String getBaseUrl() {
        String line = LineManager.getCurrentLine();
        if (line == null || line.length() == 0) {
            line = getString(R.string.old_base_url);
        }
        return line.endsWith("/") ? line : line + "/";
    }

    /** First pass over an answer of the pond/ endpoints: the ret/msg envelope, data left untyped. */
    public static BaseEntity parseBaseEntity(String json) {
        return new Gson().fromJson(json, BaseEntity.class);
    }
}
