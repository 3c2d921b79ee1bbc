/*
 * Stand-in for the Ivan proxy SDK's AppProxyManager (com.proxy.ivan): the per-app proxy manager the
 * SDK sets up on Lollipop and later. A device service, not rebuilt: it only keeps the context.
 */
package com.proxy.ivan;

import android.content.Context;
import android.os.Build;

public class AppProxyManager {

    public static boolean isLollipopOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    private final Context context;

    public AppProxyManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }
}
