package com.tl.sun.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tl.sun.AppStatics;
import com.tl.sun.model.AccountModel;
import com.tl.sun.module.start.activity.LauncherActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.language.CommSharedUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For the tests of the main screen: a user logged in at the launcher, who reaches the main screen. */
public final class MainScreen {
    private MainScreen() {
    }

    /** A fresh app and server, with an account (that has time left) stored as logged in with its password. */
    public static Backend.Account freshLogin(StandInServer[] server, String user) {
        AppStatics.reset();
        server[0] = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        CommSharedUtil.getInstance(app).putInt("user_permission", 1);
        Backend.Account account = server[0].backend().addAccount(user, "pw-" + user);
        AccountModel model = AccountModel.getInstance();
        model.setLoginType("1");
        model.setLogin(true);
        model.setName(user);
        model.setPassword(account.password);
        model.writeToCache();
        return account;
    }

    /** Starts the launcher, which logs in and opens the main screen; that screen, set up. */
    public static ActivityController<MainActivity> launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainLooper.until("the main screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the launcher went to " + next.getComponent());
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** Runs main-thread work until every request the app made is answered and its answer handled. */
    public static void answered() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int pass = 0; pass < 2; pass++) {
            MainLooper.until("the server's answers", () -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        }
    }

    /** The main screen's page of this class. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : MainLooper.fragments(main.getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the main screen");
    }
}
