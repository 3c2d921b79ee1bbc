package com.tl.sun;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The application. Both versions of the app reach it through the static getters.
 */
public class AppContext extends Application {
    private static AppContext instance;

    /** Set by widgets.ButtonTimer when a code countdown ends (0); nothing reads it. */
    public static int c;
    /** The seconds left on the running code countdown, copied in by widgets.ButtonTimer. */
    public static long d;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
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
}
