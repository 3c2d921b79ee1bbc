/*
 * Drives the Me tab's pages end to end against a StandInServer backend. Each test starts from the
 * fresh login made in setUp, launches the main screen through MePages, taps one Me-tab row and
 * then checks what the opened page shows and which requests reached the backend's log. The
 * password tests share passwordPage and fillIn: they go through the account page and wait until
 * the backend has issued an image code before filling the form. The small helpers read text from
 * plain views and from RecyclerView rows. toastShows waits on the main looper instead of asserting
 * at once, because toasts can follow answers that arrive asynchronously.
 */
package com.tl.sun.module.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.SettingType;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.module.start.activity.LauncherActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The pages the Me tab opens in MeActivity: account, password, records, terminals, messages, about. */
@RunWith(StandInTestRunner.class)
public class MeActivityTest {
    /**
     * Both are replaced in setUp before every test, so no test sees the accounts, logs or uses of
     * another.
     */
    private StandInServer server;
    private Backend.Account account;
    /**
     * Only open assigns this, and it keeps the main screen for later taps and pager checks. A test
     * that calls MePages.open directly relies on an earlier open having filled it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // freshLogin returns the account and hands the server it started back through this
        // one-element array.
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000061");
        server = started[0];
    }

    /**
     * Launches a new main screen on each call and keeps it in main, then taps the given Me-tab
     * row. The page returned is already set up, and its requests have been answered.
     */
    private Activity open(int row) {
        main = MePages.main();
        return MePages.open(main, row);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks a row by its index among the RecyclerView's attached child views, not by adapter
     * position, so row 0 is the first child laid out.
     */
    private static String rowText(Activity activity, int list, int row, int id) {
        RecyclerView recycler = activity.findViewById(list);
        return ((TextView) recycler.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds; for example 1_700_000_000 seconds
     * becomes 1_700_000_000_000 ms. It then formats that in the default locale and time zone, so
     * the expected text matches whatever zone the tests run in.
     */
    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * Keeps running main-thread work until a toast with exactly this text has been shown, so a
     * toast raised only after a server answer still counts.
     */
    private static void toastShows(String text) {
        MainLooper.until("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    @Test
    public void theAccountPageLeadsToThePasswordAndPhonePages() {
        Activity accountPage = open(R.id.rl_me_modify);
        assertEquals(accountPage.getString(R.string.bind_phong_num), text(accountPage, R.id.tv_text));

        // Both rows are expected to start the same kind of page and differ only in the jump_type
        // extra, so the SettingType in each intent is what tells them apart. Neither page is built
        // here.
        MainLooper.click(accountPage.findViewById(R.id.rl_change_pw));
        Intent password = shadowOf(accountPage).getNextStartedActivity();
        assertEquals(SettingType.PASSWORD, password.getSerializableExtra("jump_type"));
        MainLooper.click(accountPage.findViewById(R.id.rl_change_phone));
        Intent phone = shadowOf(accountPage).getNextStartedActivity();
        assertEquals(SettingType.PHONE, phone.getSerializableExtra("jump_type"));
    }

    /** The password page, opened through the account page. */
    private Activity passwordPage() {
        Activity accountPage = open(R.id.rl_me_modify);
        MainLooper.click(accountPage.findViewById(R.id.rl_change_pw));
        Activity page = MePages.next(accountPage);
        // The password page fetches an image code when it opens. Waiting here means imageCode is
        // non-null before any caller reads it to fill the form.
        MainLooper.until("the image code", () -> server.backend().imageCode() != null);
        return page;
    }

    /**
     * Each call overwrites all four fields and submits, so one page can be submitted again and
     * again with different input.
     */
    private void fillIn(Activity page, String old, String password, String again, String code) {
        ((EditText) page.findViewById(R.id.et_modify_old_password)).setText(old);
        ((EditText) page.findViewById(R.id.et_modify_password)).setText(password);
        ((EditText) page.findViewById(R.id.et_modify_passwords)).setText(again);
        ((EditText) page.findViewById(R.id.et_modify_verify)).setText(code);
        MainLooper.click(page.findViewById(R.id.tv_modify_submit));
    }

    @Test
    public void aChangedPasswordIsTheOneTheNextLoginUses() {
        Activity page = passwordPage();
        // The current password, a matching six-to-twenty-character new one and the backend's own
        // image code satisfy every check, so the request reaches the server.
        fillIn(page, account.password, "newpass61", "newpass61", server.backend().imageCode());

        toastShows("密码修改成功");
        MainLooper.until("the page closing", page::isFinishing);
        // The backend changes the same Account object the test holds, so its password field shows
        // the change directly. The app's cached AccountModel must match it too.
        assertEquals("newpass61", account.password);
        assertEquals("newpass61", AccountModel.getInstance().getPassword());

        // the next start logs in by itself with it
        server.log.clear();
        // The log was cleared just before, so the login entry asserted below can only come from
        // this new launcher start, which logs in with the password AccountModel now holds.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainLooper.until("the main screen", () -> shadowOf(launcher).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.log.contains("POST /api/account/login_v2"));
        // Lets the main screen's own requests finish before the test ends.
        MainScreen.answered();
    }

    @Test
    public void thePasswordFormIsCheckedBeforeItIsSent() {
        Activity page = passwordPage();
        String code = server.backend().imageCode();
        // Each fillIn breaks one rule in turn, each with its own expected toast: an empty old
        // password, an empty new password, a five-character new one (under the six-to-twenty
        // range), a repeat that does not match, and an empty image code.
        fillIn(page, "", "newpass61", "newpass61", code);
        toastShows(page.getString(R.string.t_input_old_password));
        fillIn(page, account.password, "", "", code);
        toastShows(page.getString(R.string.t_input_new_password));
        fillIn(page, account.password, "short", "short", code);
        toastShows("密码长度必须是6~20位");
        fillIn(page, account.password, "newpass61", "newpass62", code);
        toastShows(page.getString(R.string.t_password_no));
        fillIn(page, account.password, "newpass61", "newpass61", "");
        toastShows(page.getString(R.string.t_verify_null));

        // None of the invalid forms may reach the server, so the set-password endpoint must be
        // absent from the log.
        assertFalse(server.log.contains("POST /api/account/set_pass_test"));
    }

    @Test
    public void aWrongOldPasswordOrImageCodeIsRefusedAndThePageStays() {
        Activity page = passwordPage();
        String before = account.password;
        // The right image code with a wrong old password: the refusal comes from the server.
        fillIn(page, "not-it", "newpass61", "newpass61", server.backend().imageCode());
        toastShows("原密码错误");

        // Then the right old password with an image code the backend never issued. After both
        // refusals the page must stay open, and neither the backend account nor the cached one may
        // change.
        fillIn(page, before, "newpass61", "newpass61", "0000x");
        toastShows("图形验证码错误");

        assertEquals(before, account.password);
        assertEquals(before, AccountModel.getInstance().getPassword());
        assertFalse(page.isFinishing());
    }

    @Test
    public void theUseRecordsListTheAccountsUses() {
        // One use, starting at epoch second 1_700_000_000 and lasting 3600, is recorded before the
        // page opens so its first load includes it.
        server.backend().addUse(account, 1_700_000_000L, 3600);
        Activity page = open(R.id.rl_me_use);

        assertEquals(View.GONE, page.findViewById(R.id.ll_use_null).getVisibility());
        assertEquals(time(1_700_000_000L), rowText(page, R.id.rv_use_list, 0, R.id.tv_use_time));
        // The duration cell shows the raw number the backend stored, with no unit or formatting.
        assertEquals("3600", rowText(page, R.id.rv_use_list, 0, R.id.tv_use_duration));
    }

    @Test
    public void withNoUsesTheEmptyPageLeadsToTheHomeTab() {
        Activity page = open(R.id.rl_me_use);
        ((ViewPager) main.findViewById(R.id.cvp_main_top)).setCurrentItem(2);
        // The main pager was moved to item 2 beforehand, so finding item 0 after the tap proves
        // that the empty page's link switched the main screen to its first tab.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_use_null).getVisibility());

        MainLooper.click(page.findViewById(R.id.tv_use_null));

        assertTrue(page.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }

    @Test
    public void theOnlinePageListsTheAccountsTerminalsThisOneFirst() {
        Backend.Session pc = server.backend().signIn(account, "a-pc");
        server.backend().signedInFrom(pc, "10.0.0.8", "pc");
        Activity page = open(R.id.rl_me_equipment);

        RecyclerView list = page.findViewById(R.id.rv_online_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("127.0.0.1", rowText(page, R.id.rv_online_list, 0, R.id.tv_online_type));
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_online_type).isSelected());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_online_status).getVisibility());
        assertEquals("10.0.0.8", rowText(page, R.id.rv_online_list, 1, R.id.tv_online_type));
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_online_type).isSelected());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_online_status).getVisibility());
    }

    @Test
    public void theMessagesPageListsTheMessagesOrSaysThereAreNone() {
        Activity empty = open(R.id.rl_me_message);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_message_null).getVisibility());

        // The message is sent after the first open. The page is then opened again from the same
        // main screen so that it loads the list afresh.
        Backend.Message message = server.backend().sendMessage(account, "您的套餐已到账");
        Activity page = MePages.open(main, R.id.rl_me_message);
        assertEquals(View.GONE, page.findViewById(R.id.ll_message_null).getVisibility());
        assertEquals("您的套餐已到账", rowText(page, R.id.rv_message_list, 0, R.id.tv_message_content));
        assertEquals(time(message.sendDate), rowText(page, R.id.rv_message_list, 0, R.id.tv_message_time));
    }

    @Test
    public void aboutShowsTheVersionAndTheSupportsContacts() {
        Activity page = open(R.id.rl_me_about);
        // The version comes from the app itself, while the three contact values must match the
        // backend's support fields.
        assertEquals("1.0", text(page, R.id.tv_about_version));
        assertEquals(server.backend().supportQq, text(page, R.id.tv_about_qq));
        assertEquals(server.backend().supportWechat, text(page, R.id.tv_about_wechat));
        assertEquals(server.backend().supportPhone, text(page, R.id.tv_about_phone));

        MainLooper.click(page.findViewById(R.id.ll_about_phone));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + server.backend().supportPhone, dial.getDataString());

        // This contact row copies its value to the clipboard, shows a toast and then starts an
        // activity in the other app's package asserted below.
        MainLooper.click(page.findViewById(R.id.ll_about_wechat));
        toastShows("复制成功");
        assertEquals(server.backend().supportWechat,
                ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("com.tencent.mm", shadowOf(page).getNextStartedActivity().getComponent().getPackageName());

        MainLooper.click(page.findViewById(R.id.ll_user_agreement));
        WebEntity agreement = (WebEntity) shadowOf(page).getNextStartedActivity().getSerializableExtra("webview");
        // The agreement link is built on StandInServer.BASE_URL. The privacy link only has to
        // differ from it.
        assertEquals(StandInServer.BASE_URL + "page/agreement", agreement.getUrl());
        MainLooper.click(page.findViewById(R.id.ll_privacy_agreement));
        WebEntity privacy = (WebEntity) shadowOf(page).getNextStartedActivity().getSerializableExtra("webview");
        assertNotEquals(agreement.getUrl(), privacy.getUrl());
    }
}
