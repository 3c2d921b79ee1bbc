/*
 * Exercises RegistActivity, RegistBindPhoneActivity with BindPhoneSuccessActivity, and
 * RegistSuccessActivity against a fresh StandInServer, reusing OldLoginTest's type, open,
 * nextScreen and toastShows. setUp builds one LoginActivity per test and keeps it in login. That
 * screen is the start point for the register screen and the context for hand-made intents, and
 * tests check whether later screens finish it or fill its form. Codes come from the backend rather
 * than the UI: imageCode gives the captcha text, and smsCode gives the SMS code for a kind and
 * phone.
 */
package com.tl.sun.ui.activity;

import static com.tl.sun.ui.activity.OldLoginTest.nextScreen;
import static com.tl.sun.ui.activity.OldLoginTest.open;
import static com.tl.sun.ui.activity.OldLoginTest.toastShows;
import static com.tl.sun.ui.activity.OldLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.AppSettings;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.AppEntity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.locks.LockSupport;

/**
 * Registering from the old login screen, the register step that binds a phone (RegistBindPhone,
 * its success page) and the registration success page, which fills the login form.
 */
@RunWith(StandInTestRunner.class)
public class OldRegistTest {
    /**
     * Started before each test; tests read its log to see which requests were sent.
     */
    private StandInServer server;
    /**
     * Seeds accounts and hands out the captcha and SMS codes the screens ask for.
     */
    private Backend backend;
    /**
     * Built in setUp before any other screen exists, so tests can check after later screens act
     * whether it finished or had its form filled.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Reaches RegistActivity through btn_login_regist as a user would, then builds it from the
     * recorded intent, since Robolectric only records started screens.
     */
    private RegistActivity registScreen() {
        MainLooper.click(login.findViewById(R.id.btn_login_regist));
        return open(RegistActivity.class, nextScreen(login));
    }

    /** Reads the captcha, asks for the code (image code field, button) and waits for it. */
    private void askForTheCode(Activity activity, int imageField, int button, String kind, String phone) {
        // Waits for the screen's own captcha request to have produced an image code, then types
        // that code.
        MainLooper.until("the captcha", () -> backend.imageCode() != null);
        type(activity, imageField, backend.imageCode());
        MainLooper.click(activity.findViewById(button));
        // Returns only once the backend holds an SMS code for this kind and phone.
        MainLooper.until("the SMS code", () -> backend.smsCode(kind, phone) != null);
    }

    /**
     * Leaves the SMS code field and the agreement box to the caller, so tests can enter a right or
     * a wrong code.
     */
    private void fillIn(RegistActivity activity, String phone, String password) {
        type(activity, R.id.et_bind_phone, phone);
        askForTheCode(activity, R.id.et_bind_verfiy, R.id.bt_bind_code, "", phone);
        type(activity, R.id.et_regist_pass, password);
    }

    @Test
    public void aNewPhoneRegistersAndItsLoginReachesTheMainScreen() {
        RegistActivity activity = registScreen();
        fillIn(activity, "13600000001", "fresh01");
        // Types exactly the code the backend sent for this phone.
        type(activity, R.id.et_bind_code, backend.smsCode("", "13600000001"));
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // This one submit both registers the account and then logs in with it from this screen.
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));

        // task by task: the screen must not close before its login opened the main screen, as
        // closing it cancels its requests (the login among them)
        long end = System.currentTimeMillis() + 10_000;
        // Runs one main-looper task at a time, parking 2 ms whenever the looper is idle, so the
        // finishing check runs between each pair of tasks for up to ten seconds.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            assertFalse("closed before the login answered", activity.isFinishing());
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                LockSupport.parkNanos(2_000_000);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // The loop has already seen the intent, so nextScreen only reads it.
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // The login screen kept from setUp finishes too, not only the register screen.
        assertTrue(login.isFinishing());
        Backend.Account account = backend.account("13600000001");
        // The backend keys the new account by its phone and stores the typed password.
        assertEquals("fresh01", account.password);
        SessionManager session = SessionManager.getInstance();
        assertEquals(backend.sessionsOf(account).get(0).id, session.getSessionId());
        assertEquals("13600000001", session.getUserName());
        assertEquals("fresh01", session.getPassword());
        // Registering leaves the password remembered in SessionManager.
        assertTrue(session.isRememberPassword());
    }

    @Test
    public void registeringNeedsTheAgreementALongEnoughPasswordAndTheRightCode() {
        RegistActivity activity = registScreen();
        fillIn(activity, "13600000002", "fresh02");
        String sent = backend.smsCode("", "13600000002");
        // Picks a six-digit code that differs from the sent one, whichever code was sent.
        type(activity, R.id.et_bind_code, sent.equals("000000") ? "111111" : "000000");
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));
        // With the agreement box unticked, the first submit stops at this toast.
        toastShows("请阅读并同意《示例应用用户协议》");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // A five-character password is refused by length, with the et_length message, before
        // anything is sent.
        type(activity, R.id.et_regist_pass, "12345");
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));
        toastShows(activity.getString(R.string.et_length));
        // Neither refused submit reached the registration request.
        assertFalse(server.log.toString().contains("reg_new_v1_v2"));

        type(activity, R.id.et_regist_pass, "fresh02");
        MainLooper.click(activity.findViewById(R.id.btn_login_submit));
        // With the agreement ticked and a long enough password the request goes out, and the wrong
        // SMS code is turned down.
        toastShows("短信验证码错误");
        // After the refusal the screen asks for a new captcha, which makes this the test's second
        // POST /account/verify.
        MainLooper.until("a new captcha", () -> Collections.frequency(server.log, "POST /account/verify") == 2);
        // No account exists for the phone afterwards.
        assertNull(backend.account("13600000002"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thePasswordShowsOrHidesAndTheAgreementOpensInTheWebPage() {
        // Supplies an agreement URL on the server, which the agreement link must pass on as the
        // "url" extra.
        AppEntity config = new AppEntity();
        config.setAgreementUrl(StandInServer.BASE_URL + "page/agreement");
        AppSettings.getInstance().setAppEntity(config);
        RegistActivity activity = registScreen();
        EditText password = activity.findViewById(R.id.et_regist_pass);
        // The first tap shows PasswordTransformationMethod and the second removes it; the
        // assertions fix this order from the screen's starting state.
        MainLooper.click(activity.findViewById(R.id.rl_regist_password));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        MainLooper.click(activity.findViewById(R.id.rl_regist_password));
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        MainLooper.click(activity.findViewById(R.id.tv_agreement));
        Intent page = nextScreen(activity);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandInServer.BASE_URL + "page/agreement", page.getStringExtra("url"));
    }

    /**
     * Seeds the account and opens the bind step directly, with the name, show_name and pass
     * extras.
     */
    private RegistBindPhoneActivity bindStep(String name, String password) {
        backend.addAccount(name, password);
        Intent intent = new Intent(login, RegistBindPhoneActivity.class)
                .putExtra("name", name).putExtra("show_name", name).putExtra("pass", password);
        return Robolectric.buildActivity(RegistBindPhoneActivity.class, intent).setup().get();
    }

    @Test
    public void theBindStepBindsAPhoneAndItsSuccessPageLogsIn() {
        RegistBindPhoneActivity activity = bindStep("dave01", "davepw1");
        type(activity, R.id.et_bind_phone, "13600000003");
        // The bind step uses the same captcha and SMS flow, with its own field and button ids.
        askForTheCode(activity, R.id.et_bind_verfiy, R.id.bt_bind_code, "", "13600000003");
        type(activity, R.id.et_bind_code, backend.smsCode("", "13600000003"));
        MainLooper.click(activity.findViewById(R.id.tv_bind_submit));

        // Binding writes the phone to the account and opens BindPhoneSuccessActivity.
        BindPhoneSuccessActivity success = open(BindPhoneSuccessActivity.class, nextScreen(activity));
        assertEquals("13600000003", backend.account("dave01").phone);
        // That page's submit logs the account in and finishes the login screen.
        MainLooper.click(success.findViewById(R.id.tv_bind_submit));
        assertEquals(MainActivity.class.getName(), nextScreen(success).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(backend.sessionsOf(backend.account("dave01")).get(0).id, SessionManager.getInstance().getSessionId());
    }

    @Test
    public void theBindStepCanBeSkippedStraightToTheLogin() {
        RegistBindPhoneActivity activity = bindStep("erin01", "erinpw1");
        // next_head skips binding: the app logs in with the extras' password, and the wait dialog
        // is closed afterwards.
        MainLooper.click(activity.findViewById(R.id.next_head));
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertEquals("", backend.account("erin01").phone);
        assertEquals("erinpw1", SessionManager.getInstance().getPassword());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBindStepOpenedWithoutALoginUsesTheStoredOneAndARefusedLoginEndsItsWait() {
        // The stored password differs from the account's, so the first skip's login is refused.
        backend.addAccount("gina01", "ginapw1");
        SessionManager.getInstance().setUserName("gina01");
        SessionManager.getInstance().setShowName("gina01");
        SessionManager.getInstance().setPassword("ginapw2");
        RegistBindPhoneActivity activity = Robolectric.buildActivity(RegistBindPhoneActivity.class).setup().get();
        MainLooper.click(activity.findViewById(R.id.next_head));
        toastShows("用户名或密码错误");
        // The refused login still closes the wait dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Changing the account's password to the stored one lets the same tap log in.
        backend.account("gina01").password = "ginapw2";
        MainLooper.click(activity.findViewById(R.id.next_head));
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void theSuccessPageFillsTheLoginForm() {
        // The extras carry the phone, the password and the type "1", and the page shows the
        // message asserted below for that type.
        Intent intent = new Intent(login, RegistSuccessActivity.class)
                .putExtra("RegistSuccessActivity", "13600000004").putExtra("RegistSuccessActivity1", "fresh04")
                .putExtra("RegistsType", "1");
        RegistSuccessActivity success = Robolectric.buildActivity(RegistSuccessActivity.class, intent).setup().get();
        assertEquals("恭喜您获得免费时长", ((TextView) success.findViewById(R.id.tv_type_text)).getText().toString());
        // tv_regist_login closes the page and fills the login screen kept in login, with its
        // remember box ticked.
        MainLooper.click(success.findViewById(R.id.tv_regist_login));

        assertTrue(success.isFinishing());
        assertEquals("13600000004", ((EditText) login.findViewById(R.id.et_login_name)).getText().toString());
        assertEquals("fresh04", ((EditText) login.findViewById(R.id.et_login_password)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.cb_login_pass)).isChecked());
    }
}
