package com.tl.sun.ui.activity;

import static com.tl.sun.ui.activity.OldLoginTest.login;
import static com.tl.sun.ui.activity.OldLoginTest.nextScreen;
import static com.tl.sun.ui.activity.OldLoginTest.open;
import static com.tl.sun.ui.activity.OldLoginTest.signedIn;
import static com.tl.sun.ui.activity.OldLoginTest.toastShows;
import static com.tl.sun.ui.activity.OldLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;

/**
 * The old account screens: binding a WeChat login to an account (CreateAccountActiviy, started by
 * the host), and the e-mail and password screens of the account page (AccountInfoActivity).
 */
@RunWith(StandInTestRunner.class)
public class OldAccountScreensTest {
    private StandInServer server;
    private Backend backend;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
    }

    /** The screen the account page opens with the row. */
    private <T extends BaseActivity> T fromTheAccountPage(int row, Class<T> screen) {
        Backend.Account account = backend.addAccount("lucy01", "lucypw1");
        signedIn(backend, account);
        AccountInfoActivity page = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        MainLooper.click(page.findViewById(row));
        return open(screen, nextScreen(page));
    }

    /**
     * Signs in a third-party account and stores its session id with login type "1", the state the
     * binding screen expects. It then types the name and password and submits, leaving the caller
     * to check the outcome.
     */
    private CreateAccountActiviy wechatUserBinds(String name, String password) {
        Backend.Account wechat = backend.wechatAccount("open-5", "五号", "union-5");
        SessionManager.getInstance().setSession(backend.signIn(wechat, "this-phone").id);
        SessionManager.getInstance().setLoginType("1");
        CreateAccountActiviy activity = Robolectric.buildActivity(CreateAccountActiviy.class).setup().get();
        type(activity, R.id.et_account_name, name);
        type(activity, R.id.et_account_pass, password);
        MainLooper.click(activity.findViewById(R.id.tv_account_submit));
        return activity;
    }

    @Test
    public void aWechatUserCreatesAnAccountAndIsLoggedInToIt() {
        CreateAccountActiviy activity = wechatUserBinds("mike2024", "mikepw1");

        // The screen closes asynchronously after the server answers, so the test waits for it. The
        // new account must then hold the password.
        MainLooper.until("the screen closing", activity::isFinishing);
        Backend.Account account = backend.account("mike2024");
        assertEquals("mikepw1", account.password);
        // The same third-party ids now return that very account object. The session switches to
        // login type "0" and stores the account's first session id and password.
        assertSame(account, backend.wechatAccount("open-5", "五号", "union-5"));
        SessionManager session = SessionManager.getInstance();
        assertEquals("0", session.getLoginType());
        assertEquals(backend.sessionsOf(account).get(0).id, session.getSessionId());
        assertEquals("mikepw1", session.getPassword());
    }

    @Test
    public void aBadNameAShortPasswordOrAnotherAccountsPasswordIsRefused() {
        backend.addAccount("nina2024", "ninapw1");
        CreateAccountActiviy activity = wechatUserBinds("ab", "mikepw1");
        // A too-short name is refused on the device.
        toastShows("用户名须是6~20位字母,数字");
        type(activity, R.id.et_account_name, "nina2024");
        type(activity, R.id.et_account_pass, "12345");
        MainLooper.click(activity.findViewById(R.id.tv_account_submit));
        // A 5-character password fails the length check. The empty server log proves neither
        // attempt sent a request.
        toastShows(activity.getString(R.string.et_length));
        assertTrue(server.log.isEmpty());

        // With a valid length but the wrong password for the existing account, the server refuses
        // the bind. That account's wxUnionId stays empty and the screen stays open.
        type(activity, R.id.et_account_pass, "wrongpw");
        MainLooper.click(activity.findViewById(R.id.tv_account_submit));
        toastShows("用户名或密码错误");
        assertEquals("", backend.account("nina2024").wxUnionId);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmailAddressIsBoundWithTheCodeSentToIt() {
        EmailActivity activity = fromTheAccountPage(R.id.rl_account_email, EmailActivity.class);
        assertEquals("绑定邮箱", ((TextView) activity.findViewById(R.id.tv_generic_title)).getText().toString());
        type(activity, R.id.et_bind_email, "lucy@mail.example");
        MainLooper.click(activity.findViewById(R.id.bt_send_code));
        // The code the backend recorded for the address is typed back in, so success depends on
        // the server matching it.
        MainLooper.until("the e-mail code", () -> backend.smsCode("email", "lucy@mail.example") != null);
        type(activity, R.id.et_email_code, backend.smsCode("email", "lucy@mail.example"));
        MainLooper.click(activity.findViewById(R.id.tv_email_submit));

        toastShows("邮箱绑定成功");
        assertTrue(activity.isFinishing());
        // The address is stored under the signed-in account's name only after the code was
        // accepted.
        assertEquals("lucy@mail.example", backend.emails.get("lucy01"));
    }

    @Test
    public void aMalformedAddressOrAWrongCodeIsRefused() {
        EmailActivity activity = fromTheAccountPage(R.id.rl_account_email, EmailActivity.class);
        // An address without "@" is refused before any code is sent.
        type(activity, R.id.et_bind_email, "lucy.mail.example");
        MainLooper.click(activity.findViewById(R.id.bt_send_code));
        toastShows("邮箱格式不正确!");
        type(activity, R.id.et_bind_email, "lucy@mail.example");
        // A code that was never sent is refused by the server, and no address is stored for the
        // account.
        type(activity, R.id.et_email_code, "123456");
        MainLooper.click(activity.findViewById(R.id.tv_email_submit));

        toastShows("邮箱验证码错误");
        assertNull(backend.emails.get("lucy01"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Waits until the server has issued an image code, then types the old password, the new one
     * twice and that code. Because the code is read on each call, it picks up the fresh captcha
     * after a refusal.
     */
    private void fillIn(ModifyPasswordActivity activity, String old, String fresh, String again) {
        MainLooper.until("the captcha", () -> backend.imageCode() != null);
        type(activity, R.id.et_modify_old, old);
        type(activity, R.id.et_modify_new, fresh);
        type(activity, R.id.et_modify_agin, again);
        type(activity, R.id.et_modify_code, backend.imageCode());
    }

    @Test
    public void thePasswordIsChangedAndTheNewOneLogsIn() {
        ModifyPasswordActivity activity = fromTheAccountPage(R.id.rl_account_password, ModifyPasswordActivity.class);
        fillIn(activity, "lucypw1", "lucypw2", "lucypw2");
        MainLooper.click(activity.findViewById(R.id.tv_modify_submit));

        toastShows("密码修改成功");
        assertTrue(activity.isFinishing());
        // The session keeps the new password, and a fresh login with it reaches MainActivity.
        assertEquals("lucypw2", SessionManager.getInstance().getPassword());
        LoginActivity login = login("lucy01", "lucypw2");
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
    }

    @Test
    public void differentNewPasswordsOrAWrongOldOneAreRefused() {
        ModifyPasswordActivity activity = fromTheAccountPage(R.id.rl_account_password, ModifyPasswordActivity.class);
        // Mismatched new passwords are refused on the device with a toast.
        fillIn(activity, "lucypw1", "lucypw2", "lucypw3");
        MainLooper.click(activity.findViewById(R.id.tv_modify_submit));
        toastShows("两次输入的新密码不一致!");

        // A wrong old password is refused by the server. The screen then requests another captcha,
        // seen as the second POST /account/verify, and the stored password stays the original one.
        fillIn(activity, "guessed", "lucypw2", "lucypw2");
        MainLooper.click(activity.findViewById(R.id.tv_modify_submit));
        toastShows("原密码错误");
        MainLooper.until("a new captcha", () -> Collections.frequency(server.log, "POST /account/verify") == 2);
        assertEquals("lucypw1", backend.account("lucy01").password);
        assertFalse(activity.isFinishing());
    }
}
