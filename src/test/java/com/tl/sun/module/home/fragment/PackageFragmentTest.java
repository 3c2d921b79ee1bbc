/*
 * Tests the Package tab, which holds two PackageFragment pages told apart by their "package"
 * argument. setUp seeds three packages: two for page "1" and one for page "2". start() launches
 * the main screen, records how many account checks the server has logged so far, switches to tab 1
 * and returns page "1". Helpers wait for RecyclerView rows to be bound, tap them like a finger,
 * and read the backend's last order. The tests follow prices through coupons, picked in
 * DiscountActivity or posted as PairInfo events. They also cover ad banners, pay ways shown or
 * hidden by backend flags, and orders paid through Alipay or the WeChat web page.
 */
package com.tl.sun.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.holder.PairInfo;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.discount.activity.DiscountActivity;
import com.tl.sun.module.home.dialog.WXPayDialogFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.PaymentEndpoints;
import com.tl.sun.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The Package tab of the main screen: the packages, their price with coupons, the order and its payment. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "h800dp") // a phone tall enough for the list above the pay rows
public class PackageFragmentTest {
    /**
     * Computed once when the class loads, this is the expiry date for coupons that must still be
     * valid. Lapsed coupons use yesterday instead.
     */
    private static final LocalDate NEXT_YEAR = LocalDate.now().plusYears(1);
    private StandInServer server;
    private Backend backend;
    private Backend.Account account;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /** The account checks asked before the tab was shown. */
    private int checks;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000051");
        server = started[0];
        backend = server.backend();
        // The first number is the price the pay bar shows, as ¥ 30, ¥ 80 and ¥ 60. The type string
        // decides which page lists the package.
        backend.addPackage("1", "高级月卡", 30, 45, 30);
        backend.addPackage("1", "高级季卡", 80, 135, 90);
        backend.addPackage("2", "独享月卡", 60, 90, 30);
    }

    /** The main screen from the launcher, on its Package tab; the senior page. */
    private PackageFragment start() {
        controller = MainScreen.launch();
        main = controller.get();
        MainScreen.answered();
        // The count is taken after launch but before switching tabs, so the first test can check
        // that showing the tab adds exactly one check.
        checks = checks();
        ((ViewPager) main.findViewById(R.id.cvp_main_top)).setCurrentItem(1);
        MainScreen.answered();
        return page("1");
    }

    private int checks() {
        // Counts exact matches of the logged request line, so a different method or path does not
        // count.
        return java.util.Collections.frequency(server.log, "POST /api/account/chk_account_enable");
    }

    private PackageFragment page(String type) {
        for (Fragment fragment : MainLooper.fragments(main.getSupportFragmentManager())) {
            // The pages are told apart by their "package" argument. If none matches, an
            // AssertionError fails the test with the missing type.
            if (fragment instanceof PackageFragment && type.equals(fragment.getArguments().getString("package"))) {
                return (PackageFragment) fragment;
            }
        }
        throw new AssertionError("no package page " + type);
    }

    private static <T extends View> T view(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    private static View row(Fragment page, int list, int position) {
        RecyclerView rows = view(page, list);
        // Polls at most 10 frames of 20 ms each, 200 ms in all, for the holder to be bound. If it
        // is still missing after that, the next line throws a NullPointerException.
        for (int frame = 0; frame < 10 && rows.findViewHolderForAdapterPosition(position) == null; frame++) {
            MainLooper.advance(20);
        }
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row of the list. */
    private static void tap(Fragment page, int list, int position) {
        MainLooper.tap(view(page, list), row(page, list, position));
        MainScreen.answered();
    }

    private void click(Fragment page, int id) {
        MainLooper.click(view(page, id));
        MainScreen.answered();
    }

    private Backend.Order lastOrder() {
        // Throws when no order exists, so call it only after a submit.
        return backend.orders.get(backend.orders.size() - 1);
    }

    @Test
    public void thePackagesArePricedWithTheFirstSelected() {
        PackageFragment page = start();

        // Page "1" lists only the two type-"1" packages. The third package goes to page "2", which
        // is priced at ¥ 60 below.
        assertEquals(2, ((RecyclerView) view(page, R.id.rv_package_list)).getAdapter().getItemCount());
        assertEquals("高级月卡", ((TextView) row(page, R.id.rv_package_list, 0).findViewById(R.id.tv_package_name)).getText().toString());
        assertTrue(row(page, R.id.rv_package_list, 0).isSelected());
        assertEquals(View.VISIBLE, view(page, R.id.rl_package_pay).getVisibility());
        assertEquals("¥ 30", text(page, R.id.tv_pay_money));
        assertEquals("高级月卡  |  终端数:2", text(page, R.id.tv_pay_desc));
        // Alipay is the pay way selected by default.
        assertTrue(view(page, R.id.iv_packageg_alipay).isSelected());
        assertEquals("¥ 60", text(page("2"), R.id.tv_pay_money));
        assertEquals(checks + 1, checks()); // the tab checks the account when shown
    }

    @Test
    public void aRowTapSelectsItAndReprices() {
        PackageFragment page = start();

        tap(page, R.id.rv_package_list, 1);

        assertTrue(row(page, R.id.rv_package_list, 1).isSelected());
        assertFalse(row(page, R.id.rv_package_list, 0).isSelected());
        assertEquals("¥ 80", text(page, R.id.tv_pay_money));
        assertEquals("高级季卡  |  终端数:2", text(page, R.id.tv_pay_desc));
    }

    @Test
    public void aListWithNoPackagesHidesThePayBar() {
        // With no packages at all, the pay bar is hidden.
        backend.packages.clear();
        PackageFragment page = start();

        assertEquals(View.GONE, view(page, R.id.rl_package_pay).getVisibility());
    }

    @Test
    public void theAdsShowOnTheirRowsAndOnTheBanner() {
        // Placement 0 is the banner, which carries a page URL. Placement 1, as the inline note
        // says, marks the first row.
        backend.addAd("pay", 0, "1", StandInServer.BASE_URL + "page/offer");
        backend.addAd("pay", 1, "2", "package"); // place 1: the first row
        PackageFragment page = start();

        assertEquals(View.VISIBLE, row(page, R.id.rv_package_list, 0).findViewById(R.id.iv_tc_ad).getVisibility());
        assertEquals(View.VISIBLE, view(page, R.id.rl_package_ad).getVisibility());

        click(page, R.id.rl_package_ad);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(StandInServer.BASE_URL + "page/offer", ((WebEntity) web.getSerializableExtra("webview")).getUrl());

        click(page, R.id.iv_home_close);
        assertEquals(View.GONE, view(page, R.id.rl_package_ad).getVisibility());
    }

    @Test
    public void theCouponPickerListsTheCouponsAndTheOnePickedPricesThePackage() {
        // A valid 5 coupon and a lapsed 10 coupon. The opening price of 30 − 5 = 25 shows that the
        // valid one is applied by itself and the lapsed one is skipped.
        Backend.UserCoupon five = backend.addCoupon(account, 5, "", NEXT_YEAR);
        backend.addCoupon(account, 10, "", LocalDate.now().minusDays(1));
        PackageFragment page = start();
        assertEquals("¥ 25", text(page, R.id.tv_pay_money));

        click(page, R.id.rl_package_discount);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so the test builds the picker activity from it by
        // hand.
        DiscountActivity picker = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        MainScreen.answered();
        Fragment list = picker.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The lapsed 10 coupon sits at row 1 of the picker's list.
        assertEquals("10元优惠券", ((TextView) row(list, R.id.rv_discount_list, 1).findViewById(R.id.tv_discount_name)).getText().toString());

        // the lapsed one is refused there
        tap(list, R.id.rv_discount_list, 1);
        assertTrue(ShadowToast.showedToast(picker.getString(R.string.xoupon_lapse)));
        assertFalse(picker.isFinishing());

        // the user types the name of the one who recommended the app
        backend.addAccount("13800000052", "pw");
        ((EditText) view(list, R.id.et_discount_content)).setText("13800000052");
        // Confirming with the phone number of an existing account finishes the picker while
        // keeping the ￥5 discount and the ¥ 25 price.
        click(list, R.id.tv_discount_confirm);
        assertTrue(picker.isFinishing());
        assertEquals("￥5", text(page, R.id.tv_package_discount));
        assertEquals("¥ 25", text(page, R.id.tv_pay_money));
        assertEquals("高级月卡  |  终端数:2  |  已优惠5元", text(page, R.id.tv_pay_desc));

        // The same intent opens a second picker. Tapping row 0, the 5 coupon, finishes that
        // picker, and the order then carries that coupon.
        DiscountActivity again = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        MainScreen.answered();
        tap(again.getSupportFragmentManager().findFragmentById(R.id.fragment_container), R.id.rv_discount_list, 0);
        assertTrue(again.isFinishing());
        click(page, R.id.tv_pay_submit);
        assertEquals(five, lastOrder().coupon);
    }

    @Test
    public void aCodeThatCannotBeUsedIsToldAndThePriceStaysWhole() {
        Backend.UserCoupon lapsed = backend.addCoupon(account, 5, "", LocalDate.now().minusDays(1));
        Backend.UserCoupon other = backend.addCoupon(account, 5, "2", NEXT_YEAR);
        PackageFragment page = start();
        // The "1" in the event aims the pick at page "1". A lapsed number brings the backend's
        // COUPON_LAPSED toast and leaves the price whole at 30.
        EventBus.getDefault().post(new PairInfo(lapsed.number, "1"));
        MainScreen.answered();
        assertEquals(PaymentEndpoints.COUPON_LAPSED, ShadowToast.getTextOfLatestToast());
        assertEquals("", text(page, R.id.tv_package_discount));
        assertEquals("¥ 30", text(page, R.id.tv_pay_money));
        // the other page's pick is not this page's
        EventBus.getDefault().post(new PairInfo(other.number, "2"));
        MainScreen.answered();
        assertEquals("¥ 30", text(page, R.id.tv_pay_money));
        assertEquals("¥ 55", text(page("2"), R.id.tv_pay_money));

        click(page, R.id.tv_pay_submit);
        // The order records no coupon and the full 30.
        assertNull(lastOrder().coupon);
        assertEquals(30, lastOrder().money);
    }

    @Test
    public void alipayMakesTheOrderAndBillingAnswersUnpaid() {
        // A single valid coupon of 10 is applied by itself with a toast: 30 − 10 = 20.
        backend.addCoupon(account, 10, "", NEXT_YEAR);
        PackageFragment page = start();
        // the coupon is used by itself
        assertTrue(ShadowToast.showedToast("已为您自动使用10元优惠券"));
        assertEquals("￥10", text(page, R.id.tv_package_discount));
        assertEquals("¥ 20", text(page, R.id.tv_pay_money));
        assertEquals("高级月卡  |  终端数:2  |  已优惠10元", text(page, R.id.tv_pay_desc));
        MainLooper.advance(3000); // the Alipay SDK refuses a second pay within 3 s of the last (of the device's start)

        click(page, R.id.tv_package_submit);

        MainLooper.until("Alipay's answer", () -> ShadowToast.showedToast(main.getString(R.string.pay_fial)));
        Backend.Order order = lastOrder();
        assertEquals(20, order.money);
        assertFalse(order.paid);
        assertTrue(server.log.contains("POST /core/unionpay/api_ali_sign"));
        // useDays stays at the fresh account's 3 because no time is added for an unpaid order.
        assertEquals(3, account.useDays);
        MainScreen.answered();
        assertEquals("¥ 20", text(page, R.id.tv_pay_money)); // priced again
    }

    @Test
    public void wechatPaysOnItsPageAndAfterwardsTheUserSaysHowItWent() {
        PackageFragment page = start();
        // Choosing WeChat moves the selection from Alipay to WeChat.
        click(page, R.id.rl_package_wechat);
        assertTrue(view(page, R.id.iv_package_wechat).isSelected());
        assertFalse(view(page, R.id.iv_packageg_alipay).isSelected());

        click(page, R.id.tv_pay_submit);
        Backend.Order order = lastOrder();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The pay page is opened with the order's id in its URL and the extra "type" set to "pay".
        assertEquals("http://pay.example/ip/app/wxpay?order_id=" + order.id, ((WebEntity) intent.getSerializableExtra("webview")).getUrl());
        assertEquals("pay", intent.getStringExtra("type"));
        assertFalse(order.paid);

        // the pay page is left, the user is back on the main screen and is asked
        Robolectric.buildActivity(WebViewActivity.class, intent).setup().pause().stop().destroy();
        controller.pause().resume();
        WXPayDialogFragment asked = (WXPayDialogFragment) main.getSupportFragmentManager().findFragmentByTag("type");
        // The backend marks the order paid before the user answers, so "success" finds the paid
        // order. The time 33 is the fresh account's 3 days plus 30.
        backend.pay(order); // billing's report comes
        MainLooper.click(asked.getDialog().findViewById(R.id.tv_success));
        MainScreen.answered();
        MainLooper.until("the new time", () -> ((TextView) main.findViewById(R.id.tv_home_time)).getText().toString().equals("33天后到期"));

        // The "pay" event and another resume bring the dialog up again for the close path.
        EventBus.getDefault().post(new AddressInfo("pay"));
        controller.pause().resume();
        asked = (WXPayDialogFragment) main.getSupportFragmentManager().findFragmentByTag("type");
        // The log size is taken here so the checks below only look at requests made after the
        // close.
        int asks = server.log.size();
        MainLooper.click(asked.getDialog().findViewById(R.id.tv_close));
        MainScreen.answered();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("type"));
        assertTrue(server.log.subList(asks, server.log.size()).contains("POST /core/bus/gateway"));
        // Closing asks the gateway but does not ask for the user info again.
        assertFalse(server.log.subList(asks, server.log.size()).contains("POST /api/ucenter/check_user_info"));
    }

    @Test
    public void aPayWayTheServerHidesIsNotOffered() {
        // wxBtn "0" hides the WeChat row, and Alipay stays selected.
        backend.wxBtn = "0";
        PackageFragment page = start();
        assertEquals(View.GONE, view(page, R.id.rl_package_wechat).getVisibility());
        assertTrue(view(page, R.id.iv_packageg_alipay).isSelected());
    }

    @Test
    public void withBothPayWaysHiddenThePageStillShowsItsPackages() {
        // With both pay ways hidden, the packages are still listed and priced.
        backend.alipayBtn = "0";
        backend.wxBtn = "0";
        PackageFragment page = start();
        assertEquals(View.GONE, view(page, R.id.rl_package_wechat).getVisibility());
        assertEquals(View.GONE, view(page, R.id.rl_package_alipay).getVisibility());
        assertEquals("¥ 30", text(page, R.id.tv_pay_money));
    }

    @Test
    public void withOnlyWechatByItsPageThatPageOfTheServerIsUsed() {
        backend.alipayBtn = "0";
        // With wxBtn "2" the backend's wxUrl is used. The expected URL is that address without its
        // "/index.html" tail, plus order_id.
        backend.wxBtn = "2";
        backend.wxUrl = StandInServer.BASE_URL + "ip/app/wxpay/index.html";
        PackageFragment page = start();
        assertEquals(View.GONE, view(page, R.id.rl_package_alipay).getVisibility());
        click(page, R.id.tv_pay_submit);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StandInServer.BASE_URL + "ip/app/wxpay?order_id=" + lastOrder().id,
                ((WebEntity) intent.getSerializableExtra("webview")).getUrl());
    }
}
