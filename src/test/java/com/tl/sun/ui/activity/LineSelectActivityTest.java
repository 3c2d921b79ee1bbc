/*
 * Robolectric tests of LineSelectActivity on a tall 360x1000dp screen, against a StandInServer
 * seeded with a signed-in account and four lines in three provinces. The tests drive real widgets.
 * The tab host switches between the province line pages and senior mode. Senior mode's ViewPager
 * holds the IP pool, collection and usage record pages. Dialogs are found by their UIHelper tags.
 * Results are read from the adapters' IpModelEntity marks and the rows' texts, and server effects
 * from backend.pond state and the request log. Helpers advance or poll MainLooper before reading
 * views, since loads and layout come through the main looper.
 */
package com.tl.sun.ui.activity;

import static com.tl.sun.server.MainLooper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.IpModelEntity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.fragment.ProvinceLineFragment;
import com.tl.sun.ui.fragment.SeniorModelFragment;
import com.tl.sun.ui.fragment.model.CollectModelFragment;
import com.tl.sun.ui.fragment.model.IPModelFragment;
import com.tl.sun.ui.fragment.model.UseModelFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The old version's line selection (LineSelectActivity, which the host starts): lines by province
 * and senior mode, whose pages list the IP pool, the collection and the used IPs of the account.
 */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LineSelectActivityTest {
    private StandInServer server;
    private Backend backend;
    private Backend.Account account;
    /**
     * The four lines from setUp; the pool and province lists show them in the order they were
     * added.
     */
    private Backend.OldLine beijing;
    private Backend.OldLine shanghai;
    private Backend.OldLine guangzhou;
    private Backend.OldLine shenzhen;
    /**
     * Set by start; every helper that reads views assumes start, senior, pool or page ran first.
     */
    private LineSelectActivity activity;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        account = backend.addAccount("alice", "secret1");
        // The session is put straight into SessionManager from a backend sign-in, so no login
        // screen is involved.
        SessionManager.getInstance().setSession(backend.signIn(account, "phone-1").id);
        beijing = backend.addOldLine("北京", "北京", "10.0.0.1:8001");
        shanghai = backend.addOldLine("上海", "上海", "10.0.0.2:8002");
        guangzhou = backend.addOldLine("广东", "广州", "10.0.0.3:8003");
        shenzhen = backend.addOldLine("广东", "深圳", "10.0.0.4:8004");
    }

    @Test
    public void theModeShownLastOpensAndATabChangeIsKept() {
        // Saving tab 1 before start makes the activity open on senior mode.
        AddressManager.getInstance().setSelectedTab(1);
        AddressManager.getInstance().save();
        start();
        assertTrue(fragment(SeniorModelFragment.class).isVisible());

        tabs().setCurrentTabByTag("线路选择");
        MainLooper.advance(100);

        assertTrue(fragment(ProvinceLineFragment.class).isVisible());
        // Reset drops the in-memory manager, so the 0 read back reflects what the tab change
        // stored.
        AppStatics.reset();
        assertEquals(0, AddressManager.getInstance().getSelectedTab());
    }

    @Test
    public void linesByProvinceListTheCitiesAndOnlyAVipOpensTheStaticPages() {
        // Guangzhou is made static and Shenzhen vip, while Beijing and Shanghai stay ordinary.
        guangzhou.isStatic = true;
        shenzhen.vip = true;
        start();
        ViewPager pages = activity.findViewById(R.id.vp_fqa_bottom);
        // Page 0 lists only the two ordinary lines, by city name alone.
        assertEquals(List.of("北京", "上海"), texts(lineList(pages, 0), R.id.tv_line_name));

        // Without a vip type, moving to page 2 snaps back to page 0 and shows a toast.
        pages.setCurrentItem(2, false);
        MainLooper.advance(100);
        assertEquals(0, pages.getCurrentItem());
        assertEquals("当前套餐只有高级VIP可以使用", ShadowToast.getTextOfLatestToast());

        // Vip type "2" lets page 2 open. Its rows and page 1's join province and city with a
        // space.
        SessionManager.getInstance().setVipType("2");
        pages.setCurrentItem(2, false);
        MainLooper.advance(100);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(List.of("广东 广州"), texts(lineList(pages, 2), R.id.tv_line_name));
        // Page 1 lists every line that is not static, the vip line included.
        assertEquals(List.of("北京 北京", "上海 上海", "广东 深圳"), texts(lineList(pages, 1), R.id.tv_line_name));
        MainLooper.click(activity.findViewById(R.id.rl_generic_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSeniorHeaderReloadsThePoolOrOpensTheGroupsAndBackCloses() {
        backend.addGroup(account, "工作");
        // senior already waited for the first ip_rand POST; the header's right button on the pool
        // page sends a second one.
        senior();
        MainLooper.click(activity.findViewById(R.id.rl_generic_right));
        MainLooper.until("the pool again", () -> count("POST /pond/ip_rand") == 2);

        ((ViewPager) activity.findViewById(R.id.vp_model_bottom)).setCurrentItem(1, false);
        MainLooper.click(activity.findViewById(R.id.rl_generic_right));
        RecyclerView groups = dialog(UIHelper.TYPE).getDialog().findViewById(R.id.rv_model_collect);
        // The dialog lists two entries, with the added group second.
        MainLooper.until("the groups", () -> groups.getAdapter().getItemCount() == 2);
        assertEquals("工作", texts(groups, R.id.tv_group_name).get(1));

        MainLooper.click(activity.findViewById(R.id.rl_generic_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anIpPickedFromThePoolIsPostedAndTheScreenCloses() {
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        RecyclerView pool = pool();
        // The pool holds all four lines in the order setUp added them.
        assertEquals(List.of("10.0.0.1:8001", "10.0.0.2:8002", "10.0.0.3:8003", "10.0.0.4:8004"), marks(pool));

        tap(pool, row(pool, 1));

        IpSelectEvent event = picked.events.get(0);
        // The pick joins province and city with no space, and a pool pick has model type "1",
        // whereas a record pick has "2".
        assertEquals("上海上海", event.getLineName());
        assertEquals("10.0.0.2:8002", event.getAddress());
        assertEquals(shanghai.id, event.getLineId());
        assertEquals("2", event.getLineType());
        assertEquals(String.valueOf(shanghai.id), event.getModelLine().getLineId());
        assertEquals("1", event.getModelLine().getModelType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUsedAndExpiryFiltersNarrowThePoolAndAreKept() {
        // Each use is {line id, time}; Shanghai was used 7,200,000 ms (two hours) ago.
        backend.pond(account).uses.add(new long[]{shanghai.id, System.currentTimeMillis() - 7_200_000L});
        // Guangzhou expires 600,000 ms (ten minutes) from now.
        guangzhou.expiresAt = System.currentTimeMillis() + 600_000L;
        RecyclerView pool = pool();

        MainLooper.click(view(R.id.tv_model_use));
        // The second used-filter option drops Shanghai, used two hours ago within one day, so the
        // pool goes from 4 to 3.
        tap(list(R.id.rv_ipuse_list), row(list(R.id.rv_ipuse_list), 1));
        MainLooper.until("the pool without the used IP", () -> marks(pool).size() == 3);
        MainLooper.click(view(R.id.tv_model_time));
        // The third time option, 30 minutes, drops Guangzhou because its ten minutes left are
        // fewer, so the pool goes from 3 to 2.
        tap(list(R.id.rv_time_list), row(list(R.id.rv_time_list), 2));
        MainLooper.until("the pool without the expiring IP", () -> marks(pool).size() == 2);

        assertEquals(List.of("10.0.0.1:8001", "10.0.0.4:8004"), marks(pool));
        assertEquals("过滤近1天", ((TextView) view(R.id.tv_model_use)).getText().toString());
        assertEquals("30分钟", ((TextView) view(R.id.tv_model_time)).getText().toString());
        // After a reset and a new activity, the pool loads already filtered and the label is
        // unchanged, so both filters were stored.
        AppStatics.reset();
        start();
        MainLooper.until("the pool with the kept filters", () -> marks(list(R.id.rv_ip_list)).size() == 2);
        assertEquals("过滤近1天", ((TextView) view(R.id.tv_model_use)).getText().toString());
    }

    @Test
    public void aCityPickedInTheAddressDialogIsTheOnlyOneThePoolShows() {
        RecyclerView pool = pool();
        MainLooper.click(view(R.id.tv_model_address));
        MainLooper.click(view(R.id.rl_address_specify));
        MainLooper.click(view(R.id.rl_address_add));
        DialogFragment dialog = dialog(UIHelper.SELECT_ADDRESS);
        RecyclerView provinces = dialog.getDialog().findViewById(R.id.rv_province_list);
        RecyclerView cities = dialog.getDialog().findViewById(R.id.rv_city_list);
        // The dialog opens on the first province, showing its single city.
        MainLooper.until("the first province's cities", () -> texts(cities, R.id.tv_city_name).equals(List.of("北京")));
        assertEquals(List.of("北京", "上海", "广东"), texts(provinces, R.id.tv_province_name));
        // Submitting with no city chosen only shows a toast and keeps the dialog.
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_address_submit));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        // Province index 2 is 广东, whose cities are 广州 then 深圳, so city index 1 picks 深圳.
        tap(provinces, row(provinces, 2));
        MainLooper.until("the cities of 广东", () -> texts(cities, R.id.tv_city_name).equals(List.of("广州", "深圳")));
        tap(cities, row(cities, 1));
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_address_submit));

        MainLooper.until("the pool of 深圳", () -> marks(pool).equals(List.of("10.0.0.4:8004")));
        // Submitting dismisses the dialog and lists the city on the address page.
        assertFalse(dialog.isAdded());
        assertEquals(List.of("深圳"), texts(list(R.id.rv_address_list), R.id.tv_city_name));
        // After a reset, the city is still among the selected cities, so the choice was saved.
        AppStatics.reset();
        assertTrue(AddressManager.getInstance().getSelectedCities().contains("深圳"));
    }

    @Test
    public void aShieldedCityLeavesThePoolUntilItIsRemovedAndIsNotTakenTwice() {
        RecyclerView pool = pool();
        MainLooper.click(view(R.id.tv_model_address));
        MainLooper.click(view(R.id.rl_address_screen));
        MainLooper.click(view(R.id.rl_shield_add));
        DialogFragment dialog = dialog(UIHelper.SELECT_ADDRESS);
        RecyclerView cities = dialog.getDialog().findViewById(R.id.rv_city_list);
        // The shield dialog also opens on the first province, 北京, which has one city.
        MainLooper.until("the cities", () -> cities.getAdapter().getItemCount() == 1);
        tap(cities, row(cities, 0));
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_address_submit));
        MainLooper.until("the pool without 北京", () -> marks(pool).size() == 3 && !marks(pool).contains("10.0.0.1:8001"));

        MainLooper.click(view(R.id.rl_shield_add));
        DialogFragment again = dialog(UIHelper.SELECT_ADDRESS);
        RecyclerView citiesAgain = again.getDialog().findViewById(R.id.rv_city_list);
        MainLooper.until("the cities", () -> citiesAgain.getAdapter().getItemCount() == 1);
        tap(citiesAgain, row(citiesAgain, 0));
        MainLooper.click(again.getDialog().findViewById(R.id.tv_address_submit));
        // Adding the same city again is refused with a toast, and cancel closes the dialog.
        assertEquals("城市已选！", ShadowToast.getTextOfLatestToast());
        MainLooper.click(again.getDialog().findViewById(R.id.tv_address_cacnel));

        RecyclerView shielded = list(R.id.rv_shield_list);
        // Tapping the shielded row removes it, and the pool returns to all four IPs.
        tap(shielded, row(shielded, 0));
        MainLooper.until("the whole pool", () -> marks(pool).size() == 4);
        assertEquals(0, shielded.getAdapter().getItemCount());
    }

    @Test
    public void anIpOfThePoolIsCollectedAndUncollectedFromItsMenu() {
        // Beijing is collected in group 0 before loading, so its button starts with the uncollect
        // label.
        backend.pond(account).collected.put(beijing.id, 0);
        RecyclerView pool = pool();

        // Collecting row 1, Shanghai, flips its label and adds it on the server; the second press
        // undoes both.
        collectButton(pool, 1);
        labels(pool, "取消收藏", "取消收藏", "收藏", "收藏");
        assertTrue(backend.pond(account).collected.containsKey(shanghai.id));

        collectButton(pool, 1);
        labels(pool, "取消收藏", "收藏", "收藏", "收藏");
        assertFalse(backend.pond(account).collected.containsKey(shanghai.id));
    }

    @Test
    public void theCollectionShowsTheGroupPickedInTheDialogAndADeletedGroupLeavesIt() {
        // Beijing is collected without a group and Shanghai into the new group.
        int work = backend.addGroup(account, "工作");
        backend.pond(account).collected.put(beijing.id, 0);
        backend.pond(account).collected.put(shanghai.id, work);
        RecyclerView collection = page(CollectModelFragment.class);
        MainLooper.until("the collection", () -> marks(collection).size() == 2);

        MainLooper.click(activity.findViewById(R.id.rl_generic_right));
        RecyclerView groups = dialog(UIHelper.TYPE).getDialog().findViewById(R.id.rv_model_collect);
        MainLooper.until("the groups", () -> groups.getAdapter().getItemCount() == 2);
        // Choosing the group at index 1 narrows the collection to Shanghai's IP.
        tap(groups, row(groups, 1));
        MainLooper.until("the group's IPs", () -> marks(collection).equals(List.of("10.0.0.2:8002")));

        MainLooper.click(activity.findViewById(R.id.rl_generic_right));
        DialogFragment dialog = dialog(UIHelper.TYPE);
        RecyclerView groupsAgain = dialog.getDialog().findViewById(R.id.rv_model_collect);
        MainLooper.until("the groups", () -> groupsAgain.getAdapter().getItemCount() == 2);
        // Edit mode reveals the delete control on each group row.
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_dialog_edit));
        MainLooper.advance(100);
        tap(groupsAgain, row(groupsAgain, 1).findViewById(R.id.rl_group_delete));
        MainLooper.until("the groups without 工作", () -> groupsAgain.getAdapter().getItemCount() == 1);
        // Deleting the group empties the server's groups and moves Shanghai back to group 0 while
        // keeping it collected.
        assertTrue(backend.pond(account).groups.isEmpty());
        assertEquals(Integer.valueOf(0), backend.pond(account).collected.get(shanghai.id));
    }

    @Test
    public void aRemarkEditedOnTheCollectionShowsOnItsRow() {
        backend.pond(account).collected.put(guangzhou.id, 0);
        RecyclerView collection = page(CollectModelFragment.class);
        MainLooper.until("the collection", () -> marks(collection).size() == 1);
        // The row's menu must be opened before its note button can be tapped.
        tap(collection, row(collection, 0).findViewById(R.id.iv_model_more));
        MainLooper.advance(100);
        tap(collection, row(collection, 0).findViewById(R.id.tv_model_note));

        DialogFragment dialog = dialog(UIHelper.ADD_ET);
        assertEquals("修改备注", ((TextView) dialog.getDialog().findViewById(R.id.tv_title_add)).getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.et_title_name)).setText("家里的宽带");
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_title_submit));

        // The remark shows on the row once the dialog submits, and it is stored per line id on the
        // server.
        MainLooper.until("the remark", () -> texts(collection, R.id.tv_model_remark).equals(List.of("家里的宽带")));
        assertFalse(dialog.isAdded());
        assertEquals("家里的宽带", backend.pond(account).remarks.get(guangzhou.id));
    }

    @Test
    public void anIpUncollectedOnTheCollectionCanBeCollectedAgain() {
        backend.pond(account).collected.put(beijing.id, 0);
        backend.pond(account).collected.put(shanghai.id, 0);
        RecyclerView collection = page(CollectModelFragment.class);
        MainLooper.until("the collection", () -> marks(collection).size() == 2);

        // Uncollecting on the collection page keeps the row in place with a collect label, so a
        // second press collects it again.
        collectButton(collection, 0);
        labels(collection, "收藏", "取消收藏");
        assertFalse(backend.pond(account).collected.containsKey(beijing.id));
        collectButton(collection, 0);
        labels(collection, "取消收藏", "取消收藏");
        assertTrue(backend.pond(account).collected.containsKey(beijing.id));
    }

    @Test
    public void pullingTheCollectionDownReloadsIt() {
        backend.pond(account).collected.put(beijing.id, 0);
        RecyclerView collection = page(CollectModelFragment.class);
        MainLooper.until("the collection", () -> marks(collection).size() == 1);
        // Shenzhen is collected only after the first load, so it appears only once the list is
        // reloaded.
        backend.pond(account).collected.put(shenzhen.id, 0);

        // Pulls down on the list's parent, which holds the pull-to-refresh gesture.
        pull((View) collection.getParent(), 1);

        MainLooper.until("the collection again", () -> marks(collection).equals(List.of("10.0.0.1:8001", "10.0.0.4:8004")));
    }

    @Test
    public void anIpUncollectedOnTheRecordLeavesTheOthersCollected() {
        long now = System.currentTimeMillis();
        // Shanghai's use, 1000 ms ago, is newer than Beijing's, so the record lists Shanghai first
        // and row 0 is Shanghai.
        backend.pond(account).uses.add(new long[]{beijing.id, now - 2000});
        backend.pond(account).uses.add(new long[]{shanghai.id, now - 1000});
        backend.pond(account).collected.put(beijing.id, 0);
        backend.pond(account).collected.put(shanghai.id, 0);
        RecyclerView record = page(UseModelFragment.class);
        MainLooper.until("the record", () -> marks(record).size() == 2);

        collectButton(record, 0);

        labels(record, "收藏", "取消收藏");
        assertFalse(backend.pond(account).collected.containsKey(shanghai.id));
    }

    @Test
    public void theRecordPagesThroughTheUsedIpsLastFirstAndPicksOne() {
        long now = System.currentTimeMillis();
        List<Backend.OldLine> used = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            used.add(backend.addOldLine("浙江", "杭州", "10.0.1." + i + ":9000"));
            backend.pond(account).uses.add(new long[]{used.get(i).id, now - 1000 * (12 - i)});
        }
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        RecyclerView record = page(UseModelFragment.class);
        // The first page holds ten of the twelve uses.
        MainLooper.until("the first page", () -> record.getAdapter().getItemCount() == 10);
        assertEquals("10.0.1.11:9000", marks(record).get(0));

        // Scrolling to the last row and pulling up loads the remaining two.
        record.scrollToPosition(9);
        MainLooper.advance(100);
        pull((View) record.getParent(), -1);
        MainLooper.until("the second page", () -> record.getAdapter().getItemCount() == 12);
        record.scrollToPosition(0);
        MainLooper.advance(100);
        tap(record, row(record, 0));

        assertEquals("10.0.1.11:9000", picked.events.get(0).getAddress());
        assertEquals("2", picked.events.get(0).getModelLine().getModelType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASessionThePoolShowsTheServersRefusal() {
        // An empty session makes the server refuse, and the pool stays empty behind the toast.
        SessionManager.getInstance().setSession("");
        senior();
        MainLooper.until("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list(R.id.rv_ip_list).getAdapter().getItemCount());
    }

    /** Records the IPs picked, as the home screen takes them. */
    public static class Picked {
        /**
         * Events in posting order; a test reads index 0 for its pick.
         */
        final List<IpSelectEvent> events = new ArrayList<>();

        @Subscribe
        public void on(IpSelectEvent event) {
            events.add(event);
        }
    }

    private void start() {
        // setup runs the activity through create, start and resume, and the extra 100 ms lets its
        // first posts run.
        activity = Robolectric.buildActivity(LineSelectActivity.class).setup().get();
        MainLooper.advance(100);
    }

    /** Senior mode on the IP pool, loaded. */
    private void senior() {
        start();
        tabs().setCurrentTabByTag("高级模式");
        // Waits for exactly one ip_rand POST in the log, then advances so the results can be
        // bound.
        MainLooper.until("the pool", () -> count("POST /pond/ip_rand") == 1);
        MainLooper.advance(100);
    }

    private RecyclerView pool() {
        senior();
        RecyclerView pool = list(R.id.rv_ip_list);
        // Waits for at least one IP, then advances once more so rows are laid out before any tap.
        MainLooper.until("the pool's IPs", () -> pool.getAdapter().getItemCount() > 0);
        MainLooper.advance(100);
        return pool;
    }

    /** The list of the senior-mode page of this class, shown. */
    private RecyclerView page(Class<? extends Fragment> type) {
        senior();
        ViewPager pages = activity.findViewById(R.id.vp_model_bottom);
        // The collection goes to index 1 and every other type to index 2, so only
        // CollectModelFragment and UseModelFragment fit here.
        pages.setCurrentItem(type == CollectModelFragment.class ? 1 : 2, false);
        MainLooper.advance(100);
        return fragment(type).getView().findViewById(R.id.rv_ip_list);
    }

    private FragmentTabHost tabs() {
        return activity.findViewById(R.id.tabhost);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first fragment of the type; failing the test is better than passing on a
        // null.
        for (Fragment fragment : MainLooper.fragments(activity.getSupportFragmentManager())) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private DialogFragment dialog(String tag) {
        // Waits for the tag, then advances so the dialog's view exists. The tag must name a
        // DialogFragment or the cast fails.
        MainLooper.until("the dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        MainLooper.advance(100);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A view of the IP pool page. */
    private View view(int id) {
        // Searches only IPModelFragment's view, so ids from other pages are not found here.
        return fragment(IPModelFragment.class).getView().findViewById(id);
    }

    private RecyclerView list(int id) {
        return (RecyclerView) view(id);
    }

    private RecyclerView lineList(ViewPager pages, int page) {
        Fragment lines = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page);
        RecyclerView list = lines.getView().findViewById(R.id.recycleview);
        // Waits until the page's list has an adapter, then lets its rows lay out.
        MainLooper.until("the lines of page " + page, () -> list.getAdapter() != null);
        MainLooper.advance(100);
        return list;
    }

    private long count(String request) {
        // Counts only exact matches of a log entry such as "POST /pond/ip_rand".
        return server.log.stream().filter(request::equals).count();
    }

    /** Opens the row's menu and taps its collect button. */
    private void collectButton(RecyclerView list, int position) {
        // The row is looked up again after the menu opens rather than reusing an earlier view.
        tap(list, row(list, position).findViewById(R.id.iv_model_more));
        MainLooper.advance(100);
        tap(list, row(list, position).findViewById(R.id.rl_model_collect));
    }

    /** Waits until the rows' collect buttons read these labels. */
    private static void labels(RecyclerView list, String... labels) {
        // Compares only the rows attached at that moment, in on-screen order.
        MainLooper.until("the labels " + List.of(labels), () -> texts(list, R.id.tv_model_collect).equals(List.of(labels)));
    }

    /** The addresses of the IPs the list holds. */
    private static List<String> marks(RecyclerView list) {
        List<String> marks = new ArrayList<>();
        // Reads the adapter's data, not its views, so rows scrolled off screen are included.
        for (Object ip : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            marks.add(((IpModelEntity) ip).getMark());
        }
        return marks;
    }

    /** The texts of the view with this id in each row shown. */
    private static List<String> texts(RecyclerView list, int id) {
        // Reads only the attached child views after a short advance for layout, so rows off screen
        // are missing.
        MainLooper.advance(20);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        MainLooper.advance(20);
        // The position must be laid out after the short advance; otherwise no view holder is
        // found.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the view by half its height: down (1) from its top or up (-1) from its bottom. */
    private static void pull(View view, int direction) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Starts 10 px inside the edge it pulls away from.
        float y = direction > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of height/20 add up to half the height: in a 1000 px view a pull down goes
            // from y=10 to y=510.
            y += direction * view.getHeight() / 20f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event comes at 200 ms, and the 500 ms advance lets the refresh or load-more
        // start.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        MainLooper.advance(500);
    }
}
