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

    /** runtime: runtime (dangerous) permissions. */
    public RuntimeOptions a() {
        return new RuntimeOptions(fragment);
    }
}
