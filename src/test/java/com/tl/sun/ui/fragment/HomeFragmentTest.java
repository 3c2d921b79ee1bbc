/*
 * Covers the home tab: the account's validity time, connecting through a line with change,
 * reconnect and break, a line that times out, an account with no time left, an ended session, the
 * line picker, an IP chosen through EventBus, and the banner. start() logs in and opens the tab,
 * and view() finds a view inside it. The backend's connectRecords are turned into sorted
 * "line:status" strings by records(), and recorded() polls until they match, so tests don't depend
 * on the order requests arrive in. A line pointing at UP answers because it is the server's own
 * port; the timeout test uses port 1 instead.
 */
package com.tl.sun.ui.fragment;

import static com.tl.sun.server.MainLooper.tap;
import static com.tl.sun.ui.activity.OldMainScreen.filled;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.row;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static com.tl.sun.ui.activity.OldMainScreen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.utils.TimeUtils;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.ModelLine;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.activity.LineActivity;
import com.tl.sun.ui.activity.LoginActivity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.OldMainScreen;
import com.tl.sun.ui.activity.ProvinceActivity;
import com.tl.sun.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The old version's home tab ("更换IP"): the account's time, connecting through a line, the line picker. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HomeFragmentTest {
    /** A line whose proxy answers: the stand-in server's own port. */
    private static final String UP = "127.0.0.1:" + StandInServer.PORT;

    private StandInServer server;
    private Backend backend;
    private Backend.Account account;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        account = backend.addAccount("alice", "secret1");
        account.phone = "13800000000";
    }

    private void start() {
        main = OldMainScreen.main("alice", "secret1");
        home = OldMainScreen.tab(main, "更换IP");
    }

    private View view(int id) {
        return home.getView().findViewById(id);
    }

    /** The connection records the app sent, as "line:status", in order (they may arrive in another). */
    private List<String> records() {
        List<String> statuses = new ArrayList<>();
        for (String[] record : backend.connectRecords) {
            statuses.add(record[1] + ":" + record[2]);
        }
        // Sorting makes the comparison independent of arrival order; expected lists are therefore
        // written in sorted order too.
        Collections.sort(statuses);
        return statuses;
    }

    private void recorded(String... records) {
        MainLooper.until("the records " + List.of(records), () -> records().equals(List.of(records)));
    }

    private void connected() {
        MainLooper.until("connected", () -> view(R.id.ll_ip_success).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theValidityTimeIsTheExpiryOfTheAccountsTime() {
        start();
        // The expiry is in seconds and is turned into milliseconds; its first ten characters, the
        // date, must begin the validity text.
        String day = TimeUtils.millis2String(backend.oldExpiry(account) * 1000).substring(0, 10);
        MainLooper.until("the validity time", () -> text(view(R.id.tv_validity_time)).startsWith(day));
        // After login the session holds VIP type "1".
        assertEquals("1", SessionManager.getInstance().getVipType());
    }

    @Test
    public void changeIpConnectsARandomLineShowsWhereItComesOutAndReconnectsAndBreaks() {
        Backend.OldLine line = backend.addOldLine("浙江", "杭州", UP);
        start();
        MainLooper.click(view(R.id.ll_ip_change));
        connected();
        assertTrue(server.log.contains("POST /server/get_rand_srv_new"));
        // The IP lookup runs on its own schedule, so each poll moves the clock one second before
        // reading the label.
        MainLooper.until("the IP lookup", () -> {
            MainLooper.advance(1000);
            return text(view(R.id.tv_replace_ip)).equals("参考归属地: 127.0.0.1   浙江杭州");
        });
        // A first connect records status 1 for the line.
        recorded(line.id + ":1");

        MainLooper.click(view(R.id.ll_ip_reconnect));
        // Reconnecting adds one status 1 and one status 2, giving three records once sorted: 1, 1,
        // 2.
        recorded(line.id + ":1", line.id + ":1", line.id + ":2");

        MainLooper.click(view(R.id.ll_ip_break));
        // Breaking adds one more status 2, and the tab returns to the change button.
        recorded(line.id + ":1", line.id + ":1", line.id + ":2", line.id + ":2");
        assertEquals(View.VISIBLE, view(R.id.ll_ip_change).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_ip_success).getVisibility());
    }

    @Test
    public void aLineThatDoesNotAnswerTimesOut() {
        // Nothing answers on port 1, so the connection times out.
        Backend.OldLine line = backend.addOldLine("浙江", "杭州", "127.0.0.1:1");
        start();
        MainLooper.click(view(R.id.ll_ip_change));
        toast("连接超时");
        // A timeout records status 4, and the change button is enabled again.
        recorded(line.id + ":4");
        assertTrue(view(R.id.ll_ip_change).isEnabled());
    }

    @Test
    public void withoutTimeLeftNoLineIsAskedFor() {
        backend.addOldLine("浙江", "杭州", UP);
        // With zero days left the app refuses before asking the server for a line, so
        // get_rand_srv_new is never requested.
        account.useDays = 0;
        start();
        MainLooper.click(view(R.id.ll_ip_change));
        toast("您的时长已用完,请续费后使用");
        assertFalse(server.log.contains("POST /server/get_rand_srv_new"));
        assertTrue(view(R.id.ll_ip_change).isEnabled());
    }

    @Test
    public void anEndedSessionLeadsToTheLoginScreen() {
        start();
        // The session is ended on the server only, so the app learns of it from its next request.
        backend.endSession(SessionManager.getInstance().getSessionId());
        MainLooper.click(view(R.id.ll_ip_change));
        MainLooper.until("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录已过期,请重新登录", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog opens the login screen and clears the stored session id.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(LoginActivity.class);
        assertEquals("", SessionManager.getInstance().getSessionId());
    }

    @Test
    public void theLinePickerSetsARandomLineOrAServerOfACityWhichTheNextChangeConnects() {
        Backend.OldLine hangzhou = backend.addOldLine("浙江", "杭州", UP);
        start();
        MainLooper.click(view(R.id.tv_line_select));
        ProvinceActivity picker = Robolectric.buildActivity(ProvinceActivity.class, next(ProvinceActivity.class)).setup().get();
        // Picking a random line sets the label to the random choice and closes the picker.
        MainLooper.click(picker.findViewById(R.id.tv_random_line));
        assertEquals("随机选择", text(view(R.id.tv_line_select)));
        assertTrue(picker.isFinishing());

        MainLooper.click(view(R.id.tv_line_select));
        picker = Robolectric.buildActivity(ProvinceActivity.class, next(ProvinceActivity.class)).setup().get();
        RecyclerView cities = filled(picker.findViewById(R.id.recycleview));
        // The city row is tapped first; its enter button then opens LineActivity for that city.
        tap(cities, row(cities, 0));
        MainLooper.click(row(cities, 0).findViewById(R.id.tv_line_enter));
        Intent servers = next(LineActivity.class);
        assertEquals("杭州", servers.getStringExtra("city"));
        LineActivity lineScreen = Robolectric.buildActivity(LineActivity.class, servers).setup().get();
        RecyclerView list = filled(lineScreen.findViewById(R.id.rv_line));
        // Picking the first server sets the label to province and city, and closes both the server
        // screen and the picker.
        tap(list, row(list, 0));

        assertEquals("浙江杭州", text(view(R.id.tv_line_select)));
        assertTrue(lineScreen.isFinishing());
        assertTrue(picker.isFinishing());
        MainLooper.click(view(R.id.ll_ip_change));
        connected();
        // Once a server is picked, the next change connects that line without asking the server
        // for a random one.
        assertFalse(server.log.contains("POST /server/get_rand_srv_new"));
        recorded(hangzhou.id + ":1");
    }

    @Test
    public void anIpPickedInSeniorModeConnectsAtOnceAndJoinsTheUseRecord() {
        Backend.OldLine line = backend.addOldLine("浙江", "杭州", UP);
        start();
        // Posting the event connects at once, with no click on the change button.
        EventBus.getDefault().post(new IpSelectEvent("浙江", "杭州", UP, line.id, "ss", "2", new ModelLine(String.valueOf(line.id), "1")));
        connected();
        // The connection adds one use record, whose first value is the line's id.
        MainLooper.until("the use record", () -> backend.pond(account).uses.size() == 1);
        assertEquals(line.id, backend.pond(account).uses.get(0)[0]);
        // After this kind of connection the reconnect button is hidden.
        assertEquals(View.GONE, view(R.id.ll_ip_reconnect).getVisibility());
    }

    @Test
    public void theBannerOpensItsPageAndCloses() {
        backend.adImage = StandInServer.BASE_URL + "download/banner.png";
        backend.adLink = StandInServer.BASE_URL + "page/follow";
        start();
        // With an ad image and link set on the backend, the banner becomes visible once its data
        // arrives.
        MainLooper.until("the banner", () -> view(R.id.rl_weixin).getVisibility() == View.VISIBLE);
        MainLooper.click(view(R.id.rl_weixin));
        assertEquals(backend.adLink, next(WebViewActivity.class).getStringExtra("url"));
        // The close button hides the banner as INVISIBLE rather than GONE.
        MainLooper.click(view(R.id.iv_close_weixin));
        assertEquals(View.INVISIBLE, view(R.id.rl_weixin).getVisibility());
    }
}
