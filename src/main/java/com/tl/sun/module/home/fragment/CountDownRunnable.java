/*
 * Runnable that, when run, calls scheduleProxyCheck on the HomeFragment reached through the
 * CountDownReceiver it was built with.
 */
package com.tl.sun.module.home.fragment;

final class CountDownRunnable implements Runnable {
    private final HomeFragment.CountDownReceiver receiver;

    @Override
    public final void run() {
        this.receiver.fragment.scheduleProxyCheck();
    }

    CountDownRunnable(HomeFragment.CountDownReceiver countDownReceiver) {
        this.receiver = countDownReceiver;
    }
}
