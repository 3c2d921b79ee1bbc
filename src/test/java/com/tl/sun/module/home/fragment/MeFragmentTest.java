/*
 * Tests the Me tab of the main screen under Robolectric against a StandInServer backend that each
 * test seeds first. setUp logs in a fresh account and captures the server it started. start() then
 * launches the main screen, so seeding must happen before it. Helpers find views inside the
 * fragment, tap a view and take the activity it started, and look up dialogs by class among the
 * activity's fragments. Assertions read intents, visibility, toasts and the shared AccountModel
 * and UpdateLineNewsUtil state.
 */
package com.tl.sun.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.SettingType;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.LineEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.home.dialog.AppUpdateDialogFragment;
import com.tl.sun.module.home.dialog.AppVerifiedDialog;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.activity.MeActivity;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.UpdateLineNewsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The Me tab of the main screen: the user's info, its rows, the update check and logout. */
@RunWith(StandInTestRunner.class)
public class MeFragmentTest {
    private StandInServer server;
    private Backend.Account account;
    private MainActivity main;
    private MeFragment me;

    @Before
    public void setUp() {
        // freshLogin fills this one-element array with the server it started and returns the
        // account, so both come out of a single call.
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000051");
        server = started[0];
    }

    /** The main screen from the launcher, on its Me tab. */
    private void start() {
        // launch() returns an activity controller, and get() takes its activity. The fragment is
        // looked up afterwards, so me stays null until start() runs.
        main = MainScreen.launch().get();
        me = MainScreen.page(main, MeFragment.class);
        // answered() follows each launch and tab switch before the screen is read, so the
        // assertions see the state after the requests those steps made.
        MainScreen.answered();
        // Index 2 is the Me page. The tests at the ad and VIP label expect index 1 to be the
        // Package page.
        tab(2);
    }

    private void tab(int index) {
        ((ViewPager) main.findViewById(R.id.cvp_main_top)).setCurrentItem(index);
        MainScreen.answered();
    }

    private <T extends View> T view(int id) {
        // getView() is null before the fragment has a view, so every helper below needs start() to
        // have run.
        return me.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Intent tap(int id) {
        MainLooper.click(view(id));
        // peek leaves the intent queued and get then consumes it. Each tap therefore takes exactly
        // one started activity, and the loop of rows can check them in turn.
        MainLooper.until("the next screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Returns the first fragment of the class, or null when there is none. The update test relies
     * on that null to wait for a dialog to close.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void theTabShowsTheUsersTimeVipAndUnreadMessages() {
        // VIP type 1 for this user makes the label read "续费". Without it the label reads "开通", as
        // the next test shows.
        server.backend().vipTypes.put(account.username, 1);
        // One unread message is what makes the message icon selected.
        server.backend().sendMessage(account, "欢迎使用");
        start();

        assertEquals(account.showName, text(R.id.tv_me_name));
        // The 3 days come from the fresh account. The next test sets useDays to 33 and sees 33, so
        // this text tracks account.useDays.
        assertEquals("套餐剩余：3天", text(R.id.tv_me_time));
        assertEquals("续费", text(R.id.tv_me_vip_status));
        assertTrue(view(R.id.iv_me_message).isSelected());
        assertEquals(View.GONE, view(R.id.rl_me_ad).getVisibility());
    }

    @Test
    public void aPaymentReloadsTheTimeWhenTheTabIsShownAgain() {
        start();
        assertEquals("开通", text(R.id.tv_me_vip_status));
        account.useDays = 33;

        // The "pay" event alone does not reload the time. The test switches tabs away and back and
        // then advances 1000 ms before the new value of 33 shows.
        EventBus.getDefault().post(new AddressInfo("pay"));
        tab(0);
        tab(2);
        MainLooper.advance(1000);
        MainScreen.answered();

        assertEquals("套餐剩余：33天", text(R.id.tv_me_time));
    }

    @Test
    public void eachRowOpensItsSettingsPage() {
        start();
        // rows and pages are parallel arrays, so rows[i] must open pages[i]. Adding a row means
        // adding its SettingType at the same index.
        int[] rows = {R.id.rl_me_message, R.id.rl_me_modify, R.id.rl_me_equipment, R.id.rl_me_buy,
                R.id.rl_me_use, R.id.rl_me_discount, R.id.rl_me_about, R.id.rl_me_switch};
        SettingType[] pages = {SettingType.MESSAGE, SettingType.ACCOUNT, SettingType.ONLINE, SettingType.BUYRECORD,
                SettingType.USERECORD, SettingType.DISCOUNT, SettingType.ABOUT, SettingType.FEATURE};
        for (int i = 0; i < rows.length; i++) {
            Intent page = tap(rows[i]);
            assertEquals(MeActivity.class.getName(), page.getComponent().getClassName());
            // Each settings page is told apart only by the "jump_type" extra on the same
            // MeActivity.
            assertEquals(pages[i], page.getSerializableExtra("jump_type"));
        }

        Intent feedback = tap(R.id.rl_me_feedback);
        assertEquals(WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "page/feedback", ((WebEntity) feedback.getSerializableExtra("webview")).getUrl());

        // The verified row opens a dialog rather than an activity, so it uses click and waits for
        // the dialog instead of using tap().
        MainLooper.click(view(R.id.rl_me_verified));
        MainLooper.until("the verification prompt", () -> dialog(AppVerifiedDialog.class) != null);
        assertEquals(View.VISIBLE, dialog(AppVerifiedDialog.class).getDialog().findViewById(R.id.iv_update_close).getVisibility());
    }

    @Test
    public void theVipLabelAndAnAdWithoutPageOpenThePackageTab() {
        // An ad of type "2" with an empty page opens the Package tab, index 1, just as the VIP
        // label does.
        server.backend().addAd("user", 0, "2", "");
        start();
        assertEquals(View.VISIBLE, view(R.id.rl_me_ad).getVisibility());

        MainLooper.click(view(R.id.tv_me_vip_status));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());

        // The VIP click left the Me tab, so the test returns to it before using the ad row.
        tab(2);
        MainLooper.click(view(R.id.rl_me_ad));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
        // Closing the ad hides its whole row, not only the close icon.
        MainLooper.click(view(R.id.iv_home_close));
        assertEquals(View.GONE, view(R.id.rl_me_ad).getVisibility());
    }

    @Test
    public void anAdWithAPageOpensIt() {
        // An ad of type "1" carries a page URL, and tapping it starts a web page on that URL.
        server.backend().addAd("user", 0, "1", StandInServer.BASE_URL + "page/activity");
        start();

        Intent page = tap(R.id.rl_me_ad);
        assertEquals(StandInServer.BASE_URL + "page/activity", ((WebEntity) page.getSerializableExtra("webview")).getUrl());
    }

    @Test
    public void theSupportQqOpensAChatOnlyWhereQqIsInstalled() {
        start();
        MainLooper.click(view(R.id.tv_about_qq));
        // While no QQ package is installed, the tap only shows the install_qq toast and starts
        // nothing.
        MainLooper.until("the hint", () -> ShadowToast.showedToast(main.getString(R.string.install_qq)));
        assertFalse(shadowOf(main).peekNextStartedActivity() != null);

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo with that package name through the shadow package manager is
        // enough for the same tap to start a chat.
        shadowOf(main.getPackageManager()).installPackage(qq);
        Intent chat = tap(R.id.tv_about_qq);
        // The chat URI embeds the backend's supportQq number.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + server.backend().supportQq + "&version=1", chat.getDataString());
    }

    @Test
    public void withNoNewerVersionTheUpdateRowSaysSo() {
        start();
        MainLooper.click(view(R.id.rl_me_updata));
        MainLooper.until("the update dialog", () -> dialog(AppUpdateDialogFragment.class) != null);

        View shown = dialog(AppUpdateDialogFragment.class).getDialog().findViewById(R.id.tv_update_content);
        assertEquals("当前已经是最新版本", ((TextView) shown).getText().toString());
    }

    @Test
    public void aNewerVersionPutAsideMarksTheUpdateRowWhichOffersItAgain() {
        // With a newer version on the backend, start() itself shows the update dialog, so the test
        // closes that dialog first.
        server.backend().latestVersionCode = 2;
        server.backend().latestVersionName = "1.1";
        start();

        MainLooper.click(dialog(AppUpdateDialogFragment.class).getDialog().findViewById(R.id.rl_update_close));
        MainLooper.until("the update dialog closing", () -> dialog(AppUpdateDialogFragment.class) == null);
        // Putting the update aside leaves the marker on the update row, and opening the row again
        // clears the marker.
        assertEquals(View.VISIBLE, view(R.id.iv_update).getVisibility());

        MainLooper.click(view(R.id.rl_me_updata));
        MainLooper.until("the update dialog", () -> dialog(AppUpdateDialogFragment.class) != null);
        assertEquals(View.GONE, view(R.id.iv_update).getVisibility());
        View version = dialog(AppUpdateDialogFragment.class).getDialog().findViewById(R.id.tv_update_version);
        assertEquals("1.1", ((TextView) version).getText().toString());
    }

    @Test
    public void logoutEndsTheLineUseAndTheLoginAndOpensTheLoginScreen() {
        start();
        // The session is present before logout, so its empty value afterwards proves logout
        // cleared it.
        assertNotNull(AccountModel.getInstance().getSessionId());
        LineEntity line = new LineEntity();
        line.setName("广东深圳");
        // Stores a line record so the test can check that logout clears it, as shown by
        // getLineNews() returning null.
        UpdateLineNewsUtil.setLineNews(line, "127.0.0.2", "100");

        Intent next = tap(R.id.rl_me_out);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout starts LoginActivity and finishes the main screen.
        assertTrue(main.isFinishing());
        assertFalse(AccountModel.getInstance().isLogin());
        assertEquals("", AccountModel.getInstance().getSessionId());
        assertNull(UpdateLineNewsUtil.getLineNews());
    }
}
