/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): asks for runtime permissions for a
 * fragment, through with(fragment).runtime().permission(...).onGranted(...).onDenied(...).start().
 */
package com.yanzhenjie.permission;

import android.support.v4.app.Fragment;

public final class AndPermission {

    private AndPermission() {
    }

    /** The permission options of a fragment (its host activity asks). */
    public static Options with(Fragment fragment) {
        return new Options(fragment);
    }
}
