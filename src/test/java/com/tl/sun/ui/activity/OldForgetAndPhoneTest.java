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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * The old forgotten-password screens from the login screen, and binding or changing the phone of
 * the logged-in account (BindPhoneActivity as the push message and the tip dialog open it,
 * ReplacePhoneActivity with the extras the Me tab gives).
 */
@RunWith(StandInTestRunner.class)
public class OldForgetAndPhoneTest {
    private StandInServer server;
    private Backend backend;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
    }

    /** Waits for the image code, types it and the phone, asks for the SMS code of this kind. */
    private void askForTheCode(Activity activity, int image, int phoneField, int imageField, int button, String kind, String phone) {
        MainLooper.until("the image code", () -> backend.imageCode() != null
                && ((ImageView) activity.findViewById(image)).getDrawable() instanceof BitmapDrawable);
        type(activity, phoneField, phone);
        type(activity, imageField, backend.imageCode());
        MainLooper.click(activity.findViewById(button));
        MainLooper.until("the SMS code", () -> backend.smsCode(kind, phone) != null);
    }

    /**
     * Opens the forgotten-password screen the way a user does, from the login screen's link, and
     * builds it from the intent that link started.
     */
    private ForGetActivity forgetScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainLooper.click(login.findViewById(R.id.tv_login_forget));
        return open(ForGetActivity.class, nextScreen(login));
    }

    @Test
    public void aForgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        // The account is found by its phone, so the phone is set on it before the reset.
        backend.addAccount("frank", "old5").phone = "13500000005";
        ForGetActivity activity = forgetScreen();
        askForTheCode(activity, R.id.iv_forget_verfiy, R.id.et_forget_phone, R.id.et_forget_verfiy, R.id.bt_send_code, "fgt_pass", "13500000005");
        type(activity, R.id.et_forget_code, backend.smsCode("fgt_pass", "13500000005"));
        type(activity, R.id.et_forget_password, "new5");
        type(activity, R.id.et_forget_pass_aign, "new5");
        MainLooper.click(activity.findViewById(R.id.tv_forget_submit));

        // A successful reset finishes the form and opens a success page whose button only finishes
        // that page.
        ForGetSuccessActivity success = open(ForGetSuccessActivity.class, nextScreen(activity));
        assertTrue(activity.isFinishing());
        MainLooper.click(success.findViewById(R.id.tv_forget_submit));
        assertTrue(success.isFinishing());

        // The old password no longer logs in. Logging in with the phone number and the new
        // password reaches MainActivity.
        login("frank", "old5");
        toastShows("用户名或密码错误");
        LoginActivity again = login("13500000005", "new5");
        assertEquals(MainActivity.class.getName(), nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void theRegisterLinkOpensRegistration() {
        ForGetActivity activity = forgetScreen();
        MainLooper.click(activity.findViewById(R.id.tv_forget_regist));
        assertEquals(RegistActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void differentPasswordsAndAWrongImageCodeAreRefused() {
        backend.addAccount("gina", "old6").phone = "13500000006";
        ForGetActivity activity = forgetScreen();
        // Different passwords are refused on the device before any request is sent.
        type(activity, R.id.et_forget_phone, "13500000006");
        type(activity, R.id.et_forget_code, "123456");
        type(activity, R.id.et_forget_password, "new6");
        type(activity, R.id.et_forget_pass_aign, "new7");
        MainLooper.click(activity.findViewById(R.id.tv_forget_submit));
        toastShows("两次输入密码不一致");

        MainLooper.until("the image code", () -> backend.imageCode() != null);
        // Types a code sure to differ from the issued one: "1111" when the issued code is "0000",
        // otherwise "0000".
        type(activity, R.id.et_forget_verfiy, backend.imageCode().equals("0000") ? "1111" : "0000");
        MainLooper.click(activity.findViewById(R.id.bt_send_code));
        toastShows("图形验证码错误");
        // A refused captcha makes the screen fetch another, seen as the second img_verify request.
        // No SMS code is recorded, no forget_pwd request appears, and the password is unchanged.
        MainLooper.until("a new image code", () -> Collections.frequency(server.log, "POST /core/api/img_verify") == 2);
        assertNull(backend.smsCode("fgt_pass", "13500000006"));
        assertFalse(server.log.toString().contains("forget_pwd"));
        assertEquals("old6", backend.account("gina").password);
    }

    @Test
    public void anAccountWithoutPhoneBindsOneAndSeesTheSuccessPage() {
        Backend.Account account = backend.addAccount("henry", "pw7");
        signedIn(backend, account);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        // Binding a phone asks for the same rst_pass kind of SMS code that replacing a phone uses.
        askForTheCode(activity, R.id.iv_bind_verfiy, R.id.et_bind_phone, R.id.et_bind_verfiy, R.id.bt_bind_code, "rst_pass", "13500000007");
        type(activity, R.id.et_bind_code, backend.smsCode("rst_pass", "13500000007"));
        MainLooper.click(activity.findViewById(R.id.tv_bind_submit));

        BindPhoneSuccessActivity success = open(BindPhoneSuccessActivity.class, nextScreen(activity));
        assertEquals("13500000007", account.phone);
        assertTrue(activity.isFinishing());
        // not after registering: the page only closes
        MainLooper.click(success.findViewById(R.id.tv_bind_submit));
        assertTrue(success.isFinishing());
        // Closing the success page sends no login_v2 request.
        assertFalse(server.log.toString().contains("login_v2"));
    }

    /**
     * Signs the account in, sets the stored user phone to the account's current number and passes
     * phone and name extras before building the screen.
     */
    private ReplacePhoneActivity replaceScreen(Backend.Account account) {
        signedIn(backend, account);
        UserInfoManager.getInstance().setPhone(account.phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplacePhoneActivity.class)
                .putExtra("phone", account.phone).putExtra("name", account.username);
        return Robolectric.buildActivity(ReplacePhoneActivity.class, intent).setup().get();
    }

    @Test
    public void aBoundPhoneIsReplacedAndTheScreenCloses() {
        Backend.Account account = backend.addAccount("ivy", "pw8");
        account.phone = "13500000008";
        ReplacePhoneActivity activity = replaceScreen(account);
        assertEquals("更换手机号", ((TextView) activity.findViewById(R.id.tv_generic_title)).getText().toString());
        askForTheCode(activity, R.id.iv_replace_verfiy, R.id.et_replace_phone, R.id.et_replace_verfiy, R.id.bt_send_code, "rst_pass", "13500000009");
        type(activity, R.id.et_replace_code, backend.smsCode("rst_pass", "13500000009"));
        MainLooper.click(activity.findViewById(R.id.tv_replace_submit));

        // The screen closes asynchronously after the server accepts the code. The account then
        // holds the new number, and no other screen was started.
        MainLooper.until("the screen closing", activity::isFinishing);
        assertEquals("13500000009", account.phone);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongSmsCodeOrAPhoneOfAnotherAccountKeepsThePhone() {
        backend.addAccount("jack", "pw10").phone = "13500000010";
        Backend.Account account = backend.addAccount("kate", "pw11");
        account.phone = "13500000011";
        ReplacePhoneActivity activity = replaceScreen(account);
        askForTheCode(activity, R.id.iv_replace_verfiy, R.id.et_replace_phone, R.id.et_replace_verfiy, R.id.bt_send_code, "rst_pass", "13500000012");
        String sent = backend.smsCode("rst_pass", "13500000012");
        // Types an SMS code sure to differ from the sent one: "111111" when the sent code is
        // "000000", otherwise "000000".
        type(activity, R.id.et_replace_code, sent.equals("000000") ? "111111" : "000000");
        MainLooper.click(activity.findViewById(R.id.tv_replace_submit));
        toastShows("短信验证码错误");
        // After the refusal the screen requests a new captcha, seen as the second img_verify
        // request.
        MainLooper.until("a new image code", () -> Collections.frequency(server.log, "POST /core/api/img_verify") == 2);

        // The number now belongs to another account. The refusal names the phone even though the
        // code 123456 was never sent, and the account keeps its own number.
        type(activity, R.id.et_replace_phone, "13500000010");
        type(activity, R.id.et_replace_code, "123456");
        MainLooper.click(activity.findViewById(R.id.tv_replace_submit));
        toastShows("该手机号已被绑定");
        assertEquals("13500000011", account.phone);
        assertFalse(activity.isFinishing());
    }
}
