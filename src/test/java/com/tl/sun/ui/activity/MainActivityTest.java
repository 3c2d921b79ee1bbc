package com.tl.sun.ui.activity;

import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.proxy.sosdk.SoProxy;
import com.proxy.sosdk.SoState;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.SystemExit;
import com.tl.sun.broadcastreceiver.RemindReceiver;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.dialog.ExpireDialog;
import com.tl.sun.ui.fragment.ComboFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The old version's main screen: the expiry reminder, start reports, hot patches, pages that lead to paying, leaving. */
@RunWith(StandInTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private Backend backend;
    private Backend.Account account;

    @Before
    public void setUp() {
        // Runs before the server starts and before the account is added, so every test starts from
        // the same static app state.
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        account = backend.addAccount("alice", "secret1");
    }

    /**
     * Advances MainLooper by 100 so that a pending show or dismiss takes effect. It then returns
     * the first ExpireDialog among the activity's fragments, or null when none is attached. Tests
     * use the null result to prove the dialog has closed.
     */
    private ExpireDialog reminder(MainActivity main) {
        MainLooper.advance(100);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpireDialog) {
                return (ExpireDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void timeRunningOutIsRemindedAtStartAndByTheReminderWithTheCouponsHeld() {
        account.useDays = 2;
        // Three coupons are added, so the dialog's count field must read exactly 3.
        for (int i = 0; i < 3; i++) {
            backend.addOldCoupon(account, 5);
        }
        MainActivity main = OldMainScreen.main("alice", "secret1");
        DialogFragment dialog = reminder(main);
        assertEquals("3", text(dialog.getDialog().findViewById(R.id.tv_favorable_num)));
        // Closing must detach the dialog; the null check that follows proves this before the
        // broadcast shows it again.
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_close));
        assertNull(reminder(main));

        // An explicit RemindReceiver broadcast must raise the reminder again while the main screen
        // is open.
        app().sendBroadcast(new Intent(app(), RemindReceiver.class));
        dialog = reminder(main);
        MainLooper.click(dialog.getDialog().findViewById(R.id.iv_continue_buy));
        // The continue-buy button starts HtmlWebActivity with the page URL as its extra. The URL
        // must end with the current session id and coupon_num=3, joined by the double ampersand
        // the assertion expects. The dialog is then dismissed.
        String page = next(HtmlWebActivity.class).getStringExtra("HtmlWebActivity");
        assertTrue(page, page.endsWith("?session_id=" + SessionManager.getInstance().getSessionId() + "&&coupon_num=3"));
        assertNull(reminder(main));
    }

    @Test
    public void withTimeLeftThereIsNoReminderAndTheStartIsReportedForThisDevice() {
        MainActivity main = OldMainScreen.main("alice", "secret1");
        assertNull(reminder(main));
        // The start is reported with two log entries that arrive asynchronously, so until waits
        // for both. Sorting the types makes the check independent of arrival order. Each entry
        // must carry a non-empty client_num.
        MainLooper.until("the start reports", () -> backend.oldAppLogs.size() == 2);
        List<String> types = new ArrayList<>();
        for (java.util.Map<String, String> log : backend.oldAppLogs) {
            types.add(log.get("type"));
            assertFalse(log.get("client_num").isEmpty());
        }
        types.sort(null);
        assertEquals(List.of("1", "2"), types);
    }

    @Test
    public void aNewerPatchIsFetchedAndHandedToThePatchLoaderWhichAppliesNone() {
        // With the server's patch version and the app's version code both at 1, the first launch
        // only checks. The later count of exactly one download proves that nothing was fetched
        // here.
        backend.downloads.put("patch-2.jar", "patch 2".getBytes(StandardCharsets.UTF_8));
        backend.patchFile = "patch-2.jar";
        backend.patchVersionCode = 1;
        AppVersionManager.getInstance().setVersionCode(1);
        OldMainScreen.main("alice", "secret1");
        MainLooper.until("the patch check", () -> server.log.contains("POST /client/patch"));
        MainLooper.advance(500);

        // Raising the server's patch version to 2 makes a second MainActivity launch download
        // patch-2.jar exactly once. The app's version code still reads 1 afterwards, so the patch
        // loader applies nothing.
        backend.patchVersionCode = 2;
        backend.patchVersionName = "1.0.1";
        Robolectric.buildActivity(MainActivity.class).setup();
        MainLooper.until("the patch", () -> server.log.contains("GET /download/patch-2.jar"));
        assertEquals(1, server.log.stream().filter("GET /download/patch-2.jar"::equals).count());
        MainLooper.advance(1000);
        assertEquals(1, AppVersionManager.getInstance().getVersionCode());
    }

    @Test
    public void aPageThatLeadsToPayingSwitchesTheMainScreenToTheBuyTab() {
        MainActivity main = OldMainScreen.main("alice", "secret1");
        // Moves the main screen through two tabs by their labels before the web page opens, so
        // that tab index 1 must be reached from the pay link.
        OldMainScreen.tab(main, "个人中心");
        OldMainScreen.tab(main, "更换IP");
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("title", "").putExtra("url", StandInServer.BASE_URL + "page/records");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.wv_generic);
        // The page loads the given URL with the session id and origin=android appended as query
        // parameters.
        assertEquals(StandInServer.BASE_URL + "page/records?session_id=" + SessionManager.getInstance().getSessionId() + "&origin=android",
                shadowOf(web).getLastLoadedUrl());

        // Calling the WebViewClient directly stands for a navigation to the pay page. The web
        // screen must finish at once. After 1100 of looper time, the main screen must show tab 1
        // with a ComboFragment under the tag checked below.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandInServer.BASE_URL + "page/pay?id=1");
        assertTrue(page.isFinishing());
        MainLooper.advance(1100);
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("购买") instanceof ComboFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsStopsTheProxyAndLeaves() {
        MainActivity main = OldMainScreen.main("alice", "secret1");
        List<SoState> states = new ArrayList<>();
        // The listener records every proxy state, so the test can wait for CONNECTED now and look
        // for DISCONNECTED after the exit.
        SoProxy.getInstance().setProxyListener((state, error) -> states.add(state));
        SoProxy.getInstance().startProxy("alice", "x", "127.0.0.1:" + StandInServer.PORT);
        MainLooper.until("connected", () -> states.contains(SoState.CONNECTED));

        // The first back press only shows the exit tip toast and keeps the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.tips_exit_out), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // SystemExit.statusOf runs the second press and returns the exit status it caught. A
        // status of 0 means a normal exit. After the looper runs, the proxy must have reported
        // DISCONNECTED.
        assertEquals(Integer.valueOf(0), SystemExit.statusOf(() ->
                main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))));
        assertTrue(main.isFinishing());
        MainLooper.advance(100);
        assertTrue(states.contains(SoState.DISCONNECTED));
    }
}
