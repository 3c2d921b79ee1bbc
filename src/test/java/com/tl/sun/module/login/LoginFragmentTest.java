/*
 * Tests of LoginActivity as the launcher opens it with no stored login: the form's enabling rules,
 * password login, refusals, the clear and show buttons, the agreement links, QR login and WeChat
 * login. setUp resets statics, starts the server, stores its domain list and keeps the
 * Application, which wechatAnswer needs to send through the WeChat SDK. toastShows and nextScreen
 * are package-level helpers that the other login tests use too; both poll the main looper until
 * their condition holds. wechatAnswer turns a SendAuth.Resp into the intent the SDK starts, so a
 * test can feed it to WXEntryActivity.
 */
package com.tl.sun.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.web.activity.WebViewActivity;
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

/** The login screen that the launcher opens with no stored login: the form, its links and WeChat login. */
@RunWith(StandInTestRunner.class)
public class LoginFragmentTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // the domain list as the launcher's lookup leaves it
        BaseUrlStore.saveUrlList(server.backend().domains);
    }

    private static LoginActivity start() {
        // setup() drives the activity through its start lifecycle, so the views and listeners
        // exist when the test touches them.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void type(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_login_email)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
    }

    static void toastShows(String text) {
        // Only the latest toast is compared, so a test that expects the same text twice resets
        // ShadowToast in between; otherwise the first toast would satisfy the second wait.
        MainLooper.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent nextScreen(android.app.Activity activity) {
        // peek waits without consuming; getNextStartedActivity then removes the intent, so a
        // second call returns the activity started after it, or null.
        MainLooper.until("the next screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void thePasswordLoginStoresTheAccountAndOpensTheMainScreen() {
        Backend.Account account = server.backend().addAccount("13800000011", "secret11");
        LoginActivity activity = start();
        TextView submit = activity.findViewById(R.id.tv_login_submit);
        // With both fields empty the submit button starts disabled, and typing both enables it.
        assertFalse(submit.isEnabled());

        type(activity, "13800000011", "secret11");
        assertTrue(submit.isEnabled());
        MainLooper.click(submit);

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AccountModel stored = AccountModel.getInstance();
        assertEquals("13800000011", stored.getName());
        assertEquals("secret11", stored.getPassword());
        // The account had no sessions before this login, so the first session on the backend is
        // the one the login created.
        assertEquals(server.backend().sessionsOf(account).get(0).id, stored.getSessionId());
    }

    @Test
    public void theStoredAccountFillsTheFormAndEachFieldIsNeeded() {
        // A name and password stored before the screen is built are expected to prefill the form
        // and enable submit.
        AccountModel.getInstance().setName("13800000012");
        AccountModel.getInstance().setPassword("kept");
        LoginActivity activity = start();
        EditText phone = activity.findViewById(R.id.et_login_email);
        TextView submit = activity.findViewById(R.id.tv_login_submit);
        assertEquals("13800000012", phone.getText().toString());
        assertTrue(submit.isEnabled());

        ((EditText) activity.findViewById(R.id.et_login_password)).setText("");
        assertFalse(submit.isEnabled());
        // spaces count as text while typing, but not when the form is sent
        type(activity, "13800000012", "kept");
        // Three spaces enable the button but are refused on submit with the phone prompt, and the
        // empty server log proves no request left the app.
        phone.setText("   ");
        assertTrue(submit.isEnabled());
        MainLooper.click(submit);
        toastShows(activity.getString(R.string.t_input_phone));
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        server.backend().addAccount("13800000013", "right");
        LoginActivity activity = start();
        type(activity, "13800000013", "wrong");
        MainLooper.click(activity.findViewById(R.id.tv_login_submit));

        toastShows("用户名或密码错误");
        assertFalse(activity.isFinishing());
        // No activity was started, so the refusal kept the user on the login form.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pastTheTerminalLimitTheRefusalShows() {
        Backend.Account account = server.backend().addAccount("13800000014", "secret14");
        // Every slot up to TERMINAL_LIMIT goes to other terminals (other-terminal-0 to
        // other-terminal-(N-1) for a limit of N), so this device's login is one past the limit.
        for (int terminal = 0; terminal < Backend.TERMINAL_LIMIT; terminal++) {
            server.backend().signIn(account, "other-terminal-" + terminal);
        }
        LoginActivity activity = start();
        type(activity, "13800000014", "secret14");
        MainLooper.click(activity.findViewById(R.id.tv_login_submit));

        toastShows("登录终端数已达上限");
        assertFalse(activity.isFinishing());

        // a WeChat user's too
        Backend.Account wechat = server.backend().wechatAccount("open-14", "小十四", "union-14");
        for (int terminal = 0; terminal < Backend.TERMINAL_LIMIT; terminal++) {
            server.backend().signIn(wechat, "other-terminal-" + terminal);
        }
        // The password attempt above already toasted the same refusal, so the reset keeps that
        // toast from satisfying the WeChat wait.
        ShadowToast.reset();
        // wechatAuthorize issues the code for this identity, so the WeChat login below meets the
        // same full account.
        String code = server.backend().wechatAuthorize("open-14", "小十四", "union-14");
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK, code)).setup();
        toastShows("登录终端数已达上限");
        assertFalse(activity.isFinishing());
        // Neither refusal started a screen from the login activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearAndShowButtonsAndTheAgreementLinks() {
        // The agreement URLs are stored before start() so the screen has them when it builds the
        // links.
        AccountModel.getInstance().setAgreement(StandInServer.BASE_URL + "page/agreement");
        AccountModel.getInstance().setPrivacyAgreement(StandInServer.BASE_URL + "page/privacy");
        LoginActivity activity = start();
        type(activity, "13800000015", "pw");
        EditText password = activity.findViewById(R.id.et_login_password);

        MainLooper.click(activity.findViewById(R.id.rl_login_et_close));
        assertEquals("", ((EditText) activity.findViewById(R.id.et_login_email)).getText().toString());
        MainLooper.click(activity.findViewById(R.id.rl_login_show));
        // The first click on the show button drops the password mask and the second restores it.
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        MainLooper.click(activity.findViewById(R.id.rl_login_show));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        TextView agreement = activity.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // The spans come back in text order: the first is the user agreement and the second the
        // privacy one.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        // Each link starts one activity, so the intent is read off right after its click and the
        // two are not mixed up.
        Intent user = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(agreement);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "page/agreement", ((WebEntity) user.getSerializableExtra("webview")).getUrl());
        assertEquals(StandInServer.BASE_URL + "page/privacy", ((WebEntity) privacy.getSerializableExtra("webview")).getUrl());
    }

    @Test
    public void theQrDialogSignsInOnceTheCodeIsScanned() {
        LoginActivity activity = start();
        MainLooper.click(activity.findViewById(R.id.tv_login_qr));
        // A QR scene on the backend shows the app has asked for a code.
        MainLooper.until("the QR code", () -> !server.backend().qrScenes().isEmpty());
        QRDialogFragment dialog = (QRDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("qr");
        MainLooper.until("the QR picture", () -> ((ImageView) dialog.getDialog().findViewById(R.id.iv_qr_pic)).getDrawable() != null);
        // The scan is made only after the app has polled for it once, so the login follows from
        // the app's polling and not from an earlier call.
        MainLooper.until("a first look for the scan", () -> server.log.contains("POST /wx/scan_qr"));
        assertFalse(activity.isFinishing());

        // The first scene is scanned with a WeChat identity, which gives the backend an account
        // for open-31.
        server.backend().scanQr(server.backend().qrScenes().get(0), "open-31", "阿青", "union-31");

        // The QR path opens com.tl.sun.ui.activity.MainActivity, not the module.main one, and its
        // session is read from SessionManager rather than AccountModel.
        assertEquals(com.tl.sun.ui.activity.MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Backend.Account account = server.backend().wechatAccount("open-31", "阿青", "union-31");
        assertEquals(server.backend().sessionsOf(account).get(0).id, SessionManager.getInstance().getSessionId());
    }

    /** The WeChat app's answer to the app's authorization request, as it starts the app's WXEntryActivity. */
    private Intent wechatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "md_helper";
        Bundle bundle = new Bundle();
        // The response is written into a Bundle the way the SDK reads it back, together with the
        // token key the SDK expects.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        // send starts an activity in the target package through the application context, so the
        // intent is taken from the application's shadow.
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void withoutWechatInstalledTheWechatButtonSaysSo() {
        LoginActivity activity = start();
        // No WeChat app is installed in the test environment, so the button answers with the
        // install prompt.
        MainLooper.click(activity.findViewById(R.id.tv_login_wechat));
        toastShows(activity.getString(R.string.general_wx_install));
    }

    @Test
    public void wechatsAnswerSignsInThroughTheOauthHostToTheMainScreen() {
        LoginActivity activity = start();
        String code = server.backend().wechatAuthorize("open-21", "小白", "union-21");

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK, code)).setup().get();
        // WXEntryActivity finishes itself once it has passed the code on, while the login screen
        // carries the sign-in through.
        assertTrue(entry.isFinishing());

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The code is exchanged at the OAuth host for an access token and then for the user info,
        // and both requests show in the server log.
        assertTrue(server.log.contains("GET /sns/oauth2/access_token"));
        assertTrue(server.log.contains("GET /sns/userinfo"));
        Backend.Account account = server.backend().wechatAccount("open-21", "小白", "union-21");
        assertEquals(server.backend().sessionsOf(account).get(0).id, AccountModel.getInstance().getSessionId());
        // The stored login type is "2", and the stored name is the WeChat nickname rather than a
        // phone.
        assertEquals("2", AccountModel.getInstance().getLoginType());
        assertEquals("小白", AccountModel.getInstance().getName());
    }

    @Test
    public void aRefusedWechatAuthorizationAsksNothing() {
        LoginActivity activity = start();
        // A denied authorization carries no code.
        Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup();

        toastShows("获取信息失败");
        // The empty log shows the app asked nothing of the server after the denial.
        assertTrue(server.log.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
