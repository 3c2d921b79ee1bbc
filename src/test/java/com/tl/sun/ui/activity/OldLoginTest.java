/*
 * Drives LoginActivity under Robolectric against a fresh StandInServer and its Backend. It checks
 * name-and-password, terminal-limit, QR and WeChat sign-ins by the screen started next, the latest
 * toast, what SessionManager holds, and the requests recorded in server.log. setUp resets
 * AppStatics and starts the server before each test. Each test then builds the screen, types into
 * it and clicks through MainLooper, using MainLooper.until to wait for answers that come back
 * asynchronously. OldRegistTest imports the package-visible helpers toastShows, nextScreen, open
 * and type, so changing them changes both suites.
 */
package com.tl.sun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.dialog.QRDialogFragment;
import com.tl.sun.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.locks.LockSupport;

/** The old version's login screen, as the splash screen or the guide opens it. */
@RunWith(StandInTestRunner.class)
public class OldLoginTest {
    /**
     * Started anew for each test; its log holds the requests the app made as method-and-path
     * strings such as "POST /wx/scan_qr", and tests read it to prove a request was or was not
     * sent.
     */
    private StandInServer server;
    /**
     * The server's account and session store: tests seed accounts through it and read sessions
     * back to compare with SessionManager.
     */
    private Backend backend;

    @Before
    public void setUp() {
        // The reset comes before the server starts, so each test begins from the state
        // AppStatics.reset leaves rather than from the previous test's.
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
    }

    /**
     * Waits until the most recent toast has exactly this text; only the latest toast is compared,
     * so a later toast hides an earlier one.
     */
    static void toastShows(String text) {
        MainLooper.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits with the non-consuming peek, then consumes with getNextStartedActivity. Each call
     * therefore returns one started screen, and a second call waits for the next one.
     */
    static Intent nextScreen(Activity activity) {
        MainLooper.until("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen that the intent names, as the system does for startActivity. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Makes a mismatched intent fail here, because buildActivity takes the class from its
        // first argument whatever the intent names.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sets the text directly, with no key events; the id must name an EditText in the activity's
     * layout or the cast throws.
     */
    static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The account signed in on this phone, as a login leaves it. */
    static void signedIn(Backend backend, Backend.Account account) {
        // Creates a real backend session for the device "this-phone", then stores its id, the name
        // and the password in SessionManager: the three values a successful login leaves there.
        SessionManager.getInstance().setSession(backend.signIn(account, "this-phone").id);
        SessionManager.getInstance().setUserName(account.username);
        SessionManager.getInstance().setPassword(account.password);
    }

    /**
     * Builds a new LoginActivity on every call, fills both fields and taps submit without waiting
     * for an answer; callers wait on a toast or the next screen themselves.
     */
    static LoginActivity login(String name, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_login_name, name);
        type(activity, R.id.et_login_password, password);
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));
        return activity;
    }

    @Test
    public void aRememberedPasswordLoginOpensTheMainScreenAndFillsTheFormNextTime() {
        Backend.Account account = backend.addAccount("alice", "secret1");
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(first, R.id.et_login_name, "alice");
        type(first, R.id.et_login_password, "secret1");
        ((CheckBox) first.findViewById(R.id.cb_login_pass)).setChecked(true);
        // Ticking cb_login_pass before submitting is what makes the second screen below come up
        // already filled in.
        MainLooper.click(first.findViewById(R.id.btn_login_submit));

        // nextScreen waits for the asynchronous login answer; the login screen has finished itself
        // by the time MainActivity is started.
        assertEquals(MainActivity.class.getName(), nextScreen(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
        // The stored session must be the one the backend made for this account, the first in its
        // list because the account had none before.
        assertEquals(backend.sessionsOf(account).get(0).id, SessionManager.getInstance().getSessionId());
        // A name-and-password login stores login type "0"; the WeChat test below expects "1".
        assertEquals("0", SessionManager.getInstance().getLoginType());

        // A second, separate LoginActivity reads back the remembered name, password and checkbox,
        // so the choice outlived the first screen.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_pass)).isChecked());
        assertEquals("alice", ((EditText) again.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("secret1", ((EditText) again.findViewById(R.id.et_login_password)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsNamedAndAWrongPasswordShowsTheServersMessage() {
        backend.addAccount("bob", "right");
        // The empty name is tried first and the empty password second; each is refused on the
        // phone.
        login("", "pw");
        toastShows("请填写用户名");
        login("bob", "");
        toastShows("请填写密码");
        // Neither empty-field attempt sent any request to the server.
        assertTrue(server.log.isEmpty());

        // This attempt does reach the server; the toast carries the server's message, and the
        // screen stays open with no next screen started.
        LoginActivity activity = login("bob", "wrong");
        toastShows("用户名或密码错误");
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pastTheTerminalLimitTheDialogSignsOutATerminalAndTheLoginThenWorks() {
        Backend.Account account = backend.addAccount("carol", "secret3");
        // Fills the account with TERMINAL_LIMIT sessions on other devices, so this phone's login
        // is one over the limit.
        for (int terminal = 0; terminal < Backend.TERMINAL_LIMIT; terminal++) {
            backend.signIn(account, "other-phone-" + terminal);
        }
        LoginActivity activity = login("carol", "secret3");
        // The terminal dialog is looked up under the tag "teminal", exactly as spelled here.
        MainLooper.until("the terminal dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("teminal") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("teminal");
        // Tapping tv_terminal_coil signs out one of the other terminals, which leaves one fewer
        // than TERMINAL_LIMIT sessions.
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_terminal_coil));

        toastShows("已下线一个终端,请重新登录");
        assertEquals(Backend.TERMINAL_LIMIT - 1, backend.sessionsOf(account).size());
        assertFalse(activity.isFinishing());
        // The form still holds the same name and password; with a session freed, this second
        // submit reaches MainActivity.
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void theLinksOpenTheForgottenPasswordAndRegisterScreens() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.click(activity.findViewById(R.id.tv_login_forget));
        // nextScreen consumed the forgotten-password intent, so the next check sees the register
        // screen rather than that one again.
        assertEquals(ForGetActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        MainLooper.click(activity.findViewById(R.id.btn_login_regist));
        assertEquals(RegistActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void theQrDialogSignsInWhenTheCodeIsScanned() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.click(activity.findViewById(R.id.tv_login_qr));
        // The QR scene only exists once the app's request has been answered, so the dialog check
        // below runs after that answer.
        MainLooper.until("the QR code", () -> !backend.qrScenes().isEmpty());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("qr") instanceof QRDialogFragment);

        // Simulates a phone scanning the first scene with an open id, nickname and union id; the
        // app notices the scan on its own and signs in.
        backend.scanQr(backend.qrScenes().get(0), "open-8", "八号", "union-8");

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Looks up the account the backend created from those same three values.
        Backend.Account account = backend.wechatAccount("open-8", "八号", "union-8");
        assertEquals(backend.sessionsOf(account).get(0).id, SessionManager.getInstance().getSessionId());
    }

    /** Closes the QR dialog as a tap beside it does, at once, while the answers the server sent still wait to be run. */
    private static void closeQr(LoginActivity activity) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("qr")).dismiss();
        // Runs the dismissal's fragment transaction now, so the dialog is already gone when any
        // queued server answer is handled.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** Runs the main thread's work for 300 ms of real time, while answers come in. */
    private static void awhile() {
        // Uses real time rather than Robolectric's clock, because the answers arrive from outside
        // the main looper.
        long end = System.currentTimeMillis() + 300;
        MainLooper.until("300 ms", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void aQrDialogClosedBeforeItsAnswersShowsNoCodeAndLogsNobodyIn() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.click(activity.findViewById(R.id.tv_login_qr));
        // Runs main-looper tasks one at a time, only until the dialog is attached, so no later
        // server answer is handled before it closes.
        while (activity.getSupportFragmentManager().findFragmentByTag("qr") == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The first dialog closes before its QR answer is shown, and awhile then lets that late
        // answer arrive.
        closeQr(activity);
        awhile();

        // The second dialog uses scene index 1, because the first dialog's request already made
        // scene 0.
        MainLooper.click(activity.findViewById(R.id.tv_login_qr));
        // Waits until the app has polled for the scan at least once, so the scan below is one it
        // can find.
        MainLooper.until("a look for the scan", () -> server.log.contains("POST /wx/scan_qr"));
        backend.scanQr(backend.qrScenes().get(1), "open-9", "九号", "union-9");
        Backend.Account account = backend.wechatAccount("open-9", "九号", "union-9");
        // Parks the test thread without running main-looper tasks until the backend has signed the
        // account in. Ten seconds at most, checked every 2 ms, and the app's handling of that
        // answer stays queued meanwhile.
        long end = System.currentTimeMillis() + 10_000;
        while (backend.sessionsOf(account).isEmpty()) {
            assertTrue("the look that finds the scan", System.currentTimeMillis() < end);
            LockSupport.parkNanos(2_000_000);
        }
        // Closing now, while the sign-in answer still waits, must cancel it: after awhile no
        // MainActivity has started and the login screen is still open.
        closeQr(activity);
        awhile();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** The WeChat app's answer to the login's authorization request: it starts the app's WXEntryActivity. */
    private static void wechatAnswers(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        // Only errCode and code vary per test; state is fixed at "md_helper".
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "md_helper";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // MMessageActV2.send packs the bundle into an intent aimed at the app's own package, and
        // the shadow application records that intent rather than running it.
        MMessageActV2.send(app, args);
        // open checks that the recorded intent names WXEntryActivity and builds it, which hands
        // the response to the app.
        open(WXEntryActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wechatsAnswerSignsInThroughTheOauthHostAndWxLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.click(activity.findViewById(R.id.tv_login_wechat));
        // The test waits for the general_wx_install toast after the tap, and only then answers.
        toastShows(activity.getString(R.string.general_wx_install));

        // wechatAuthorize returns a code the backend accepts for these three values; the app then
        // fetches /sns/userinfo and signs in.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, backend.wechatAuthorize("open-9", "九号", "union-9"));

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(server.log.contains("GET /sns/userinfo"));
        Backend.Account account = backend.wechatAccount("open-9", "九号", "union-9");
        SessionManager session = SessionManager.getInstance();
        assertEquals(backend.sessionsOf(account).get(0).id, session.getSessionId());
        // A WeChat sign-in leaves login type "1" and the union id in SessionManager.
        assertEquals("1", session.getLoginType());
        assertEquals("union-9", session.getUnionId());
    }

    @Test
    public void aRefusedWechatAuthorizationAsksNothing() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A denied authorization, with a null code.
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        toastShows("获取信息失败");
        // The refusal sends no request at all, and the login screen stays open.
        assertTrue(server.log.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
