/*
 * Stand-in for AndPermission (com.yanzhenjie.permission): one runtime permission request.
 *
 * start() checks the permissions; when all are granted it calls onGranted at once. Otherwise it
 * asks the fragment's activity for the missing ones, and since the app routes no permission
 * result back to the library, it then decides from the granted state as it is after the request:
 * onGranted when all are granted by then, onDenied when not.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequest {

    /** Request code passed with the system permission request. */
    static final int REQUEST_CODE = 0x5A1;

    private final Fragment fragment;
    private final String[] permissions;
    private Action granted;
    private Action denied;

    PermissionRequest(Fragment fragment, String[] permissions) {
        this.fragment = fragment;
        this.permissions = permissions == null ? new String[0] : permissions.clone();
    }

    /** Called when all the permissions are granted. */
    public PermissionRequest onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    /** Called when a permission is still missing. */
    public PermissionRequest onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    /** Checks the permissions and asks for the missing ones. */
    public void start() {
        Context context = fragment.getContext();
        if (context == null) {
            // Not attached: nothing can be checked or asked.
            return;
        }
        List<String> missing = missing(context);
        if (missing.isEmpty()) {
            call(granted);
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
        if (missing(context).isEmpty()) {
            call(granted);
        } else {
            call(denied);
        }
    }

    private List<String> missing(Context context) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private static void call(Action action) {
        if (action != null) {
            action.onAction();
        }
    }
}
