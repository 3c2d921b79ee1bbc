/*
 * Drives the Me tab's purchase-record page from a logged-in main screen, with each test adding
 * orders to the backend before it opens the page. setUp logs a fresh account in and adds one
 * package that every order is made for. open() clicks the Me tab's purchase row, builds the
 * MeActivity it started and waits until that page's requests are answered, so orders added after
 * open() are not listed. pay() goes from the first row's pay button through the pay-type dialog to
 * the Intent of the page it opens. The first test calls open() twice on the same main screen, so
 * the second page shows the order as paid.
 */
package com.tl.sun.module.me.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.home.dialog.SelectPayTypeDialogFragment;
import com.tl.sun.module.home.dialog.WXPayDialogFragment;
import com.tl.sun.module.home.fragment.MeFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.module.me.activity.MeActivity;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The purchase records of the Me tab: the orders, paying an unpaid one and the pay page's answer. */
@RunWith(StandInTestRunner.class)
public class BuyRecordFragmentTest {
    private StandInServer server;
    private Backend.Account account;
    private Backend.Package month;
    private MainActivity main;
    private ActivityController<MeActivity> controller;
    private MeActivity records;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        // freshLogin puts the server it starts into started[0], which is why a one-slot array is
        // passed and read on the next line.
        account = MainScreen.freshLogin(started, "13800000121");
        server = started[0];
        // The package every test orders; each order is added with this package's price.
        month = server.backend().addPackage("1", "月卡", 30, 40, 30);
    }

    /** The Me tab's purchase records row: the records page, its requests answered. */
    private void open() {
        // main is kept between calls, so a second open() clicks the same main screen rather than
        // building a new one.
        if (main == null) {
            main = MePages.main();
        }
        MainLooper.click(MainScreen.page(main, MeFragment.class).getView().findViewById(R.id.rl_me_buy));
        // Under Robolectric the row click only records an Intent, so the page is built from that
        // Intent here; setup() runs it through create, start and resume.
        controller = Robolectric.buildActivity(MeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        records = controller.get();
        // Waits until the page's requests are answered, so the list rows exist before row() reads
        // them.
        MainScreen.answered();
    }

    /**
     * getChildAt counts the children laid out in the list, so index 0 is the first shown order,
     * which is the only one in these tests.
     */
    private View row(int index) {
        return ((RecyclerView) records.findViewById(R.id.rv_buy_list)).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        // A lambda can't assign a local variable, so the match goes into a one-slot array; if
        // several fragments match, the last one in the list is kept.
        DialogFragment[] found = new DialogFragment[1];
        MainLooper.until("the " + type.getSimpleName(), () -> {
            for (Fragment fragment : records.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    found[0] = type.cast(fragment);
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The pay button of the first order, the pay way of that row in the pay dialog, and pay: the page it opens. */
    private Intent pay(int way) {
        MainLooper.click(row(0).findViewById(R.id.tv_to_pay));
        SelectPayTypeDialogFragment payDialog = dialog(SelectPayTypeDialogFragment.class);
        MainLooper.click(payDialog.getDialog().findViewById(way));
        MainLooper.click(payDialog.getDialog().findViewById(R.id.tv_dialog_open));
        // The pay page starts only after the dialog's clicks are handled, so the test waits for
        // it; peek leaves the Intent in the queue and get then takes it out.
        MainLooper.until("the pay page", () -> shadowOf(records).peekNextStartedActivity() != null);
        return shadowOf(records).getNextStartedActivity();
    }

    @Test
    public void anUnpaidOrderIsPaidOnTheWeChatPageAndTheRecordsCloseOnThePaidAnswer() {
        // The order starts unpaid, which is why its row shows the pay button.
        Backend.Order order = server.backend().addOrder(account, month, null, month.price);
        open();
        View row = row(0);
        assertEquals("订单号：" + order.id, text(row, R.id.tv_buy_id));
        assertEquals("月卡", text(row, R.id.tv_buy_type));
        // An unpaid amount has a leading space; after payment the same field reads "- ¥30".
        assertEquals(" ¥30", text(row, R.id.tv_buy_money));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_to_pay).getVisibility());

        Intent page = pay(R.id.ll_pay_wechat);

        // the user pays on the page (billing, played by the test) and comes back
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        // The payment is recorded on the backend while the web page is in front, so the records
        // page finds the order paid when it comes back.
        server.backend().pay(order);
        // Pausing the records page, closing the web page and resuming the records page is the
        // return from paying; the WXPayDialogFragment looked up next appears after this resume.
        controller.pause();
        web.pause().stop().destroy();
        controller.resume();
        MainLooper.click(dialog(WXPayDialogFragment.class).getDialog().findViewById(R.id.tv_success));
        // Tapping the dialog's success button closes the records page.
        assertTrue(records.isFinishing());

        // Reopening from the same main screen requests the orders again; the pay button is now
        // INVISIBLE rather than GONE.
        open();
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.tv_to_pay).getVisibility());
        assertEquals("- ¥30", text(row(0), R.id.tv_buy_money));
    }

    @Test
    public void weChatByItsWebPageOpensThePayWaysPageForTheOrder() {
        // Set before open() so that the page's requests get this value; with it, choosing WeChat
        // opens the web page checked below.
        server.backend().wxBtn = "2";
        Backend.Order order = server.backend().addOrder(account, month, null, month.price);
        open();

        Intent page = pay(R.id.ll_pay_wechat);

        // the pay ways' address (…/ip/app/wxpay/index) cut back to its "wxpay"
        WebEntity entity = (WebEntity) page.getSerializableExtra("webview");
        // The order's id goes in as the order_id query parameter of the shortened address.
        assertEquals(StandInServer.BASE_URL + "ip/app/wxpay?order_id=" + order.id, entity.getUrl());
        assertTrue(entity.isHadBackTopicPlaza());
    }

    @Test
    public void withNoOrdersTheEmptyPageLeadsToThePackageTab() {
        // The only order belongs to another account, so the logged-in account's list is empty even
        // though the backend holds an order.
        Backend.Account other = server.backend().addAccount("13800000122", "pw");
        server.backend().addOrder(other, month, null, month.price);
        open();
        assertEquals(View.VISIBLE, records.findViewById(R.id.ll_buy_null).getVisibility());

        MainLooper.click(records.findViewById(R.id.tv_buy_null));

        assertTrue(records.isFinishing());
        // Index 1 of the main pager is the package tab that the empty page's link selects.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }
}
