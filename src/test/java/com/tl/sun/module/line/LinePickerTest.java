/*
 * Tests the line picker, a HomeActivity whose LineListFragment pages are told apart by their
 * "type" argument, opened from the Home tab. setUp seeds four lines: Shenzhen and Guangzhou of
 * type "1", Beijing of type "3" and Shanghai of type "2". The picker is built by hand from the
 * intent the Home tab started. A pick finishes it and returns the choice to HomeFragment, which
 * shows the line name and connects to it. Assertions read the UserModel singleton, the server's
 * request log, the Home tab's texts and a cache file.
 */
package com.tl.sun.module.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.home.activity.HomeActivity;
import com.tl.sun.module.home.fragment.HomeFragment;
import com.tl.sun.module.line.fragment.LineListFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.UIUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The line picker (HomeActivity with LineFragment), opened from the Home tab, and the choice going back to it. */
@RunWith(StandInTestRunner.class)
public class LinePickerTest {
    private StandInServer server;
    private Backend.Account account;
    private Backend.Line shenzhen;
    private Backend.Line shanghai;
    private MainActivity main;
    private HomeFragment home;
    private HomeActivity picker;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000051");
        server = started[0];
        // The returned lines are kept so their name and ip can be compared with what the picker
        // and the Home tab show.
        shenzhen = server.backend().addLine("广东", "深圳", "1", false);
        // Guangzhou, the one line added with true, is the one listed under the picker's second
        // left tab.
        server.backend().addLine("广东", "广州", "1", true);
        server.backend().addLine("北京", "北京", "3", false);
        shanghai = server.backend().addLine("上海", "上海", "2", false);
    }

    private void startHome() {
        main = MainScreen.launch().get();
        home = MainScreen.page(main, HomeFragment.class);
        MainScreen.answered();
    }

    /** Taps the Home tab's line entry; the picker it starts, with its lists loaded. */
    private void openPicker() {
        MainLooper.click(home.getView().findViewById(R.id.rl_home_line));
        // The started intent is only recorded, so the picker activity is built from it here. The
        // 500 ms advance below lets its lists load.
        picker = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.answered();
        MainLooper.advance(500);
    }

    /** The page of type "1" (高级线路) or "2" (独享线路). */
    private View page(String type) {
        for (Fragment fragment : MainLooper.fragments(picker.getSupportFragmentManager())) {
            // Throws an AssertionError naming the type when no page has that "type" argument.
            if (fragment instanceof LineListFragment && type.equals(fragment.getArguments().getString("type"))) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static List<String> rows(View page, int list) {
        RecyclerView rows = page.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Reads only the rows attached as children, so rows scrolled out of view are not included.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row is either a TextView itself or holds one with the id tv_province.
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_province))).getText().toString());
        }
        return texts;
    }

    /** A finger's tap on the row at position of the list. */
    private static void tap(View page, int list, int position) {
        RecyclerView rows = page.findViewById(list);
        // position is a child index rather than an adapter position, so it is valid only for rows
        // on screen.
        MainLooper.tap(rows, rows.getChildAt(position));
    }

    private void tab(View page, int tab) {
        MainLooper.click(page.findViewById(tab));
        MainLooper.advance(100);
    }

    private String homeText(int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    /** Taps connect on the Home tab and waits for the connection; the address it reached. */
    private String connect() {
        MainLooper.click(home.getView().findViewById(R.id.rl_home_connection));
        // Advances 3 s after the tap and then waits for the "已连接" status before reading the
        // address text.
        MainLooper.advance(3000);
        MainLooper.until("connected", () -> "已连接".equals(homeText(R.id.tv_home_status)));
        return homeText(R.id.tv_home_ip_area);
    }

    @Test
    public void thePickerListsTheServersLinesByKind() {
        startHome();
        openPicker();

        assertEquals("线路选择", ((TextView) picker.findViewById(R.id.tv_title_center)).getText().toString());
        assertEquals("高级线路", ((ViewPager) picker.findViewById(R.id.vp_line_bottom)).getAdapter().getPageTitle(0));
        View page = page("1");
        assertEquals(Collections.singletonList("广东"), rows(page, R.id.rv_line_list));
        assertEquals(Collections.singletonList(shenzhen.name), rows(page, R.id.rv_line_list_city));
        // The left tabs of page "1" split its lines. The second shows Guangzhou, the third shows
        // the type-"3" Beijing line, and there is no fourth tab.
        tab(page, R.id.rl_left_two);
        assertEquals(Collections.singletonList("广东广州1003"), rows(page, R.id.rv_line_list_city));
        tab(page, R.id.rl_left_three);
        assertEquals(Collections.singletonList("北京"), rows(page, R.id.rv_line_list));
        assertEquals(View.GONE, page.findViewById(R.id.rl_left_four).getVisibility());
    }

    @Test
    public void aPickedLineGoesBackToTheHomeTabWhichConnectsIt() {
        startHome();
        openPicker();

        // The first city row of page "1" is Shenzhen. Picking it stores the line in UserModel, and
        // connecting uses its ip without asking the server for a random line.
        tap(page("1"), R.id.rv_line_list_city, 0);

        assertTrue(picker.isFinishing());
        assertEquals(shenzhen.ip, UserModel.getInstance().getmLine().getIp());
        assertEquals(shenzhen.name, homeText(R.id.tv_home_line_name));
        assertTrue(connect().startsWith("当前IP：" + shenzhen.ip));
        assertFalse(server.log.contains("POST /api/server/get_rand_srv_new"));
    }

    @Test
    public void anExclusiveLineIsRefusedToAUserWithoutThatVip() {
        startHome();
        openPicker();
        View page = page("2");
        tab(page, R.id.rl_left_four);
        assertEquals(Collections.singletonList("上海"), rows(page, R.id.rv_line_list));

        // Page "2" holds Shanghai, and without exclusive VIP the tap only shows the refusal toast.
        // The picker stays open and no line is stored.
        tap(page, R.id.rv_line_list_city, 0);

        MainLooper.until("the refusal", () -> ShadowToast.showedToast("升级独享会员可使用此线路"));
        assertFalse(picker.isFinishing());
        assertNull(UserModel.getInstance().getmLine());
    }

    @Test
    public void anExclusiveVipPicksAnExclusiveLine() {
        // VIP type 1 makes the picker open on page index 1 and lets the exclusive line be picked.
        server.backend().vipTypes.put(account.username, 1);
        startHome();
        openPicker();
        assertEquals(1, ((ViewPager) picker.findViewById(R.id.vp_line_bottom)).getCurrentItem());
        View page = page("2");
        tab(page, R.id.rl_left_four);

        tap(page, R.id.rv_line_list_city, 0);

        assertTrue(picker.isFinishing());
        assertTrue(connect().startsWith("当前IP：" + shanghai.ip));
    }

    @Test
    public void aProvinceMixGoesBackAsTheProvinceWhoseLinesTheHomeTabUses() {
        server.backend().vipTypes.put(account.username, 1);
        startHome();
        openPicker();
        View page = page("2");
        tab(page, R.id.rl_left_five);
        // The fifth tab lists a nationwide row and then Guangdong. Tapping Guangdong at row 1
        // offers a single province-mix entry.
        assertEquals(java.util.Arrays.asList("全国", "广东"), rows(page, R.id.rv_line_list));

        tap(page, R.id.rv_line_list, 1);
        assertEquals(Collections.singletonList("广东" + picker.getString(R.string.hunbo)), rows(page, R.id.rv_line_list_city));
        tap(page, R.id.rv_line_list_city, 0);

        assertTrue(picker.isFinishing());
        // The province mix is stored as a province choice, and connecting reaches Shenzhen's ip.
        assertTrue(UserModel.getInstance().isProvince());
        assertEquals("广东" + picker.getString(R.string.hunbo), homeText(R.id.tv_home_line_name));
        assertTrue(connect().startsWith("当前IP：" + shenzhen.ip));
    }

    @Test
    public void randomDropsTheChoiceAndTheHomeTabAsksTheServer() {
        startHome();
        openPicker();
        // A line is picked first so that random has a choice to drop on the second visit.
        tap(page("1"), R.id.rv_line_list_city, 0);
        openPicker();

        MainLooper.click(page("1").findViewById(R.id.tv_line_random));

        assertTrue(picker.isFinishing());
        assertNull(UserModel.getInstance().getmLine());
        // After random, no line is stored and getLineVip() is 10. Connecting then sends the
        // random-line request to the server.
        assertEquals(10, UserModel.getInstance().getLineVip());
        assertEquals("随机线路", homeText(R.id.tv_home_line_name));
        connect();
        assertTrue(server.log.contains("POST /api/server/get_rand_srv_new"));
    }

    @Test
    public void theNextVisitShowsTheCachedListsAndMarksTheChosenLine() {
        startHome();
        openPicker();
        tap(page("1"), R.id.rv_line_list_city, 0);
        // A line added after the first visit does not show on the second visit, which still lists
        // only Guangdong from the cache.
        server.backend().addLine("天津", "天津", "1", false);

        openPicker();

        View page = page("1");
        assertEquals(Collections.singletonList("广东"), rows(page, R.id.rv_line_list));
        // The line chosen on the first visit is the checked row.
        assertTrue(((CheckBox) ((RecyclerView) page.findViewById(R.id.rv_line_list_city)).getChildAt(0)).isChecked());
        // the answer is kept for the visit after
        assertTrue(FileIOUtils.readFile2String(UIUtils.getFilePath(picker) + "/1_false.txt").contains("天津"));
    }
}
