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
            {"com.proxy.sosdk.SoProxy", "instance"},
    };

    private AppStatics() {
    }

    public static void reset() {
        com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        try {
            for (String[] entry : FIELDS) {
                Field field = Class.forName(entry[0]).getDeclaredField(entry[1]);
                field.setAccessible(true);
                if (Modifier.isFinal(field.getModifiers())) {
                    ((List<?>) field.get(null)).clear();
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, true); // a click listener's frame that a past test left open
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
