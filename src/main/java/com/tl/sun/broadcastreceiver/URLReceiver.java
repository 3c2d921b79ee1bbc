/*
 * Opens the address in the "uri" string extra in whichever app handles a browsable VIEW intent,
 * starting it from the receiver's context.
 */
package com.tl.sun.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广播:打开链接
 */
public class URLReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1485)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 1485);
        } else {
            String url = intent.getStringExtra("uri");
            // Uri.parse does not check the string. If no activity can handle the result,
            // startActivity throws ActivityNotFoundException.
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent1.addCategory(Intent.CATEGORY_BROWSABLE);
            // With component and selector cleared, only the action, the data and the BROWSABLE
            // category decide which activity opens the link.
            intent1.setComponent(null);
            intent1.setSelector(null);
            // A receiver's context is not an activity, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }


    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
