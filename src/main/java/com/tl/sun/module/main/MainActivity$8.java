package com.tl.sun.module.main;

import com.tl.sun.api.callback.ApiCallback;

/**
 * Reply to the statistics/android_install request. The result is not used.
 */
final class MainActivity$8 extends ApiCallback {
    final MainActivity activity;

    MainActivity$8(MainActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onSucc(Object obj) {
    }
}
