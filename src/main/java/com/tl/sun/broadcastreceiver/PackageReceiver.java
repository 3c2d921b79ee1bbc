/*
 * Launches another installed app named by the "package" string extra. It asks the PackageManager
 * for that package's launch intent and starts it; if the name is empty or missing, or the package
 * has no launch intent, the call ends silently.
 */
package com.tl.sun.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广播:唤醒应用程序
 */
public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1486)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 1486);
        } else {

            String packageName = intent.getStringExtra("package");
            // TextUtils.isEmpty catches both a missing extra (null) and an empty string, so
            // neither one ever reaches getLaunchIntentForPackage.
            if (TextUtils.isEmpty(packageName)) return;
            Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // 未安装的应用没有启动Intent
            if (intent2 != null) {
                context.startActivity(intent2);
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
