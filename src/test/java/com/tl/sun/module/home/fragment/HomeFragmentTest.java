package com.tl.sun.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.proxy.ivan.IvanVpn;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.holder.CheckedFlag;
import com.tl.sun.holder.DescriptionInfo;
import com.tl.sun.holder.IndexInfo;
import com.tl.sun.holder.PageInfo;
import com.tl.sun.holder.TokenInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.LineEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.home.activity.HomeActivity;
import com.tl.sun.module.home.dialog.OutLineDialogFragment;
import com.tl.sun.module.home.dialog.PackageUpgradeDialogFragment;
import com.tl.sun.module.home.dialog.WxBindDialogFragment;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.service.TimeService;
import com.tl.sun.util.UpdateLineNewsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The Home tab of the main screen: the user's time, connecting and stopping, and its rules. */
@RunWith(StandInTestRunner.class)
public class HomeFragmentTest {
    private StandInServer server;
    private Backend.Account account;
    /**
     * The line added in setUp; tests choose it, take it down or count its uses.
     */
    private Backend.Line shenzhen;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000041");
        server = started[0];
        // Its "1" level, unlike the VIP-only "2" in the random-line test, lets this line be handed
        // out at random.
        shenzhen = server.backend().addLine("广东", "深圳", "1", false);
    }

    /** The main screen from the launcher, its Home tab shown and its visit's requests answered. */
    private void start() {
        main = MainScreen.launch().get();
        home = MainScreen.page(main, HomeFragment.class);
        MainScreen.answered();
    }

    private <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The line as the line picker stores it. */
    private static LineEntity entity(Backend.Line line) {
        // Only id, name, ip, province and city are set, and any other LineEntity field keeps
        // Gson's default.
        return new Gson().fromJson("{\"id\":\"" + line.id + "\",\"name\":\"" + line.name + "\",\"ip\":\"" + line.ip
                + "\",\"province\":\"" + line.province + "\",\"city\":\"" + line.city + "\"}", LineEntity.class);
    }

    private void choose(Backend.Line line) {
        // Written to the cache before start in each test that calls it, so the tab finds the line
        // when it opens.
        UserModel.getInstance().setmLine(entity(line));
        UserModel.getInstance().writeToCache();
    }

    /** Taps connect; the proxy is started after the tab's 3 s wait. */
    private void tapConnect() {
        MainLooper.click(view(R.id.rl_home_connection));
        // The 3000 ms advance covers the tab's wait, so the proxy has been started when this
        // returns.
        MainLooper.advance(3000);
    }

    private void connected() {
        // The connected status text marks a finished connection, and every test that connects
        // waits on it.
        MainLooper.until("connected", () -> "已连接".equals(text(R.id.tv_home_status)));
    }

    private void toastShows(String message) {
        MainLooper.later("the toast " + message, () -> ShadowToast.showedToast(message));
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private int uses() {
        // Each entry of lineUses is one recorded use of a line, so 2 after a reset or a timed
        // switch means a second connection was made.
        return server.backend().lineUses.size();
    }

    @Test
    public void showsTheTimeLeftAndTheVipType() {
        // vipTypes maps the username to a VIP type. Type 1 shows the member-only label and is
        // copied into the user model.
        server.backend().vipTypes.put(account.username, 1);
        start();

        assertEquals("3天后到期", text(R.id.tv_home_time));
        assertEquals(main.getString(R.string.only_member), text(R.id.tv_home_vip));
        assertEquals(1, UserModel.getInstance().getVipType());
    }

    @Test
    public void theChosenLineConnectsAndBreakStopsIt() {
        choose(shenzhen);
        start();
        assertEquals(shenzhen.name, text(R.id.tv_home_line_name));

        tapConnect();
        connected();
        // Both the address and the place come from the connected line, which here is the only one.
        assertEquals("当前IP：127.0.0.2        参考归属地：广东 深圳", text(R.id.tv_home_ip_area));
        MainLooper.later("the line use", () -> uses() == 1);
        // The recorded use carries both the line id and the username.
        assertEquals(shenzhen.id, server.backend().lineUses.get(0).get("line_id"));
        assertEquals(account.username, server.backend().lineUses.get(0).get("username"));
        assertEquals(View.VISIBLE, view(R.id.ll_home_braek).getVisibility());

        MainLooper.click(view(R.id.tv_home_braek));
        // Five seconds lets the stop finish. The use count stays at 1, so stopping records no
        // further use.
        MainLooper.advance(5000);
        assertEquals("未连接", text(R.id.tv_home_status));
        assertFalse(IvanVpn.getInstance().isRunning());
        assertEquals(1, uses());
    }

    @Test
    public void withNoChosenLineARandomLineOfTheServerIsConnected() {
        server.backend().addLine("北京", "北京", "2", false); // VIP only: not handed out at random
        start();

        tapConnect();
        connected();
        // The random-line request shows the server chose the line, and the address shows it handed
        // out the non-VIP one.
        assertTrue(server.log.contains("POST /api/server/get_rand_srv_new"));
        assertEquals("当前IP：127.0.0.2        参考归属地：广东 深圳", text(R.id.tv_home_ip_area));
    }

    @Test
    public void aChosenProvinceConnectsOneOfItsLines() {
        Backend.Line guangzhou = server.backend().addLine("广东", "广州", "1", false);
        UserModel user = UserModel.getInstance();
        user.setProvince(true);
        user.setProvince("广东");
        // The province's two lines are stored in the user model, and the check below accepts the
        // address of either.
        user.setmCity(java.util.Arrays.asList(entity(shenzhen), entity(guangzhou)));
        user.writeToCache();
        start();
        // A province choice shows the province name plus the hunbo string in place of a line name.
        assertEquals("广东" + main.getString(R.string.hunbo), text(R.id.tv_home_line_name));

        tapConnect();
        connected();
        // No random-line request is made, because the line comes from the province's own list.
        assertFalse(server.log.contains("POST /api/server/get_rand_srv_new"));
        assertTrue(text(R.id.tv_home_ip_area).startsWith("当前IP：127.0.0.2") || text(R.id.tv_home_ip_area).startsWith("当前IP：127.0.0.3"));
    }

    @Test
    public void withNoTimeLeftConnectingOffersThePackagesOrFirstAPhone() {
        // With zero days left, a tap on connect offers the packages instead of connecting.
        account.useDays = 0;
        choose(shenzhen);
        start();

        tapConnect();
        assertNotNull(dialog(PackageUpgradeDialogFragment.class));
        assertFalse(IvanVpn.getInstance().isRunning());
        assertEquals("未连接", text(R.id.tv_home_status));

        MainLooper.click(dialog(PackageUpgradeDialogFragment.class).getDialog().findViewById(R.id.tv_dialog_go));
        MainScreen.answered();
        // The dialog's go button moves the top pager to page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
        assertNull(dialog(PackageUpgradeDialogFragment.class));

        // a WeChat user with no phone is asked to bind one first
        ((ViewPager) main.findViewById(R.id.cvp_main_top)).setCurrentItem(0);
        AccountModel.getInstance().setLoginType("2");
        UserModel.getInstance().setPhone("");
        // The 100 ms advance lets the pager settle back on Home before connecting again.
        MainLooper.advance(100);
        tapConnect();
        assertNotNull(dialog(WxBindDialogFragment.class));
        assertFalse(IvanVpn.getInstance().isRunning());
    }

    @Test
    public void theAccountCheckEveryFiveMinutesSendsAnEndedSessionToLogin() {
        start();
        // the same terminal signs in again elsewhere: the app's session ends
        server.backend().signIn(account, server.backend().sessionsOf(account).get(0).clientId);

        // Runs the five-minute check at once instead of waiting for its schedule.
        home.refreshTask.run();

        toastShows("session not exist");
        MainLooper.until("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After sending the user to login, the main screen is finishing.
        assertTrue(main.isFinishing());
    }

    /** The line, up again, is connected and drops after three minutes: the notice that comes. */
    private OutLineDialogFragment dropsAfterThreeMinutes() {
        // The line is first brought back up, so this connect succeeds. The caller must already
        // have chosen the line and started the screen.
        server.backend().lineDown(shenzhen, false);
        tapConnect();
        connected();
        // Three connected minutes before the line fails are what make this a drop told by dialog,
        // not a failed connect told by toast.
        MainLooper.advance(3 * 60 * 1000);
        server.backend().lineDown(shenzhen, true);
        MainLooper.later("the notice", () -> dialog(OutLineDialogFragment.class) != null);
        return dialog(OutLineDialogFragment.class);
    }

    @Test
    public void aLineThatFailsIsToldByToastAndWhenItDropsAfterThreeMinutesByDialog() {
        // The line is down before the first connect, so the tap ends in a toast and no dialog.
        server.backend().lineDown(shenzhen, true);
        choose(shenzhen);
        start();

        tapConnect();
        toastShows("该线路无网络，请更换线路");
        assertEquals("未连接", text(R.id.tv_home_status));
        assertNull(dialog(OutLineDialogFragment.class));

        OutLineDialogFragment notice = dropsAfterThreeMinutes();
        assertEquals("线路无网络，请更换其他线路", ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未连接", text(R.id.tv_home_status));
        // this mode's notice has only the button that closes it
        assertEquals(View.GONE, notice.getDialog().findViewById(R.id.tv_close).getVisibility());
        MainLooper.click(notice.getDialog().findViewById(R.id.tv_know));
        MainLooper.advance(10);
        assertNull(dialog(OutLineDialogFragment.class));

        // in the mode where the device stays off the network while the line is down, its close ends the proxy
        UserModel.getInstance().setIsOutLine(1);
        notice = dropsAfterThreeMinutes();
        assertEquals("线路无网络，该设备网络已断开", ((TextView) notice.getDialog().findViewById(R.id.tv_title)).getText().toString());
        // getStatus is still true while the notice is up and false after its close button.
        assertTrue(IvanVpn.getInstance().getStatus());
        MainLooper.click(notice.getDialog().findViewById(R.id.tv_close));
        MainLooper.advance(10);
        assertFalse(IvanVpn.getInstance().getStatus());
        assertNull(dialog(OutLineDialogFragment.class));
    }

    @Test
    public void inReconnectModeALostLineIsTriedAgainThenAHintShows() {
        // Mode 3 with a count of 2: the lost line is retried twice, and then a toast and the top
        // hint name that count. The plain failure toast does not appear.
        UserModel.getInstance().setIsOutLine(3);
        UserModel.getInstance().setReConnectNum(2);
        server.backend().lineDown(shenzhen, true);
        choose(shenzhen);
        start();

        tapConnect();
        toastShows("当前线路已重连2次");
        MainLooper.later("the hint", () -> view(R.id.rl_me_tip).getVisibility() == View.VISIBLE);
        assertEquals("当前线路已重连2次，请更换其他线路", text(R.id.tv_top_hint));
        assertFalse(ShadowToast.showedToast("该线路无网络，请更换线路"));

        MainLooper.click(view(R.id.rl_me_colse));
        // The close icon hides the hint with no looper advance.
        assertEquals(View.GONE, view(R.id.rl_me_tip).getVisibility());
    }

    @Test
    public void theNetworkProbeStopsAConnectionWithNoInternet() {
        choose(shenzhen);
        start();
        tapConnect();
        connected();

        // The backend fails this probe address, so the next check finds no internet.
        server.backend().addressesDown.add("http://www.baidu.com/");
        // Run directly, the refresh task probes at once instead of on its timer.
        home.refreshTask.run();

        MainLooper.until("the toast", () -> ShadowToast.showedToast("该线路无网络，请更换线路"));
        MainLooper.later("stopped", () -> "未连接".equals(text(R.id.tv_home_status)));
        assertFalse(IvanVpn.getInstance().isRunning());
    }

    /** The host's TimeService, as Android hands it to the Home tab's binding. */
    private static void timeServiceRuns() {
        // The service is created by Robolectric and its binder is registered for its component, so
        // the tab's binding receives this instance.
        TimeService service = Robolectric.buildService(TimeService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimeService.class), service.onBind(new Intent()));
    }

    @Test
    public void timedSwitchingCountsDownAndConnectsTheLineAgain() {
        UserModel.getInstance().setReconnect(true);
        // Timed switching is turned on with a 3-second interval, which the countdown text shows as
        // 3 seconds.
        UserModel.getInstance().setReconnect(3);
        choose(shenzhen);
        timeServiceRuns();
        start();

        tapConnect();
        connected();
        MainLooper.later("the countdown", () -> text(R.id.tv_countdown).equals("将于3秒后重新连接"));
        // A second line use marks the reconnection at the end of the countdown.
        MainLooper.later("the next connection", () -> uses() == 2);
        connected();

        // switched off (the switch page's event), the countdown ends
        EventBus.getDefault().post(new CheckedFlag(false));
        // The event hides the countdown at once, and five more seconds bring no third use.
        assertEquals(View.GONE, view(R.id.tv_countdown).getVisibility());
        MainLooper.advance(5000);
        assertEquals(2, uses());
    }

    @Test
    public void inTimedSwitchingAFailingLineIsTriedThreeTimesThenTold() {
        UserModel.getInstance().setReconnect(true);
        UserModel.getInstance().setReconnect(60);
        server.backend().lineDown(shenzhen, true);
        choose(shenzhen);
        timeServiceRuns();
        start();

        // Random-line requests are counted before the tap, so the check below shows the tries
        // asked the server for no random line.
        int before = Collections.frequency(server.log, "POST /api/server/get_rand_srv_new");
        tapConnect();
        MainLooper.later("the notice", () -> dialog(OutLineDialogFragment.class) != null);
        // Timed switching brings the device-off wording of the notice, the same text as with
        // setIsOutLine(1) in the drop test.
        assertEquals("线路无网络，该设备网络已断开", ((TextView) dialog(OutLineDialogFragment.class).getDialog()
                .findViewById(R.id.tv_title)).getText().toString());
        assertEquals(before, Collections.frequency(server.log, "POST /api/server/get_rand_srv_new"));
    }

    @Test
    public void resetAsksTheLineForAnotherIpAndRecordsTheUse() {
        choose(shenzhen);
        start();
        tapConnect();
        connected();

        // Reset records a second use and leaves the proxy running, and it stores a records entry
        // in the line_news preferences.
        MainLooper.click(view(R.id.tv_home_reset));
        MainLooper.later("the new IP", () -> uses() == 2);
        assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences("line_news", 0).getString("records", null));
        assertTrue(IvanVpn.getInstance().isRunning());
    }

    @Test
    public void resetOfAProvinceConnectsAnotherOfItsLines() {
        UserModel.getInstance().setProvince(true);
        UserModel.getInstance().setProvince("广东");
        // A province of a single line: the test checks that a second use and a new connection
        // follow, not which line was used.
        UserModel.getInstance().setmCity(Collections.singletonList(entity(shenzhen)));
        start();
        tapConnect();
        connected();

        MainLooper.click(view(R.id.tv_home_reset));
        MainLooper.later("the new connection", () -> uses() == 2);
        connected();
    }

    @Test
    public void theShortcutsOpenTheVipTabHelpAndFeedback() {
        start();

        // The VIP shortcut moves the top pager to page 1. Help and feedback open the web screen
        // with pages under the server's base URL.
        MainLooper.click(view(R.id.rl_home_vip));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
        MainLooper.click(view(R.id.rl_home_hlep));
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "page/help", ((WebEntity) help.getSerializableExtra("webview")).getUrl());
        MainLooper.click(view(R.id.rl_feedback));
        assertEquals(StandInServer.BASE_URL + "page/feedback",
                ((WebEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("webview")).getUrl());
    }

    @Test
    public void theBannerOpensItsAdAndCanBeClosed() {
        server.backend().addAd("index", 1, "2", "ucenter");
        start();

        MainLooper.click(view(R.id.rl_home_ad));
        // The banner's ad, with ucenter as its link, moves the pager to page 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
        MainLooper.click(view(R.id.iv_home_close));
        assertEquals(View.GONE, view(R.id.rl_home_ad).getVisibility());
    }

    @Test
    public void theSupportOpensAQqChatOrAsksToInstallQq() {
        start();
        // The support QQ number reaches the user model during start.
        assertEquals(server.backend().supportQq, UserModel.getInstance().getQq());

        MainLooper.click(view(R.id.rl_customer));
        // Without QQ installed, the tap only shows a toast.
        toastShows(main.getString(R.string.install_qq));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once the QQ package is installed, the tap opens a chat URI whose uin is the support
        // number.
        shadowOf(main.getPackageManager()).installPackage(qq);
        MainLooper.click(view(R.id.rl_customer));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + server.backend().supportQq + "&version=1", chat.getDataString());
    }

    @Test
    public void theLinePickerOpensOnlyWhileStopped() {
        choose(shenzhen);
        start();

        MainLooper.click(view(R.id.rl_home_line));
        // While stopped, a tap on the line opens HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tapConnect();
        connected();
        MainLooper.click(view(R.id.rl_home_line));
        toastShows("选择线路请先断开当前连接");
        // While connected, the tap only toasts and starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEventsItListensTo() {
        choose(shenzhen);
        start();

        // The new day count shows only after the TokenInfo event, once the request it sends is
        // answered.
        account.useDays = 5;
        EventBus.getDefault().post(new TokenInfo("1"));
        MainLooper.later("the new time", () -> text(R.id.tv_home_time).equals("5天后到期"));

        EventBus.getDefault().post(new PageInfo());
        // A PageInfo event opens the phone binding dialog.
        MainLooper.later("the phone binding", () -> dialog(WxBindDialogFragment.class) != null);

        // a line use left open (by the last run) is closed while nothing is connected
        UpdateLineNewsUtil.setLineNews(entity(shenzhen), shenzhen.ip, "100");
        EventBus.getDefault().post(new DescriptionInfo("1"));
        // A null from getLineNews shows that the stored open use was cleared by the event.
        assertNull(UpdateLineNewsUtil.getLineNews());

        tapConnect();
        connected();
        EventBus.getDefault().post(new IndexInfo(998)); // logging out
        MainLooper.later("stopped", () -> "未连接".equals(text(R.id.tv_home_status)));
        // The stop after logging out shows no failure toast.
        assertFalse(ShadowToast.showedToast("该线路无网络，请更换线路"));
    }
}
