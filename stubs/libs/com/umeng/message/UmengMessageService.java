/*
 * Stand-in for Umeng push's UmengMessageService (com.umeng.message): the service a push message is
 * handed to. The push channel itself is not rebuilt; an intent sent to the service (extra "body"
 * holding the message JSON) goes to onMessage on the service's worker thread.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
