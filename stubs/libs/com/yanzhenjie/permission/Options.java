/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): what with(...) returns.
 */
package com.yanzhenjie.permission;

import android.support.v4.app.Fragment;

public final class Options {

    private final Fragment fragment;

    Options(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Runtime (dangerous) permissions. */
    public RuntimeOptions runtime() {
        return new RuntimeOptions(fragment);
    }
}
