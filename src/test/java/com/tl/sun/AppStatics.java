package com.tl.sun;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Robolectric keeps the app's static fields from one test to the next, while each test gets a new
 * Application with empty preferences: the app's singletons and caches (and EventBus's default
 * bus, with the subscribers of earlier tests' screens) are dropped here before a test, and the
 * requests earlier tests left running are cancelled.
 */
public final class AppStatics {
    private static final String[][] FIELDS = {
            {"org.greenrobot.eventbus.EventBus", "defaultInstance"},
            {"com.tl.sun.AppEventBus", "instance"},
            {"com.tl.sun.model.AccountModel", "instance"},
            {"com.tl.sun.model.UserModel", "instance"},
            {"com.tl.sun.util.language.CommSharedUtil", "instance"},
            {"com.tl.sun.util.UpdateLineNewsUtil", "prefs"},
            {"com.tl.sun.config.BaseUrlStore", "urlList"},
            {"com.tl.sun.manager.UserInfoManager", "instance"},
            {"com.tl.sun.manager.AddressManager", "instance"},
            {"com.tl.sun.manager.AppVersionManager", "instance"},
            {"com.tl.sun.manager.SessionManager", "instance"},
            {"com.tl.sun.AppSettings", "instance"},
            {"com.tl.sun.ActivityStack", "instance"},
            {"com.tl.sun.manager.LineManager", "lines"},
            {"com.tl.sun.manager.LineManager", "currentIndex"},
            {"butterknife.internal.DebouncingOnClickListener", "enabled"},
            {"com.proxy.ivan.IvanVpn", "instance"},
            {"com.tl.sun.util.UpdateLineNewsUtil", "lineNews"},
            {"com.tl.sun.module.home.fragment.HomeFragment", "showOutLineDialog"},
            {"com.tl.sun.module.home.fragment.HomeFragment", "failCount"},
            {"com.proxy.sosdk.SoProxy", "instance"},
            {"android.support.v4.content.FileProvider", "sCache"},
            {"com.alipay.sdk.m.u.b", "b"}, // the Alipay SDK's time of the last pay (a second within 3 s is refused)
    };

    private AppStatics() {
    }

    public static void reset() {
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        stopHomeTabChecks();
        // the proxy session a past test left connected ends, unheard
        com.proxy.ivan.IvanVpn.getInstance().setProxyListener(null);
        com.proxy.ivan.IvanVpn.getInstance().stopProxy();
        try {
            for (String[] entry : FIELDS) {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                if (java.util.Map.class.isAssignableFrom(field.getType())) {
                    ((java.util.Map<?, ?>) field.get(null)).clear(); // a cache, e.g. FileProvider's roots in a past test's folders
                } else if (Modifier.isFinal(field.getModifiers())) {
                    ((List<?>) field.get(null)).clear();
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, true); // as they start: a click listener's frame, the Home tab's line notice
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == long.class) {
                    field.setLong(null, 0);
                } else {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * After a test (StandInTestRunner): the requests it left running are cancelled, and their
     * answers, once all are in, are handled now rather than in the next test's start. What they
     * do there no longer concerns the test that has ended.
     */
    public static void settle() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        long end = System.currentTimeMillis() + 5_000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        try {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        } catch (RuntimeException ignored) {
            // a late answer to a screen that is gone
        }
    }

    /**
     * The Home tabs that past tests left open (subscribers of the old default bus) stop their
     * 5-minute account check, a Timer thread that would otherwise ask with an old session in a
     * later test.
     */
    private static void stopHomeTabChecks() {
        try {
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            Object old = bus.get(null);
            if (old == null) {
                return;
            }
            Field subscribers = old.getClass().getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            Field timer = Class.forName("com.tl.sun.module.home.fragment.HomeFragment").getDeclaredField("refreshTimer");
            timer.setAccessible(true);
            for (Object subscriber : ((java.util.Map<?, ?>) subscribers.get(old)).keySet()) {
                if (timer.getDeclaringClass().isInstance(subscriber) && timer.get(subscriber) != null) {
                    ((java.util.Timer) timer.get(subscriber)).cancel();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
