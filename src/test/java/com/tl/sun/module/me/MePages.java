package com.tl.sun.module.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tl.sun.module.home.dialog.AppVerifiedDialog;
import com.tl.sun.module.home.fragment.MeFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.server.MainLooper;

import org.robolectric.Robolectric;

/** For the tests of the Me tab's pages: the main screen from the launcher, and the pages its Me tab opens. */
public final class MePages {
    private MePages() {
    }

    /** The main screen (MainScreen.freshLogin first), its requests answered. */
    public static MainActivity main() {
        MainActivity main = MainScreen.launch().get();
        MainScreen.answered();
        return main;
    }

    /** Taps the row of the main screen's Me tab: the page it opens, set up. */
    public static Activity open(MainActivity main, int row) {
        MainLooper.click(MainScreen.page(main, MeFragment.class).getView().findViewById(row));
        return next(main);
    }

    /** The verification prompt the main screen shows last (its Me tab's row opens one). */
    public static AppVerifiedDialog prompt(MainActivity main) {
        AppVerifiedDialog[] last = new AppVerifiedDialog[1];
        MainLooper.until("the verification prompt", () -> {
            for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AppVerifiedDialog) {
                    last[0] = (AppVerifiedDialog) fragment;
                }
            }
            return last[0] != null;
        });
        return last[0];
    }

    /** The screen the activity started last, set up, its requests answered. */
    public static Activity next(Activity from) {
        MainLooper.until("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next;
        try {
            next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        MainScreen.answered();
        return next;
    }
}
