/*
 * Turns any broadcast it receives into an ExpireEvent(true) posted on the default EventBus, where
 * subscribers handle the reminder; nothing in the intent is read.
 */
package com.tl.sun.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.event.ExpireEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 广播:通过EventBus发送提醒事件
 */
public class RemindReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 1483)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, intent}, this, changeQuickRedirect, false, 1483);
        } else {

            // getDefault is the shared bus, so only subscribers registered on that bus receive
            // this event.
            EventBus.getDefault().post(new ExpireEvent(true));
        }


    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
