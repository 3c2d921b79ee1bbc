/*
 * Follows the launcher, once consent is stored, from the domain lookup to the screen it starts
 * next. A server answers the mirror lookup and the account calls, and it logs each request in
 * order. setUp resets app statics, starts the server, grants permissions and stores consent as 1,
 * so the lookup starts as soon as the launcher opens. Each test stores a password login (type
 * "1"), a WeChat login (type "2") or none, then launches and waits for the next Intent. It then
 * checks the target screen, the toast and the request log. Mirror failures are chosen by adding
 * mirror numbers to the backend's mirrorsDown and mirrorsWithoutList sets.
 */
package com.tl.sun.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.tl.sun.AppStatics;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.model.AccountModel;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.start.activity.LauncherActivity;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.language.CommSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's way from the domain lookup to the main or the login screen. */
@RunWith(StandInTestRunner.class)
public class LauncherStartTest {
    private StandInServer server;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The same value the consent dialog's agree button stores.
        CommSharedUtil.getInstance(app).putInt("user_permission", 1);
    }

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static Intent nextScreen(LauncherActivity activity) {
        // The next screen starts only after the lookup and login replies arrive, so the launcher's
        // queue is watched until an Intent appears.
        MainLooper.until("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aStoredPasswordLoginGoesToTheMainScreenWithItsThreeTabs() {
        server.backend().addAccount("13800000001", "secret1");
        AccountModel account = AccountModel.getInstance();
        account.setLoginType("1");
        account.setLogin(true);
        account.setName("13800000001");
        account.setPassword("secret1");
        // The login is written to the cache so that the launcher reads it when it starts.
        account.writeToCache();

        LauncherActivity activity = launch();
        Intent next = nextScreen(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The lookup leaves the server's address as the base URL, and the help URL is built on it.
        assertEquals(StandInServer.BASE_URL, BaseUrlStore.getBaseUrl());
        assertEquals(StandInServer.BASE_URL + "page/help", AccountModel.getInstance().getHelpUrl());
        // The stored session id is the first session the backend opened for this account.
        assertEquals(server.backend().sessionsOf(server.backend().account("13800000001")).get(0).id,
                AccountModel.getInstance().getSessionId());
        // The full request order: the mirror lookup, then check, get_url and the login, with
        // nothing else in between.
        assertEquals(java.util.Arrays.asList("GET /base/1", "POST /index.php/api/index/check",
                "POST /api/account/get_url", "POST /api/account/login_v2"), server.log);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        com.flyco.tablayout.CommonTabLayout tabs = main.findViewById(com.tl.sun.R.id.ctl_main_bottom);
        // The bottom tab bar and the pager both have three entries.
        assertEquals(3, tabs.getChildCount());
        android.support.v4.view.ViewPager pager = main.findViewById(com.tl.sun.R.id.cvp_main_top);
        assertEquals(3, pager.getAdapter().getCount());
        com.tl.sun.module.main.MainScreen.answered(); // no request of its tabs left for the next test's server
    }

    /** A WeChat login as the app stores it for the next start. */
    private static void storeWechatLogin(String nickName, String openId, String unionId) {
        AccountModel account = AccountModel.getInstance();
        account.setLoginType("2");
        account.setName(nickName);
        account.setOpenId(openId);
        account.setUnionid(unionId);
        account.writeToCache();
    }

    @Test
    public void aStoredWechatUserLogsInThroughWechatLogin() {
        // A WeChat login stores a nickname, open id and union id, but no password.
        storeWechatLogin("阿明", "open-7", "union-7");

        Intent next = nextScreen(launch());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.log.contains("POST /api/wx/wx_login"));
        com.tl.sun.server.Backend.Account wx = server.backend().wechatAccount("open-7", "阿明", "union-7");
        assertEquals("阿明", wx.showName);
        // The app stores the password of the backend's WeChat account for this open id.
        assertEquals(wx.password, AccountModel.getInstance().getPassword());
        assertEquals("2", AccountModel.getInstance().getLoginType());
    }

    @Test
    public void withNoStoredLoginTheLoginScreenFollows() {
        Intent next = nextScreen(launch());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.log.contains("POST /api/account/get_url"));
        // With no stored login, get_url is still called but the login call is never made.
        assertTrue(!server.log.contains("POST /api/account/login_v2"));
    }

    @Test
    public void aRefusedLoginToastsTheServersMessageAndGoesToTheLoginScreen() {
        server.backend().addAccount("13800000002", "right");
        AccountModel account = AccountModel.getInstance();
        account.setLoginType("1");
        account.setLogin(true);
        account.setName("13800000002");
        account.setPassword("wrong");
        account.writeToCache();

        Intent next = nextScreen(launch());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refusal message is shown as the server sent it.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStoredWechatUserPastTheTerminalLimitIsToldAndGoesToTheLoginScreen() {
        com.tl.sun.server.Backend.Account wx = server.backend().wechatAccount("open-8", "阿八", "union-8");
        // Signing in from TERMINAL_LIMIT other terminals fills the account, so the launch's own
        // login is the one over the limit.
        for (int terminal = 0; terminal < com.tl.sun.server.Backend.TERMINAL_LIMIT; terminal++) {
            server.backend().signIn(wx, "other-terminal-" + terminal);
        }
        storeWechatLogin("阿八", "open-8", "union-8");

        Intent next = nextScreen(launch());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录终端数已达上限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLookupMovesOnPastAFailingMirror() {
        // Mirror 1 fails and mirror 2 answers without a list, so the lookup moves on to mirror 3
        // and succeeds there: the log starts /base/1, /base/2, /base/3.
        server.backend().mirrorsDown.add(1);
        server.backend().mirrorsWithoutList.add(2);

        Intent next = nextScreen(launch());

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GET /base/1", server.log.get(0));
        assertEquals("GET /base/2", server.log.get(1));
        assertEquals("GET /base/3", server.log.get(2));
        assertEquals(StandInServer.BASE_URL, BaseUrlStore.getBaseUrl());
    }

    @Test
    public void afterFourFailingMirrorsTheRetryDialogStartsAgainFromTheFirst() {
        // With mirrors 1 to 4 all down, the log holds exactly those four lookups before the retry
        // dialog appears.
        for (int mirror = 1; mirror <= 4; mirror++) {
            server.backend().mirrorsDown.add(mirror);
        }
        LauncherActivity activity = launch();
        MainLooper.until("the retry dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(java.util.Arrays.asList("GET /base/1", "GET /base/2", "GET /base/3", "GET /base/4"), server.log);

        // Clearing the failures before retry lets the second round succeed at mirror 1; its
        // request is log entry 4, after the four failed ones.
        server.backend().mirrorsDown.clear();
        // The retry button is the dialog's negative button.
        Button retry = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("重试", retry.getText().toString());
        retry.performClick();

        Intent next = nextScreen(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GET /base/1", server.log.get(4));
    }
}
