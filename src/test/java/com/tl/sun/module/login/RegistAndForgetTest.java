/*
 * Tests of registration and of the forgotten-password flow, both reached from links on the login
 * form. LoginActivity swaps fragments into its container, and the form controls are found on the
 * activity itself. setUp starts a fresh server and LoginActivity for each test. open clicks a link
 * and waits for the container to hold the expected fragment; askForTheCode waits for the backend's
 * SMS code and then for the countdown. The tests read each code from the backend, or derive one
 * sure to differ from it, and check the outcome both on the screen and on the backend.
 */
package com.tl.sun.module.login;

import static com.tl.sun.module.login.LoginFragmentTest.nextScreen;
import static com.tl.sun.module.login.LoginFragmentTest.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.module.login.activity.LoginActivity;
import com.tl.sun.module.login.fragment.ForgetPhoneFragment;
import com.tl.sun.module.login.fragment.LoginFragment;
import com.tl.sun.module.login.fragment.RegistPhoneFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Registration and the forgotten password, both reached from the login screen. */
@RunWith(StandInTestRunner.class)
public class RegistAndForgetTest {
    private StandInServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        BaseUrlStore.saveUrlList(server.backend().domains);
        // The activity is built after the domain list is stored, so its requests go to this test's
        // server.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void open(int link, Class<?> screen) {
        MainLooper.click(activity.findViewById(link));
        // The fragment swap is asynchronous, so the wait checks the container until it holds an
        // instance of the given class.
        MainLooper.until(screen.getSimpleName(), () -> screen.isInstance(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private void askForTheCode(int button, String kind, String phone) {
        MainLooper.click(activity.findViewById(button));
        // The backend holds the code for that kind and phone before the app handles the answer;
        // waiting for the countdown as well makes sure the app has handled it.
        MainLooper.until("the SMS code", () -> server.backend().smsCode(kind, phone) != null);
        MainLooper.until("the countdown", () -> !activity.findViewById(button).isEnabled());
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndTheNewAccountLogsIn() {
        open(R.id.tv_login_regist, RegistPhoneFragment.class);
        type(R.id.et_regist_regist, "13900000001");
        askForTheCode(R.id.bt_regist_code, "reg", "13900000001");

        type(R.id.et_regist_code, server.backend().smsCode("reg", "13900000001"));
        type(R.id.et_regist_password, "fresh1");
        // The consent row toggles the radio button; without it the registration is refused, as the
        // next test shows.
        MainLooper.click(activity.findViewById(R.id.rl_select));
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_select)).isChecked());
        MainLooper.click(activity.findViewById(R.id.tv_regist_next));

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        Backend.Account account = server.backend().account("13900000001");
        assertEquals("fresh1", account.password);
        // The new account's first session is the one the registration's login created, and it is
        // the one stored.
        assertEquals(server.backend().sessionsOf(account).get(0).id, com.tl.sun.model.AccountModel.getInstance().getSessionId());
    }

    @Test
    public void registrationRefusesATakenPhoneAWrongCodeAndAMissingConsent() {
        server.backend().addAccount("13900000002", "taken").phone = "13900000002";
        open(R.id.tv_login_regist, RegistPhoneFragment.class);
        type(R.id.et_regist_regist, "13900000002");
        // The code request for a taken phone is refused, so no countdown starts and the button
        // stays enabled.
        MainLooper.click(activity.findViewById(R.id.bt_regist_code));
        toastShows("该手机号已注册");
        assertTrue(activity.findViewById(R.id.bt_regist_code).isEnabled());

        type(R.id.et_regist_regist, "13900000003");
        askForTheCode(R.id.bt_regist_code, "reg", "13900000003");
        // A code that surely differs from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(R.id.et_regist_code, "000000".equals(server.backend().smsCode("reg", "13900000003")) ? "111111" : "000000");
        type(R.id.et_regist_password, "fresh3");
        MainLooper.click(activity.findViewById(R.id.tv_regist_next));
        // Consent is checked before the code, so this first attempt is refused for consent alone.
        toastShows("请先同意用户协议");
        MainLooper.click(activity.findViewById(R.id.rl_select));
        MainLooper.click(activity.findViewById(R.id.tv_regist_next));
        toastShows("短信验证码错误");
        // With the wrong code no account is created for the phone, and the screen stays open.
        assertNull(server.backend().account("13900000003"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodesAndOnlyTheNewOneLogsIn() {
        server.backend().addAccount("13900000004", "old4").phone = "13900000004";
        open(R.id.tv_login_forget, ForgetPhoneFragment.class);
        ImageView image = activity.findViewById(R.id.iv_forget_verify);
        // The image drawable appearing shows that the image code was loaded and is on the backend.
        MainLooper.until("the image code", () -> image.getDrawable() != null);
        type(R.id.et_forget_forget, "13900000004");
        type(R.id.et_forget_verify, server.backend().imageCode());
        // Password reset asks for its SMS code under the kind "fgt_pass", after the image code was
        // typed.
        askForTheCode(R.id.bt_forget_code, "fgt_pass", "13900000004");

        type(R.id.et_forget_code, server.backend().smsCode("fgt_pass", "13900000004"));
        type(R.id.et_forget_password, "new4");
        assertTrue(activity.findViewById(R.id.tv_forget_next).isEnabled());
        MainLooper.click(activity.findViewById(R.id.tv_forget_next));
        // After a successful reset the same activity swaps back to LoginFragment instead of
        // finishing.
        MainLooper.until("the login screen again", () -> activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof LoginFragment);

        type(R.id.et_login_email, "13900000004");
        type(R.id.et_login_password, "old4");
        MainLooper.click(activity.findViewById(R.id.tv_login_submit));
        // The old password is refused, so the reset replaced it on the backend.
        toastShows("用户名或密码错误");
        type(R.id.et_login_password, "new4");
        MainLooper.click(activity.findViewById(R.id.tv_login_submit));
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void aWrongImageCodeIsRefusedAndANewImageShows() {
        server.backend().addAccount("13900000005", "old5").phone = "13900000005";
        open(R.id.tv_login_forget, ForgetPhoneFragment.class);
        MainLooper.until("the image code", () -> server.backend().imageCode() != null);
        String shown = server.backend().imageCode();
        type(R.id.et_forget_forget, "13900000005");
        // A sure mismatch again: "1111" if the shown code is "0000", otherwise "0000".
        type(R.id.et_forget_verify, shown.equals("0000") ? "1111" : "0000");
        MainLooper.click(activity.findViewById(R.id.bt_forget_code));

        toastShows("图形验证码错误");
        // A second img_verify request in the log shows the app fetched a new image after the
        // refusal.
        MainLooper.until("a new image code", () -> java.util.Collections.frequency(server.log, "POST /core/api/img_verify") == 2);
        // The refused image code issued no SMS code, and the code button stays usable.
        assertNull(server.backend().smsCode("fgt_pass", "13900000005"));
        assertTrue(activity.findViewById(R.id.bt_forget_code).isEnabled());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_forget_verify)).getDrawable());
    }
}
