/*
 * A dialog button listener that keeps its fragment and, on click, restarts the domain lookup from
 * the first base URL.
 */
package com.tl.sun.module.start.fragment;

import android.content.DialogInterface;

final class RestartDomainClickListener implements DialogInterface.OnClickListener {

    private final LauncherFragment fragment;

    RestartDomainClickListener(LauncherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.restartDomainLookup();
    }

}
