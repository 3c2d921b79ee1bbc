package com.tl.sun.module.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.SettingType;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.module.home.fragment.PackageFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.activity.MeActivity;
import com.tl.sun.module.me.activity.VerifiedCompanyActivity;
import com.tl.sun.module.me.activity.VerifiedPersonalActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.language.CommSharedUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The main screen's dialogs (module/home/dialog), each opened where the app opens it, and their buttons. */
@RunWith(StandInTestRunner.class)
public class HomeDialogsTest {
    private StandInServer server;
    private Backend backend;
    /**
     * The backend's record for the logged-in number; tests change its phone or attach coupons and
     * orders to it.
     */
    private Backend.Account account;
    /** The screen shown: the main screen, or the purchase records. */
    private FragmentActivity main;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        // Each test logs in its own phone number, and the account for it is returned while the
        // server comes back through the array.
        account = MainScreen.freshLogin(started, "13800000061");
        server = started[0];
        backend = server.backend();
    }

    private void launch() {
        // launch goes through MainScreen's launcher path, while again builds MainActivity
        // directly. Both then let the start-up requests be answered before any dialog is looked
        // for.
        main = MainScreen.launch().get();
        MainScreen.answered();
    }

    /** The main screen started again in the same session. */
    private void again() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainScreen.answered();
    }

    /**
     * Returns the first fragment of the given type in the shown screen's fragment manager, or null
     * if none is attached. The tests read that null as the dialog having been dismissed.
     */
    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Taps the button of the dialog shown, and lets the app handle what follows. */
    private void tap(DialogFragment dialog, int id) {
        // MainScreen.answered after the click lets the requests the button sends be answered, so
        // the checks that follow see their result.
        MainLooper.click(dialog.getDialog().findViewById(id));
        MainScreen.answered();
    }

    private String startedScreen() {
        // Each call takes the next started activity off the shadow's queue, so two calls in a row
        // see two different starts.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    private int page() {
        // The index of the top pager: 0 is Home, and 1 is the page the coupon and no-phone tests
        // expect, where PackageFragment is read.
        return ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem();
    }

    @Test
    public void theActivityPopupOpensItsAdOrCloses() {
        backend.addAd("index", 1, "2", "package");
        backend.addAd("index", 24, "1", StandInServer.BASE_URL + "page/activity"); // the popup's place
        launch();
        // Closing the popup starts no screen, which the null next activity confirms.
        tap(dialog(ActiveDialogFragment.class), R.id.iv_active_close);
        assertNull(dialog(ActiveDialogFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());

        // A new start shows the popup again, so its ad tap can be checked in the same test.
        again();
        tap(dialog(ActiveDialogFragment.class), R.id.iv_active);
        Intent web = shadowOf(main).getNextStartedActivity();
        // The ad's link reaches the web screen inside a WebEntity stored under the webview extra.
        assertEquals(StandInServer.BASE_URL + "page/activity", ((WebEntity) web.getSerializableExtra("webview")).getUrl());
        assertNull(dialog(ActiveDialogFragment.class));
    }

    @Test
    public void theRealNamePromptOpensEitherVerification() {
        backend.realNameRequired = true;
        launch();
        // When real names are required, the prompt's close icon is hidden, so only the two
        // verification buttons lead out of it.
        assertEquals(View.GONE, dialog(AppVerifiedDialog.class).getDialog().findViewById(R.id.iv_update_close).getVisibility());
        // verified_status is stored as the string "false", not as a boolean.
        assertEquals("false", CommSharedUtil.getInstance(main).getString("verified_status"));
        tap(dialog(AppVerifiedDialog.class), R.id.tv_verified_personal);
        assertEquals(VerifiedPersonalActivity.class.getName(), startedScreen());
        assertNull(dialog(AppVerifiedDialog.class));

        // back on the Home tab it is asked again
        MainLooper.click(((CommonTabLayout) main.findViewById(R.id.ctl_main_bottom)).getChildAt(2));
        // Tab 2 and then tab 0: leaving Home and coming back is what shows the prompt again, and
        // the 100 ms advance lets it appear.
        MainLooper.click(((CommonTabLayout) main.findViewById(R.id.ctl_main_bottom)).getChildAt(0));
        MainLooper.advance(100);
        tap(dialog(AppVerifiedDialog.class), R.id.tv_verified_company);
        assertEquals(VerifiedCompanyActivity.class.getName(), startedScreen());
        assertNull(dialog(AppVerifiedDialog.class));

        EventBus.getDefault().post(new CountInfo(996)); // and when a verification page closes
        MainLooper.advance(10);
        // The event alone, without any tab switch, brings the prompt back.
        assertNotNull(dialog(AppVerifiedDialog.class));
    }

    @Test
    public void theRealNamePromptThatIsNotRequiredCloses() {
        // logged in by phone, under another name than the stored one: the prompt comes that day
        account.phone = "13900000061";
        AccountModel.getInstance().setName(account.phone);
        AccountModel.getInstance().writeToCache();
        launch();
        // The day the prompt was shown is stored under verified_show as today's ISO date, and
        // again relies on it to skip the prompt.
        assertEquals(LocalDate.now().toString(), CommSharedUtil.getInstance(main).getString("verified_show"));
        tap(dialog(AppVerifiedDialog.class), R.id.iv_update_close);
        assertNull(dialog(AppVerifiedDialog.class));
        assertNull(shadowOf(main).getNextStartedActivity());

        again(); // once a day
        assertNull(dialog(AppVerifiedDialog.class));
    }

    @Test
    public void theNotificationPromptOpensTheAppsNotificationSettingsOrCloses() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off on the device, the notification prompt is offered on
        // start.
        shadowOf(notifications).setNotificationsEnabled(false);
        launch();
        tap(dialog(NotifacationDialogFragment.class), R.id.tv_dialog_open);
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(dialog(NotifacationDialogFragment.class));
        // 1 is stored as the version the prompt was shown for. Resetting it to 0 below makes the
        // stored version differ, so the prompt returns.
        assertEquals(1, CommSharedUtil.getInstance(main).getInt("app_version"));
        again(); // once a version
        assertNull(dialog(NotifacationDialogFragment.class));

        CommSharedUtil.getInstance(main).putInt("app_version", 0); // a new version
        again();
        tap(dialog(NotifacationDialogFragment.class), R.id.rl_dialog_close);
        assertNull(dialog(NotifacationDialogFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theDueCouponLeadsToThePackagesPricedWithItOrCloses() {
        backend.addPackage("1", "高级月卡", 38, 45, 30);
        backend.addCoupon(account, 20, "", LocalDate.now().plusDays(30)); // the one priced with first
        backend.dueCoupon(account, "12", "2030-01-01", false);
        launch();
        // The coupon dialog comes after the other start-up work, so the test waits for it instead
        // of checking straight away.
        MainLooper.until("the coupon", () -> dialog(GeneralDiscountDialogFragment.class) != null);
        assertEquals("12", ((TextView) dialog(GeneralDiscountDialogFragment.class).getDialog().findViewById(R.id.tv_dialog_money)).getText().toString());
        assertFalse(CommSharedUtil.getInstance(main).getBoolean("update_show", true)); // no newer version
        tap(dialog(GeneralDiscountDialogFragment.class), R.id.tv_dialog_pay);
        // The pay button moves the top pager to page 1, the packages.
        assertEquals(1, page());
        assertNull(dialog(GeneralDiscountDialogFragment.class));
        PackageFragment packages = MainScreen.page((MainActivity) main, PackageFragment.class);
        // 26 is the package's 38 less the dialog's 12, so the packages page is priced with the due
        // coupon rather than with the 20 one.
        assertEquals("¥ 26", ((TextView) packages.getView().findViewById(R.id.tv_pay_money)).getText().toString());

        again();
        MainLooper.until("the coupon", () -> dialog(GeneralDiscountDialogFragment.class) != null);
        tap(dialog(GeneralDiscountDialogFragment.class), R.id.rl_dialog_close);
        assertNull(dialog(GeneralDiscountDialogFragment.class));
        // Closing the coupon dialog leaves the pager on Home.
        assertEquals(0, page());
    }

    @Test
    public void theSentCouponOpensMyCouponsOrCloses() {
        // The final true makes this a sent coupon, which opens the second coupon dialog. With
        // false, as in the test above, the priced one opens instead.
        backend.dueCoupon(account, "20", "2030-01-01", true);
        launch();
        MainLooper.until("the coupon", () -> dialog(GeneralDiscountTwoDialogFragment.class) != null);
        tap(dialog(GeneralDiscountTwoDialogFragment.class), R.id.iv_click);
        assertNull(dialog(GeneralDiscountTwoDialogFragment.class));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The coupon page is asked for through the jump_type extra.
        assertEquals(SettingType.DISCOUNT, intent.getSerializableExtra("jump_type"));

        // The started intent is replayed to build MeActivity, so the list shows what that page
        // shows for the account.
        MeActivity mine = Robolectric.buildActivity(MeActivity.class, intent).setup().get();
        MainScreen.answered();
        MainLooper.advance(20);
        RecyclerView list = mine.findViewById(R.id.rv_discount_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The single listed coupon is named from its amount of 20.
        assertEquals("20元优惠券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_discount_name)).getText().toString());

        again();
        MainLooper.until("the coupon", () -> dialog(GeneralDiscountTwoDialogFragment.class) != null);
        tap(dialog(GeneralDiscountTwoDialogFragment.class), R.id.iv_close);
        assertNull(dialog(GeneralDiscountTwoDialogFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aWechatUserBindsAPhoneWithTheImageAndSmsCodes() {
        // A login type of 2 together with WeChat ids, cached before launch, is what brings up the
        // binding dialog on start.
        AccountModel.getInstance().setLoginType("2");
        AccountModel.getInstance().setOpenId("open-61");
        AccountModel.getInstance().setUnionid("union-61");
        AccountModel.getInstance().writeToCache();
        launch();
        // wx_bind counts the times the dialog was offered; after one start it is 1.
        assertEquals(1, CommSharedUtil.getInstance(main).getInt("wx_bind")); // asked once
        WxBindDialogFragment bind = dialog(WxBindDialogFragment.class);
        View form = bind.getDialog().findViewById(R.id.et_regist_regist).getRootView();
        EditText phone = form.findViewById(R.id.et_regist_regist);
        EditText image = form.findViewById(R.id.et_regist_verify);
        EditText sms = form.findViewById(R.id.et_regist_code);

        // Tapping next with no number only toasts the request for a phone.
        tap(bind, R.id.tv_regist_next);
        assertEquals(main.getString(R.string.t_input_phone), ShadowToast.getTextOfLatestToast());
        phone.setText("13900000062");
        tap(bind, R.id.rl_regist_close); // clears the number
        assertEquals("", phone.getText().toString());

        phone.setText("13900000062");
        // Picks whichever of 0000 and 1111 differs from the backend's current image code, so this
        // first request is sure to be refused.
        image.setText("0000".equals(backend.imageCode()) ? "1111" : "0000");
        tap(bind, R.id.bt_regist_code);
        assertEquals("请先输入图形验证码", ShadowToast.getTextOfLatestToast());
        // After the refused code, the image row stays shown for a second try.
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_verity).getVisibility());

        image.setText(backend.imageCode()); // the new image
        tap(bind, R.id.bt_regist_code);
        // The code button is disabled once the SMS code request succeeds.
        assertFalse(form.findViewById(R.id.bt_regist_code).isEnabled());
        tap(bind, R.id.tv_regist_next);
        assertEquals(main.getString(R.string.t_input_phone_code), ShadowToast.getTextOfLatestToast());
        // rst_pass is the purpose under which the backend keeps this number's SMS code.
        sms.setText(backend.smsCode("rst_pass", "13900000062"));
        tap(bind, R.id.tv_regist_next);

        assertEquals("手机号码绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000062", UserModel.getInstance().getPhone());
        // The backend also finds an account under the new number, so the binding reached the
        // server and not only the local model.
        assertEquals("13900000062", backend.accountByPhone("13900000062").phone);
        assertNull(dialog(WxBindDialogFragment.class));
    }

    @Test
    public void theNoPhoneNoticeLeadsToBindingToThePackagesOrToSupport() {
        launch();
        // The notice is opened anew before each of its three buttons, because each tap closes it;
        // the 10 ms advance lets it show.
        UIHelper.showWxBindDialog(main, backend.supportQq);
        MainLooper.advance(10);
        tap(dialog(WxNoBindDialogFragment.class), R.id.tv_to_phone);
        assertEquals(main.getString(R.string.install_qq), ShadowToast.getTextOfLatestToast()); // no QQ on the device
        assertNull(dialog(WxNoBindDialogFragment.class));

        UIHelper.showWxBindDialog(main, backend.supportQq);
        MainLooper.advance(10);
        tap(dialog(WxNoBindDialogFragment.class), R.id.tv_to_pay);
        // The packages button moves the top pager to page 1.
        assertEquals(1, page());

        UIHelper.showWxBindDialog(main, backend.supportQq);
        MainLooper.advance(10);
        tap(dialog(WxNoBindDialogFragment.class), R.id.tv_to_bind);
        // Half a second lets the binding dialog follow the notice.
        MainLooper.advance(500);
        assertNotNull(dialog(WxBindDialogFragment.class));
    }

    /** The purchase records with an unpaid order; its pay button tapped. */
    private void payAnOrder() {
        launch();
        // The order is added after launch but before the records page is built, so that page's
        // first load lists it.
        Backend.Order order = backend.addOrder(account, backend.addPackage("1", "高级月卡", 30, 45, 30), null, 30);
        // From here on, main is the records page, so dialog and checked search that activity.
        main = Robolectric.buildActivity(MeActivity.class, MeActivity.createIntent(main, SettingType.BUYRECORD)).setup().get();
        MainScreen.answered();
        MainLooper.advance(20);
        RecyclerView records = main.findViewById(R.id.rv_buy_list);
        assertEquals("订单号：" + order.id, ((TextView) records.getChildAt(0).findViewById(R.id.tv_buy_id)).getText().toString());
        MainLooper.click(records.getChildAt(0).findViewById(R.id.tv_to_pay));
        MainLooper.advance(10);
    }

    private boolean checked(int id) {
        // Reads a check box of the pay-way dialog that is currently shown.
        return ((CheckBox) dialog(SelectPayTypeDialogFragment.class).getDialog().findViewById(id)).isChecked();
    }

    @Test
    public void theOrdersPayWayIsPickedAndItIsPaidThatWay() {
        payAnOrder();
        // Alipay starts out checked.
        assertTrue(checked(R.id.cb_pay_alipay));
        tap(dialog(SelectPayTypeDialogFragment.class), R.id.ll_pay_wechat);
        // Tapping the WeChat row moves the check, leaving one way checked.
        assertTrue(checked(R.id.cb_pay_wechat));
        assertFalse(checked(R.id.cb_pay_alipay));

        tap(dialog(SelectPayTypeDialogFragment.class), R.id.tv_dialog_open);
        assertNull(dialog(SelectPayTypeDialogFragment.class));
        WebEntity page = (WebEntity) shadowOf(main).getNextStartedActivity().getSerializableExtra("webview");
        // The pay page address carries the id of the backend's first order.
        assertEquals("http://pay.example/ip/app/wxpay?order_id=" + backend.orders.get(0).id, page.getUrl());
        // The flag brings the user back to the records after paying.
        assertTrue(page.isHadBackTopicPlaza()); // back to the records afterwards
    }

    @Test
    public void aPayWayTheServerHidesIsNotOfferedAndTheOtherIsChecked() {
        // A wxBtn of "0" from the server hides the WeChat row.
        backend.wxBtn = "0";
        payAnOrder();
        SelectPayTypeDialogFragment choice = dialog(SelectPayTypeDialogFragment.class);
        assertEquals(View.GONE, choice.getDialog().findViewById(R.id.ll_pay_wechat).getVisibility());
        assertTrue(checked(R.id.cb_pay_alipay));
        assertFalse(checked(R.id.cb_pay_wechat));

        // Closing the dialog starts no pay page.
        tap(choice, R.id.rl_dialog_close);
        assertNull(dialog(SelectPayTypeDialogFragment.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
