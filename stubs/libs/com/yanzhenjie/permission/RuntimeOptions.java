/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): what with(...).runtime() returns.
 */
package com.yanzhenjie.permission;

import android.support.v4.app.Fragment;

public final class RuntimeOptions {

    private final Fragment fragment;

    RuntimeOptions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The permissions to ask for. */
    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(fragment, permissions);
    }
}
