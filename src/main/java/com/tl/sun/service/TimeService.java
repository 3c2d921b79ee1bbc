/*
 * Runs a one-second countdown on a main-thread Handler for a client that binds to the service and
 * calls startCountdown. The tick runnable and startCountdown share secondsLeft. Each tick
 * broadcasts the current value, lowers it by one and schedules itself again until the value
 * reaches zero.
 */
package com.tl.sun.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 定时切换: a countdown for the bound home screen. Each second it broadcasts
 * "com.sesame.proxy.action.inner" with the seconds left ("countdown_time"); at zero it
 * broadcasts "com.sesame.proxy.action.end".
 */
public class TimeService extends Service {
    public static final String ACTION_INNER = "com.sesame.proxy.action.inner";
    public static final String ACTION_END = "com.sesame.proxy.action.end";

    private final TimeBinder binder = new TimeBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds still to broadcast; only tick lowers it, and startCountdown resets it.
     */
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // For example, startCountdown(3) broadcasts 3 at once, then 2 and 1 a second apart,
            // and the end broadcast at three seconds. Zero or less sends only the end broadcast.
            if (secondsLeft > 0) {
                send(new Intent(ACTION_INNER).putExtra("countdown_time", secondsLeft));
                secondsLeft--;
                handler.postDelayed(this, 1000);
            } else {
                send(new Intent(ACTION_END));
            }
        }
    };

    public class TimeBinder extends Binder {
        public TimeService getService() {
            return TimeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    /** Starts counting down from seconds, replacing a countdown already running. */
    public void startCountdown(int seconds) {
        // Removing the pending tick first keeps two chains of ticks from running at the same time.
        handler.removeCallbacks(tick);
        secondsLeft = seconds;
        // The first tick runs on the calling thread; the later ones run on the main looper.
        tick.run();
    }

    public void stopCountdown() {
        handler.removeCallbacks(tick);
    }

    @Override
    public void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }

    private void send(Intent intent) {
        // Limiting the broadcast to this app's package keeps it from reaching receivers in other
        // apps.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
