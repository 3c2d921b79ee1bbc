package com.tl.sun.module.main;

import com.tl.sun.api.callback.ApiCallback;

/**
 * Reply to the client/app_log request. The result is not used.
 */
final class MainActivity$7 extends ApiCallback {
    final MainActivity activity;

    MainActivity$7(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSucc(Object obj) {
    }
}
