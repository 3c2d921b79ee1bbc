/*
 * A shared dialog button listener that ends the process through LauncherFragment.exitApp. Its
 * private constructor leaves EXIT_LISTENER as the only instance.
 */
package com.tl.sun.module.start.fragment;

import android.content.DialogInterface;

final class ExitAppClickListener implements DialogInterface.OnClickListener {

    static final DialogInterface.OnClickListener EXIT_LISTENER = new ExitAppClickListener();

    private ExitAppClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LauncherFragment.exitApp();
    }

}
