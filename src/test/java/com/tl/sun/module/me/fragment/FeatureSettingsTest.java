/*
 * Exercises the feature-settings page opened from the Me tab, where two rows open a timed-switch
 * page and a drop-setting page that use the same view ids. Each test toggles switches, types a
 * value and taps set, then checks the toast and the values stored in UserModel, and for the drop
 * setting also the IvanVpn status. setUp logs in and opens the features page, and page() clicks
 * one of its rows and returns the page that was started. A successful set closes both the settings
 * page and the features page, and later page() calls keep clicking the same features activity
 * object. The last test puts UserModel into each conflicting state directly and checks that the
 * other row only shows a toast.
 */
package com.tl.sun.module.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.proxy.ivan.IvanVpn;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.service.TimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The feature settings of the Me tab: the timed switch and the drop setting, and the Home tab acting on them. */
@RunWith(StandInTestRunner.class)
public class FeatureSettingsTest {
    private MainActivity main;
    private Activity features;

    @Before
    public void setUp() {
        // The server is not needed after login, so the array that receives it is thrown away.
        MainScreen.freshLogin(new StandInServer[1], "13800000071");
        main = MePages.main();
        features = MePages.open(main, R.id.rl_me_switch);
    }

    /** The feature page's row (rl_change_pw the timed switch, rl_change_phone the drop setting): its page. */
    private Activity page(int row) {
        MainLooper.click(features.findViewById(row));
        return MePages.next(features);
    }

    private static void toastShows(String text) {
        // The toast appears only after the click is handled, so the check waits instead of reading
        // the latest toast once.
        MainLooper.until("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    private static boolean selected(Activity page, int id) {
        return page.findViewById(id).isSelected();
    }

    @Test
    public void theTimedSwitchIsStoredAndTheHomeTabCountsDown() {
        Activity page = page(R.id.rl_change_pw);
        // A fresh login starts with the timed switch off.
        assertFalse(selected(page, R.id.iv_switch_select));
        // the host's countdown service, as Android hands it to a binding
        TimeService service = Robolectric.buildService(TimeService.class).create().get();
        // Robolectric runs no real binding, so the service's binder is registered for its
        // component name, and a bindService call from the Home tab connects to it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimeService.class), service.onBind(new Intent()));
        // Connection count before the set; the assertion below needs exactly one more after it.
        int bound = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size();

        // The main switch goes on first, because the error switch stays off while the main one is
        // off, as the next test shows.
        MainLooper.click(page.findViewById(R.id.ll_switch));
        MainLooper.click(page.findViewById(R.id.ll_error_switch));
        ((EditText) page.findViewById(R.id.et_switch_times)).setText("5");
        MainLooper.click(page.findViewById(R.id.tv_set_switch));

        toastShows("设置成功");
        UserModel user = UserModel.getInstance();
        assertTrue(user.isReconnect());
        assertTrue(user.isErrorReconnect());
        assertEquals(300, user.getReconnect());
        assertTrue(page.isFinishing());
        assertTrue(features.isFinishing());
        // the Home tab binds the countdown service
        assertEquals(bound + 1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        // shown again in minutes; switching it off there switches the error switch off too
        page = page(R.id.rl_change_pw);
        // The stored 300 seconds is shown again as 5 minutes.
        assertEquals("5", ((EditText) page.findViewById(R.id.et_switch_times)).getText().toString());
        assertTrue(selected(page, R.id.iv_error_switch_select));
        MainLooper.click(page.findViewById(R.id.ll_switch));
        assertFalse(selected(page, R.id.iv_error_switch_select));
    }

    @Test
    public void theTimedSwitchNeedsMinutesAndItsErrorSwitchTheMainOne() {
        Activity page = page(R.id.rl_change_pw);
        // With the main switch off, tapping the error switch leaves it unselected.
        MainLooper.click(page.findViewById(R.id.ll_error_switch));
        assertFalse(selected(page, R.id.iv_error_switch_select));

        ((EditText) page.findViewById(R.id.et_switch_times)).setText("");
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        toastShows("请输入倒计时时间");
        ((EditText) page.findViewById(R.id.et_switch_times)).setText("0");
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        toastShows("请输入倒计时时间,最短计时为一分钟");

        assertFalse(page.isFinishing());
        assertEquals(0, UserModel.getInstance().getReconnect());
    }

    @Test
    public void theDropSettingIsStoredAndTheProxyToldOfIt() {
        Activity page = page(R.id.rl_change_phone);
        // The drop-setting page starts with its main switch selected.
        assertTrue(selected(page, R.id.iv_switch_select));

        // Tapping the error switch and set stores 1 as the drop mode and turns the IvanVpn status
        // on.
        MainLooper.click(page.findViewById(R.id.ll_error_switch));
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        toastShows("设置成功");
        assertEquals(1, UserModel.getInstance().getIsOutLine());
        assertTrue(IvanVpn.getInstance().getStatus());
        assertTrue(page.isFinishing());
        assertTrue(features.isFinishing());

        // reconnecting needs a count
        page = page(R.id.rl_change_phone);
        assertTrue(selected(page, R.id.iv_error_switch_select));
        // Choosing reconnect deselects the error switch, and set is refused until a count is
        // typed.
        MainLooper.click(page.findViewById(R.id.rl_reconnect));
        assertFalse(selected(page, R.id.iv_error_switch_select));
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        toastShows("请设置重连次数");
        ((EditText) page.findViewById(R.id.et_recon_num)).setText("3");
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        // This set closes the page only later, so the test waits for it instead of asserting at
        // once.
        MainLooper.until("the page closing", page::isFinishing);
        // With a count of 3, both the drop mode and the reconnect count are stored as 3.
        assertEquals(3, UserModel.getInstance().getIsOutLine());
        assertEquals(3, UserModel.getInstance().getReConnectNum());
        assertTrue(IvanVpn.getInstance().getStatus());

        page = page(R.id.rl_change_phone);
        assertEquals("3", ((EditText) page.findViewById(R.id.et_recon_num)).getText().toString());
        // Switching the main switch off and setting stores 2 as the drop mode and turns the
        // IvanVpn status off.
        MainLooper.click(page.findViewById(R.id.ll_switch));
        MainLooper.click(page.findViewById(R.id.tv_set_switch));
        MainLooper.until("the page closing", page::isFinishing);
        assertEquals(2, UserModel.getInstance().getIsOutLine());
        assertFalse(IvanVpn.getInstance().getStatus());
    }

    @Test
    public void theTimedSwitchAndTheDropSettingExcludeEachOther() {
        // The conflicting state is written straight to UserModel instead of going through the
        // other page.
        UserModel.getInstance().setIsOutLine(1);
        MainLooper.click(features.findViewById(R.id.rl_change_pw));
        toastShows("使用该功能前，需关闭掉线设置");

        UserModel.getInstance().setIsOutLine(2);
        UserModel.getInstance().setReconnect(true);
        MainLooper.click(features.findViewById(R.id.rl_change_phone));
        toastShows("使用该功能前，需关闭定时切换功能");
        // Neither refused row started a page.
        assertEquals(null, shadowOf(features).peekNextStartedActivity());
    }
}
