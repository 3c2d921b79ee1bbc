/*
 * Drives SplashActivity against a StandInServer whose Backend each test shapes first, then follows
 * where the start leads: the line list and its fallbacks, the dialog when no line answers, the
 * update prompt, the first-run guide, automatic login by stored password or stored WeChat
 * identity, and the terminal dialog. setUp resets AppStatics before starting the server, so each
 * test begins without the previous test's settings or session. Progress is read from server.log,
 * from the dialogs Robolectric records, and from the started-activity queue of the application's
 * shadow. Asynchronous results are awaited with MainLooper.until, and nextActivity moves the app's
 * clock in 100 ms steps until an activity is started.
 */
package com.tl.sun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.AppContext;
import com.tl.sun.AppSettings;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.SystemExit;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.fragment.HomeFragment;
import com.tl.sun.utils.bga.BGABanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The old version's start: SplashActivity against the stand-in server, up to the screen it opens. */
@RunWith(StandInTestRunner.class)
public class SplashStartTest {
    /**
     * EAST and WEST are extra line addresses under the server's base URL; adding one to
     * backend.addressesDown makes requests to it fail, so a test can choose which lines answer.
     */
    private static final String EAST = StandInServer.BASE_URL + "east/";
    private static final String WEST = StandInServer.BASE_URL + "west/";

    private StandInServer server;
    private Backend backend;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
    }

    @Test
    public void lineListComesFromTheBackupAddressAndAFailedLineIsSkipped() {
        // The primary list address is down, so the line list has to come from the backup address;
        // the test expects two requests for /splash/bg.gif on the server.
        backend.addressesDown.add("http://lines.example/");
        backend.lines.clear();
        backend.lines.add(EAST);
        // The list holds EAST and then the server's own base URL; EAST is taken down below, so the
        // base URL is the only line that answers and must be the one the app keeps.
        backend.lines.add(StandInServer.BASE_URL);
        backend.addressesDown.add(EAST);
        // Marking the guide as already shown skips LeadActivity, so the start ends on the login
        // screen; firstRunShowsTheGuideOnceThenTheLoginScreen leaves it unset.
        AppSettings.getInstance().setGuideShowing(true);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        List<String> log = server.log;
        assertEquals(2, log.stream().filter("GET /splash/bg.gif"::equals).count());
        assertTrue(log.contains("GET /east/"));
        assertTrue(log.contains("POST /account/get_url"));
        assertEquals(StandInServer.BASE_URL, AppContext.getInstance().getBaseUrl());
        // The app info loads after the screen has changed, so the buy URL is polled for rather
        // than read at once.
        MainLooper.until("the app info", () -> AppSettings.getInstance().getUrlConfig().getBuyUrl() != null);
        assertEquals(StandInServer.BASE_URL + "page/buy", AppSettings.getInstance().getUrlConfig().getBuyUrl());
    }

    @Test
    public void whenEveryLineFailsTheDialogExitsOrRetries() {
        // Both listed lines are down, so no line answers and the splash shows its line dialog
        // instead of moving on.
        backend.lines.clear();
        backend.lines.add(EAST);
        backend.lines.add(WEST);
        backend.addressesDown.add(EAST);
        backend.addressesDown.add(WEST);
        AppSettings.getInstance().setGuideShowing(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLooper.until("the line dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("线路升级中,请稍后重试", shadowOf(dialog).getMessage().toString());

        // The positive button ends the app, and the status it exits with is expected to be 0.
        assertEquals(Integer.valueOf(0), SystemExit.statusOf(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));

        // WEST is brought back before the negative button retries, so the retry succeeds on WEST
        // while EAST still fails; the app info request then goes under /west/ and WEST becomes the
        // base URL.
        backend.addressesDown.remove(WEST);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        MainLooper.until("the app info from the west line", () -> server.log.contains("POST /west/account/get_url"));
        assertEquals(WEST, AppContext.getInstance().getBaseUrl());
    }

    @Test
    public void aNewerVersionIsOfferedBeforeTheStartGoesOn() {
        // The backend now reports a latest version code of 2 named "1.1", which the prompt's title
        // shows.
        backend.latestVersionCode = 2;
        backend.latestVersionName = "1.1";
        AppSettings.getInstance().setGuideShowing(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainLooper.until("the update prompt", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 v1.1", shadowOf(dialog).getTitle().toString());
        // Three seconds is well past the splash's one-second wait, and still no activity has
        // started, so the start stays held while the prompt is open.
        MainLooper.advance(3000);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Only after the negative button does the start go on to the login screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunShowsTheGuideOnceThenTheLoginScreen() {
        // No guide flag is set here, so this first start leads to LeadActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent lead = nextActivity();
        assertEquals(LeadActivity.class.getName(), lead.getComponent().getClassName());

        LeadActivity guide = Robolectric.buildActivity(LeadActivity.class, lead).setup().get();
        BGABanner banner = guide.findViewById(R.id.banner_guide_background);
        assertEquals(2, banner.getItemCount());
        ((ViewPager) banner.getChildAt(0)).setCurrentItem(1, false);
        MainLooper.advance(100);
        assertTrue(guide.findViewById(R.id.btn_guide_enter).isShown());
        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());

        // After a reset the second start goes straight to login, so the guide's completion must be
        // kept somewhere AppStatics.reset does not clear.
        AppStatics.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountOfTheLastLoginLogsInToTheMainScreenWithItsFourTabs() {
        // The login screen stores the account's credentials; after the reset the splash logs in
        // with them again by itself.
        backend.addAccount("alice", "secret1");
        AppSettings.getInstance().setGuideShowing(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText("alice");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        login.findViewById(R.id.btn_login_submit).performClick();
        nextActivity();

        AppStatics.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextActivity();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Two login_v2 calls: one from the login screen's submit and one from the splash's
        // automatic login.
        assertEquals(2, server.log.stream().filter("POST /account/login_v2"::equals).count());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        FragmentTabHost tabs = screen.findViewById(android.R.id.tabhost);
        // The tab tags in order; each tag is also the text its indicator view shows, which the
        // loop checks.
        String[] titles = {"更换IP", "购买", "帮助", "个人中心"};
        for (String title : titles) {
            TextView label = shadowOf(shadowOf(tabs).getSpecByTag(title)).getIndicatorAsView().findViewById(R.id.tab_tv);
            assertEquals(title, label.getText().toString());
        }
        // The first tab, "更换IP", must hold a HomeFragment.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag(titles[0]) instanceof HomeFragment);
    }

    @Test
    public void aStoredWeChatUserLogsInThroughWxLogin() {
        AppSettings.getInstance().setGuideShowing(true);
        SessionManager session = SessionManager.getInstance();
        // Login type "1" with the WeChat open id, nickname and union id saved makes the splash log
        // in with these values instead of a password.
        session.setLoginType("1");
        session.setOpenId("open-7");
        session.setNickName("七号");
        session.setUnionId("union-7");
        session.save(app());

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The account the backend keeps for these three values must own the session id the app now
        // holds, which shows the login used them.
        Backend.Account account = backend.wechatAccount("open-7", "七号", "union-7");
        assertEquals(backend.sessionsOf(account).get(0).id, SessionManager.getInstance().getSessionId());
    }

    @Test
    public void aStoredWeChatUserTheServerRefusesIsToldAndGoesToTheLoginScreen() {
        AppSettings.getInstance().setGuideShowing(true);
        SessionManager session = SessionManager.getInstance();
        // Only the open id is saved, with no nickname or union id; the server refuses the login,
        // the app shows a toast and falls back to the login screen.
        session.setLoginType("1");
        session.setOpenId("open-8");
        session.save(app());

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals("微信授权信息不全", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastTheTerminalLimitTheTerminalDialogShows() {
        Backend.Account account = backend.addAccount("bob", "secret2");
        // Signing the account in from other devices up to Backend.TERMINAL_LIMIT fills every slot,
        // so the splash's login is one more than the limit allows.
        for (int i = 0; i < Backend.TERMINAL_LIMIT; i++) {
            backend.signIn(account, "other-phone-" + i);
        }
        AppSettings.getInstance().setGuideShowing(true);
        // Stored credentials make the splash log in by password.
        SessionManager.getInstance().setUserName("bob");
        SessionManager.getInstance().setPassword("secret2");
        SessionManager.getInstance().save(app());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The clock is advanced inside the poll because the dialog appears only after the splash's
        // timed wait.
        MainLooper.until("the terminal dialog", () -> {
            MainLooper.advance(100);
            return splash.getSupportFragmentManager().findFragmentByTag("teminal") != null;
        });
        // The dialog fragment is found by the tag "teminal".
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("teminal");
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.tv_terminal_coil));
        // The splash stays open under the dialog instead of moving to another screen.
        assertFalse(splash.isFinishing());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next activity the app starts, letting the app's clock run (the splash waits 1 s). */
    private static Intent nextActivity() {
        // A one-element array lets the lambda hand the found intent back out, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Each round moves the clock 100 ms and then takes the next started activity, so the
        // splash's one-second wait passes after about ten rounds.
        MainLooper.until("the next screen", () -> {
            MainLooper.advance(100);
            next[0] = shadowOf(app()).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }
}
