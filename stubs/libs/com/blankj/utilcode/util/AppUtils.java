/*
 * Stand-in for blankj utilcode's AppUtils (com.blankj.utilcode.util): version of this app or of
 * an installed package, read from the PackageManager.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** versionCode of this app. */
    public static int getAppVersionCode() {
        return getAppVersionCode(AppHolder.get().getPackageName());
    }

    /** versionCode of the installed package, -1 when it is not installed or the name is empty. */
    public static int getAppVersionCode(String packageName) {
        PackageInfo info = packageInfo(packageName);
        return info == null ? -1 : info.versionCode;
    }

    /** versionName of this app, "" when unknown. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo(AppHolder.get().getPackageName());
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(String packageName) {
        if (packageName == null || packageName.trim().isEmpty()) {
            return null;
        }
        try {
            return AppHolder.get().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
