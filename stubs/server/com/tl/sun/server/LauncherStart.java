/*
 * The README's start command for the new version (not a test: surefire's default run skips it):
 *   mvn -q test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
 * Starts the stand-in server, launches LauncherActivity under Robolectric as on a first run,
 * agrees to the consent dialog and follows the start to the login screen; then, with the sample
 * account stored as logged in, starts again to the main screen, and taps 连接 on its Home tab (the
 * server hands out a random line, which the proxy SDK stand-in connects to). Prints each screen it
 * passes through and what it shows.
 */
package com.tl.sun.server;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.model.AccountModel;
import com.tl.sun.module.start.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(StandInTestRunner.class)
public class LauncherStart {
    private static final String USER = "13800000000";
    private static final String PASSWORD = "123456";

    @Test
    public void start() {
        StandInServer server = StandInServer.start();
        server.backend().addAccount(USER, PASSWORD);
        server.backend().addLine("广东", "深圳", "1", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        System.out.println("Stand-in server on " + StandInServer.BASE_URL + ", sample account " + USER + " / " + PASSWORD);

        System.out.println("== first start");
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity launcher = controller.get();
        print(launcher, "LauncherActivity");
        Fragment consent = launcher.getSupportFragmentManager().findFragmentByTag("type");
        System.out.println("  dialog " + consent.getClass().getSimpleName() + ": "
                + texts(((android.support.v4.app.DialogFragment) consent).getDialog().getWindow().getDecorView()));
        System.out.println("  tapping 同意 (tv_agreement)");
        ((android.support.v4.app.DialogFragment) consent).getDialog().findViewById(R.id.tv_agreement).performClick();
        ActivityController<? extends Activity> login = follow(server, controller);
        print(login.get(), login.get().getClass().getSimpleName());
        login.pause().stop().destroy();

        System.out.println("== start with " + USER + " stored as logged in");
        AccountModel account = AccountModel.getInstance();
        account.setLoginType("1");
        account.setLogin(true);
        account.setName(USER);
        account.setPassword(PASSWORD);
        account.writeToCache();
        server.log.clear();
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        print(controller.get(), "LauncherActivity");
        Activity next = follow(server, controller).get();
        print(next, next.getClass().getSimpleName());
        ViewPager pager = next.findViewById(R.id.cvp_main_top);
        if (pager != null) {
            System.out.println("  tabs: " + texts(next.findViewById(R.id.ctl_main_bottom)) + ", page "
                    + pager.getCurrentItem() + " of " + pager.getAdapter().getCount());
            System.out.println("== tapping 连接 on the Home tab");
            server.log.clear();
            TextView status = next.findViewById(R.id.tv_home_status);
            next.findViewById(R.id.rl_home_connection).performClick();
            MainLooper.advance(3000);
            MainLooper.until("the connection", () -> "已连接".equals(status.getText().toString()));
            for (String request : server.log) {
                System.out.println("  server: " + request);
            }
            System.out.println("Home tab: " + texts(next.findViewById(R.id.rl_home_connection)) + " "
                    + texts(next.findViewById(R.id.tv_home_ip_area)));
        }
    }

    /**
     * Waits for the screen the activity starts, prints the server's log on the way, starts that
     * screen and closes the one it came from.
     */
    private static ActivityController<? extends Activity> follow(StandInServer server, ActivityController<? extends Activity> controller) {
        Activity from = controller.get();
        MainLooper.until("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        for (String request : server.log) {
            System.out.println("  server: " + request);
        }
        Intent intent = shadowOf(from).getNextStartedActivity();
        System.out.println("  -> " + intent.getComponent().getShortClassName());
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            controller.pause().stop().destroy();
            return next;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity, String name) {
        MainLooper.advance(10);
        System.out.println(name + ": " + texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the shown text views, in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
