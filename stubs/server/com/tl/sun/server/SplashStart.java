/*
 * The old version's start, run by hand (README): the stand-in server with a sample account, then
 * SplashActivity under Robolectric, twice. The first start goes through the guide to the login
 * screen, logs in with the sample account and opens the main screen; the second start logs the
 * stored account in by itself. Prints each screen it passes and what it shows, and the requests the
 * server answered. Run: mvn -q test -Dtest=SplashStart -Dsurefire.failIfNoSpecifiedTests=false
 * (its name does not end in Test, so the normal test run leaves it out).
 */
package com.tl.sun.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.AppContext;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.ui.activity.LeadActivity;
import com.tl.sun.ui.activity.LoginActivity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.SplashActivity;
import com.tl.sun.utils.bga.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(StandInTestRunner.class)
public class SplashStart {
    private static final String NAME = "demo";
    private static final String PASSWORD = "demo123";

    private StandInServer server;
    private int logged;

    @Test
    public void start() {
        AppStatics.reset();
        server = StandInServer.start();
        server.backend().addAccount(NAME, PASSWORD);
        System.out.println("stand-in server on " + StandInServer.BASE_URL + ", account " + NAME + " / " + PASSWORD);

        System.out.println("-- first start");
        Intent next = splash();
        LeadActivity guide = Robolectric.buildActivity(LeadActivity.class, next).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_background);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        for (int page = 0; page < banner.getItemCount(); page++) {
            pages.setCurrentItem(page, false);
            MainLooper.advance(100);
            TextView enter = guide.findViewById(R.id.btn_guide_enter);
            System.out.println("LeadActivity: guide page " + (page + 1) + "/" + banner.getItemCount()
                    + (enter.isShown() ? ", button " + enter.getText() : ""));
        }
        System.out.println("  taps 进入");
        guide.findViewById(R.id.btn_guide_enter).performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextActivity()).setup().get();
        EditText name = login.findViewById(R.id.et_login_name);
        EditText password = login.findViewById(R.id.et_login_password);
        System.out.println("LoginActivity: fields " + name.getHint() + ", " + password.getHint() + "; buttons "
                + ((TextView) login.findViewById(R.id.btn_login_submit)).getText() + ", "
                + ((TextView) login.findViewById(R.id.btn_login_regist)).getText());
        name.setText(NAME);
        password.setText(PASSWORD);
        System.out.println("  logs in as " + NAME);
        login.findViewById(R.id.btn_login_submit).performClick();
        main(nextActivity());

        System.out.println("-- second start");
        AppStatics.reset();
        main(splash());
    }

    /** Starts the splash screen, prints what it shows and returns the screen it opens. */
    private Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity: " + ((TextView) splash.findViewById(R.id.version_text)).getText());
        Intent next = nextActivity();
        System.out.println("  line in use: " + AppContext.getInstance().getBaseUrl());
        return next;
    }

    private void main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        List<String> labels = new ArrayList<>();
        for (String tag : new String[]{"更换IP", "购买", "帮助", "个人中心"}) {
            if (shadowOf(tabs).getSpecByTag(tag) != null) {
                labels.add(((TextView) shadowOf(shadowOf(tabs).getSpecByTag(tag)).getIndicatorAsView()
                        .findViewById(R.id.tab_tv)).getText().toString());
            }
        }
        System.out.println("MainActivity: tabs " + labels + ", showing " + tabs.getCurrentTabTag() + " ("
                + main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag()).getClass().getSimpleName() + ")");
        MainLooper.advance(500);
        printRequests();
    }

    /** The next screen the app opens, after the requests on the way are printed. */
    private Intent nextActivity() {
        Intent[] next = new Intent[1];
        MainLooper.until("the next screen", () -> {
            MainLooper.advance(100);
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null;
        });
        printRequests();
        String screen = next[0].getComponent().getShortClassName();
        System.out.println("  -> " + screen.substring(screen.lastIndexOf('.') + 1));
        return next[0];
    }

    private void printRequests() {
        List<String> log = server.log;
        for (; logged < log.size(); logged++) {
            System.out.println("  server: " + log.get(logged));
        }
    }
}
