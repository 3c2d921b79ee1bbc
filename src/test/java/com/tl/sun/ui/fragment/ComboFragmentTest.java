/*
 * Covers the buy tab, the order screen PackageTypeActivity and the quota screen MealActivity
 * against a StandInServer backend that setUp seeds with one account and one type "1" package
 * priced 30. order() logs in, opens the order for that package and waits until its price has
 * loaded, and every order test starts from it. WeChat's answer to a payment is sent through the
 * WeChat SDK's own message call, and the intent that call starts is caught and run as
 * WXPayEntryActivity. Outcomes are read from the screens' texts and from the backend's oldOrders
 * and coupons. The tall screen from @Config matters because names() reads only the rows a list has
 * laid out.
 */
package com.tl.sun.ui.fragment;

import static com.tl.sun.server.MainLooper.tap;
import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.filled;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.row;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static com.tl.sun.ui.activity.OldMainScreen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.MealActivity;
import com.tl.sun.ui.activity.OldMainScreen;
import com.tl.sun.ui.activity.PackageTypeActivity;
import com.tl.sun.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The old version's buy tab ("购买"), the order screen with its coupons and payments, and the quota screen. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class ComboFragmentTest {
    private StandInServer server;
    private Backend backend;
    private Backend.Account account;
    private Backend.OldPackage month;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        account = backend.addAccount("alice", "secret1");
        month = backend.addOldPackage("1", "高级月卡", 30);
    }

    private PackageTypeActivity order() {
        OldMainScreen.logIn("alice", "secret1");
        // The package id goes in as a string and the type as the package's name, the same extras
        // the buy tab's submit button sends.
        Intent intent = new Intent(app(), PackageTypeActivity.class).putExtra("package_id", String.valueOf(month.id)).putExtra("type", month.name);
        PackageTypeActivity order = Robolectric.buildActivity(PackageTypeActivity.class, intent).setup().get();
        // The price text stays empty until the server's answer arrives, so it is polled for.
        MainLooper.until("the order's price", () -> !text(order.findViewById(R.id.tv_type_money)).isEmpty());
        return order;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only the rows the RecyclerView has laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i).findViewById(R.id.tv_package_name)));
        }
        return names;
    }

    @Test
    public void eachPageListsAtMostThreePackagesOfItsTypeAndBuyingOneOpensItsOrder() {
        // Three more type "1" packages make four in all; the first page lists only the first three
        // in the order they were added, so the year card does not appear.
        backend.addOldPackage("1", "高级季卡", 80);
        backend.addOldPackage("1", "高级半年卡", 150);
        backend.addOldPackage("1", "高级年卡", 280);
        // A type "2" package goes on the second page by itself.
        backend.addOldPackage("2", "独享月卡", 60);
        MainActivity main = OldMainScreen.main("alice", "secret1");
        ComboFragment combo = OldMainScreen.tab(main, "购买");
        ViewPager pages = combo.getView().findViewById(R.id.vp_combo_bottom);
        RecyclerView senior = filled(((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView().findViewById(R.id.rv_pay_list));
        assertEquals(List.of("高级月卡", "高级季卡", "高级半年卡"), names(senior));
        RecyclerView exclusive = filled(((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.rv_pay_list));
        assertEquals(List.of("独享月卡"), names(exclusive));

        // Tapping the submit button of the first row opens the order for the month card.
        tap(senior, row(senior, 0).findViewById(R.id.tv_package_submit));
        Intent order = next(PackageTypeActivity.class);
        assertEquals(String.valueOf(month.id), order.getStringExtra("package_id"));
        assertEquals("高级月卡", order.getStringExtra("type"));
    }

    @Test
    public void theOrderIsPricedForThePayMethodAndACouponOfTheAccount() {
        // Two 5-yuan coupons for the account, one marked used, so the order screen can be checked
        // against both a valid and a spent coupon.
        Backend.OldCoupon five = backend.addOldCoupon(account, 5);
        Backend.OldCoupon used = backend.addOldCoupon(account, 5);
        used.used = true;
        PackageTypeActivity order = order();
        assertEquals("高级月卡", text(order.findViewById(R.id.tv_type_name)));
        assertEquals("alice", text(order.findViewById(R.id.tv_type_account)));
        assertEquals("1", text(order.findViewById(R.id.tv_type_num)));
        // With a package price of 30, the price first shown is 29.0, the same as after choosing
        // Alipay below; choosing WeChat Pay shows 30.
        assertEquals("￥29.0", text(order.findViewById(R.id.tv_type_money)));
        MainLooper.click(order.findViewById(R.id.rl_type_wx));
        assertEquals("￥30", text(order.findViewById(R.id.tv_type_money)));
        MainLooper.click(order.findViewById(R.id.rl_type_alipay));
        assertEquals("￥29.0", text(order.findViewById(R.id.tv_type_money)));

        MainLooper.click(order.findViewById(R.id.tv_type_coupon));
        assertEquals(View.VISIBLE, order.findViewById(R.id.rl_type_coupon).getVisibility());
        EditText code = order.findViewById(R.id.et_pay_code);
        // A code that does not exist is rejected with a toast and the field is cleared; the spent
        // coupon is rejected the same way.
        code.setText("Q000000");
        MainLooper.click(order.findViewById(R.id.tv_pay_save));
        toast("优惠券不存在");
        assertEquals("", code.getText().toString());
        code.setText(used.number);
        MainLooper.click(order.findViewById(R.id.tv_pay_save));
        toast("该券已失效");
        assertEquals("", code.getText().toString());
        code.setText(five.number);
        MainLooper.click(order.findViewById(R.id.tv_pay_save));
        // The valid coupon is checked by the server, so the new price is polled for: 29.0 minus
        // the coupon's 5 gives 24.0.
        MainLooper.until("the price with the coupon", () -> text(order.findViewById(R.id.tv_type_money)).equals("￥24.0"));
    }

    @Test
    public void alipayIsAskedToPayTheOrderWhichStaysUnpaid() {
        PackageTypeActivity order = order();
        MainLooper.click(order.findViewById(R.id.tv_pay_submit));
        // The order is placed at 29.0, the price of the default pay method; no payment completes
        // here, so the app shows its failure string and the order stays open and unpaid.
        MainLooper.until("Alipay's order", () -> server.log.contains("POST /core/unionpay/api_ali_sign"));
        Backend.OldOrder placed = backend.oldOrders.values().iterator().next();
        assertEquals(29.0, placed.money, 0);
        toast(order.getString(R.string.pay_other_fial));
        assertFalse(placed.paid);
        assertFalse(order.isFinishing());
    }

    @Test
    public void weChatPayOpensThePayPageAndWeChatsAnswerClosesTheOrderOnlyWhenPaid() {
        PackageTypeActivity order = order();
        MainLooper.click(order.findViewById(R.id.rl_type_wx));
        EditText code = order.findViewById(R.id.et_pay_code);
        MainLooper.click(order.findViewById(R.id.tv_pay_submit));
        // WeChat Pay opens a web page whose URL carries the new order's id, and the order was
        // placed at 30.
        Intent page = next(com.tl.sun.module.web.activity.WebViewActivity.class);
        Backend.OldOrder placed = backend.oldOrders.values().iterator().next();
        assertEquals("http://pay.example/ip/app/wxpay?order_id=" + placed.id, ((WebEntity) page.getSerializableExtra("webview")).getUrl());
        assertEquals(30.0, placed.money, 0);

        // Text is typed into the coupon field so the test can see that a cancel answer clears it
        // while leaving the order open.
        code.setText("typed");
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        assertEquals("", code.getText().toString());
        assertFalse(order.isFinishing());

        // A success answer finishes both the entry screen and the order screen; the backend's
        // order is still unpaid because only the app's screens took part.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatAnswers(BaseResp.ErrCode.ERR_OK)).setup().get();
        assertTrue(entry.isFinishing());
        assertTrue(order.isFinishing());
        assertFalse(placed.paid);
    }

    @Test
    public void theQuotaScreenShowsWhenTheTimeEndsAndWhatIsLeft() {
        // The account is given 12 days left, which the quota screen must show.
        account.useDays = 12;
        OldMainScreen.logIn("alice", "secret1");
        MealActivity meal = Robolectric.buildActivity(MealActivity.class).setup().get();
        MainLooper.until("the quota", () -> text(meal.findViewById(R.id.tv_meal_residue)).equals("12天"));
        // oldExpiry is in seconds, so it is multiplied by 1000 for the formatter; only the first
        // ten characters, the date, are compared.
        String end = com.tl.sun.utils.common.TimeUtils2.formatTime(backend.oldExpiry(account) * 1000, com.tl.sun.utils.common.TimeUtils2.DATE_FORMAT);
        assertEquals(end.substring(0, 10), text(meal.findViewById(R.id.tv_meal_end)).substring(0, 10));
    }

    /** The WeChat app's part: its answer to a payment, as it hands it to the app. */
    private static Intent weChatAnswers(int errCode) {
        // The payment answer carries the given error code and a prepay id, and is written into a
        // Bundle as the SDK expects.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The bundle also gets the key and value that the SDK's receiving side reads as the
        // answer's token.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // Sending targets WXPayEntryActivity of this app; the started intent is then caught with
        // next, and the caller runs it as that screen.
        MMessageActV2.send(app(), args);
        return next(WXPayEntryActivity.class);
    }
}
