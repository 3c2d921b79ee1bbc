package com.tl.sun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.AppSettings;
import com.tl.sun.R;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.server.MainLooper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * For the tests of the old version's main screen and the screens it opens: logging in as the
 * user does, the tabs, the next screen started, toasts, and taps on list rows.
 */
public final class OldMainScreen {
    private OldMainScreen() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in on the login screen as its user does, to the main screen (not started yet). */
    public static Intent logIn(String name, String password) {
        AppSettings.getInstance().setGuideShowing(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        MainLooper.click(login.findViewById(R.id.btn_login_submit));
        Intent main = next(MainActivity.class);
        return main;
    }

    /** The main screen of the user after logging in, with its first tab. */
    public static MainActivity main(String name, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn(name, password)).setup().get();
        MainLooper.advance(100);
        return main;
    }

    /**
     * The main screen of the user whose account the app remembers, as the splash screen opens it
     * (logged in by itself, with the app's pages loaded).
     */
    public static MainActivity mainFromSplash(String name, String password) {
        AppSettings.getInstance().setGuideShowing(true);
        SessionManager.getInstance().setUserName(name);
        SessionManager.getInstance().setPassword(password);
        SessionManager.getInstance().save(app());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = next(MainActivity.class);
        MainLooper.until("the app's pages", () -> AppSettings.getInstance().getUrlConfig().getAboutUrl() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainLooper.advance(100);
        return main;
    }

    /** The tab with this title, shown. */
    public static <T extends Fragment> T tab(MainActivity main, String title) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(title);
        MainLooper.advance(100);
        @SuppressWarnings("unchecked")
        T fragment = (T) main.getSupportFragmentManager().findFragmentByTag(title);
        return fragment;
    }

    /** The next screen the app starts, which must be of this class. */
    public static Intent next(Class<?> screen) {
        Intent[] next = new Intent[1];
        MainLooper.until("the screen " + screen.getSimpleName(), () -> {
            MainLooper.advance(100);
            next[0] = shadowOf(app()).getNextStartedActivity();
            return next[0] != null;
        });
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Waits for a toast of this text. */
    public static void toast(String text) {
        MainLooper.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static View row(RecyclerView list, int position) {
        MainLooper.advance(20);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list, once it shows rows. */
    public static RecyclerView filled(RecyclerView list) {
        MainLooper.until("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        MainLooper.advance(100);
        return list;
    }
}
