/*
 * Tests of MainActivity after a login made by MainScreen.freshLogin. They cover the tab bar and
 * pager kept in step, EventBus events, the real-name and update dialogs, the install and device
 * reports, the double back press to exit, and an expired session. launch builds the screen as the
 * launcher would and again builds it a second time in the same session; both call
 * MainScreen.answered before returning. dialog and tabSelected read state from the fragment
 * manager and from the tab layout.
 */
package com.tl.sun.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.SystemExit;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.MessageInfo;
import com.tl.sun.module.home.dialog.AppUpdateDialogFragment;
import com.tl.sun.module.home.dialog.AppVerifiedDialog;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.language.CommSharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The new version's main screen, reached from the launcher after login. */
@RunWith(StandInTestRunner.class)
public class MainActivityTest {
    private StandInServer server;
    private Backend.Account account;

    @Before
    public void setUp() {
        // The one-element array lets freshLogin hand back the server alongside the account it
        // returns.
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000031");
        server = started[0];
    }

    private MainActivity launch() {
        MainActivity main = MainScreen.launch().get();
        MainScreen.answered();
        return main;
    }

    /** The main screen started again in the same session (the launcher's way is shown above). */
    private MainActivity again() {
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreen.answered();
        return main;
    }

    /**
     * Returns the first fragment of the given type, or null when none is attached, which the
     * assertNull checks rely on.
     */
    private static <T extends Fragment> T dialog(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The tab is found by its child index in the CommonTabLayout, so the index matches the pager
     * page.
     */
    private static boolean tabSelected(MainActivity main, int tab) {
        return ((CommonTabLayout) main.findViewById(R.id.ctl_main_bottom)).getChildAt(tab).isSelected();
    }

    @Test
    public void theTabBarAndThePagerFollowEachOther() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.cvp_main_top);
        CommonTabLayout tabs = main.findViewById(R.id.ctl_main_bottom);

        // Selection runs both ways: a tab click moves the pager, and a page change selects its tab
        // and clears the old one.
        MainLooper.click(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(1);
        assertTrue(tabSelected(main, 1));
        assertFalse(tabSelected(main, 2));
    }

    @Test
    public void aCountEventSwitchesTabAndPage() {
        MainActivity main = launch();

        // A CountInfo of 1 posted on the default bus switches both the pager and the tab bar to
        // index 1.
        EventBus.getDefault().post(new CountInfo(1));

        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
        assertTrue(tabSelected(main, 1));
    }

    @Test
    public void aVerifiedUserIsNotPrompted() {
        // Real-name checking is required but this user is already verified, so no dialog is
        // expected and "true" is stored.
        server.backend().realNameRequired = true;
        server.backend().realNameVerified.add(account.username);
        MainActivity main = launch();

        assertNull(dialog(main, AppVerifiedDialog.class));
        assertEquals("true", CommSharedUtil.getInstance(main).getString("verified_status"));
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogOnce() {
        // The backend offers version code 2 named "1.1", which the dialog shows together with its
        // notes.
        server.backend().latestVersionCode = 2;
        server.backend().latestVersionName = "1.1";
        MainActivity main = launch();

        AppUpdateDialogFragment update = dialog(main, AppUpdateDialogFragment.class);
        assertEquals("1.1", ((TextView) update.getDialog().findViewById(R.id.tv_update_version)).getText().toString());
        assertEquals("v1.1 版本说明", ((TextView) update.getDialog().findViewById(R.id.tv_update_content)).getText().toString());
        // The offered code and the shown flag are stored, and no due_vip_coupon request is sent
        // while the update dialog is up.
        assertEquals(2, CommSharedUtil.getInstance(main).getInt("update_code"));
        assertTrue(CommSharedUtil.getInstance(main).getBoolean("update_show", false));
        assertFalse(server.log.contains("POST /api/ucenter/due_vip_coupon"));

        // the version offered once is not offered again
        assertNull(dialog(again(), AppUpdateDialogFragment.class));
    }

    @Test
    public void theStartReportsTheInstallAndTheDevice() throws Exception {
        MainActivity main = launch();
        // The device number sent with the install is the MD5 of this UUID, while the app log
        // carries the raw UUID.
        String uuid = new DeviceUuidFactory(main).getDeviceUuid().toString();

        Map<String, String> install = server.backend().installs.get(0);
        assertEquals(MD5Util.md5(uuid), install.get("device_num"));
        // The install time reported is the package's firstInstallTime, turned into a string.
        assertEquals(String.valueOf(main.getPackageManager().getPackageInfo(main.getPackageName(), 0).firstInstallTime),
                install.get("install_time"));
        assertEquals(uuid, server.backend().appLogs.get(0).get("client_num"));
        assertEquals("2", server.backend().appLogs.get(0).get("type"));
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // statusOf returns null when the key press did not exit; the first press only shows the
        // hint.
        assertNull(SystemExit.statusOf(() -> main.dispatchKeyEvent(back)));
        MainLooper.until("the hint", () -> ShadowToast.showedToast(main.getString(R.string.tips_exit_out)));
        // More than two seconds pass, so the next press counts as a first press again.
        Thread.sleep(2100); // the screen reads the wall clock
        assertNull(SystemExit.statusOf(() -> main.dispatchKeyEvent(back)));
        assertFalse(main.isFinishing());

        // A third press within two seconds of the second exits with status 0 and finishes the
        // screen.
        assertEquals(Integer.valueOf(0), SystemExit.statusOf(() -> main.dispatchKeyEvent(back)));
        assertTrue(main.isFinishing());
    }

    @Test
    public void anExpiredSessionGoesToTheLoginScreen() {
        MainActivity main = launch();
        // verified_status is set to "true" first, so its reset to "false" after the event can be
        // seen.
        CommSharedUtil.getInstance(main).putString("verified_status", "true");

        // A MessageInfo of "ok" sends the user back to the login screen and finishes the main one.
        EventBus.getDefault().post(new MessageInfo("ok"));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("false", CommSharedUtil.getInstance(main).getString("verified_status"));
    }
}
