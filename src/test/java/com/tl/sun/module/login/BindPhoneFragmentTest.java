/*
 * Tests run the phone-binding screens in Robolectric against the server from
 * StandInServer.start(), checking three things: what each screen shows, what the backend then
 * holds, and where the app goes next. Each test first calls signedIn so the session and user
 * models hold the WeChat account made in setUp, and only then builds a screen. fillIn waits for
 * the backend's image code and for the SMS countdown before it types the codes, so it must follow
 * phoneScreen. The toast and next-screen checks reuse the helpers of LoginFragmentTest.
 */
package com.tl.sun.module.login;

import static com.tl.sun.module.login.LoginFragmentTest.nextScreen;
import static com.tl.sun.module.login.LoginFragmentTest.toastShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.config.SettingType;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.login.activity.BindPhoneTwoActivity;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.me.activity.MeActivity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a phone to an account that has none, and changing the bound one: the phone screen as the
 * account settings open it (MeActivity, PHONE), and BindPhoneTwoActivity with its skip link.
 */
@RunWith(StandInTestRunner.class)
public class BindPhoneFragmentTest {
    private StandInServer server;
    private Backend.Account account;

    @Before
    public void setUp() {
        // Runs before the server starts and before any model is written, so each test begins from
        // the statics that reset leaves.
        AppStatics.reset();
        server = StandInServer.start();
        BaseUrlStore.saveUrlList(server.backend().domains);
        // The backend creates a WeChat account, so the account starts without a password login;
        // the tests then give it a phone or not.
        account = server.backend().wechatAccount("open-41", "阿蓝", "union-41");
    }

    /** The account signed in as the login leaves it, with the phone it has. */
    private void signedIn(String phone) {
        // The backend account and UserModel get the same phone, so both sides agree; an empty
        // string is the no-phone case, which the first test ties to the password row being shown.
        account.phone = phone;
        // A session for the terminal "this-phone" is made on the backend and its id is stored, as
        // a finished login would leave it.
        AccountModel.getInstance().setSessionId(server.backend().signIn(account, "this-phone").id);
        UserModel.getInstance().setUsername(account.username);
        UserModel.getInstance().setPhone(phone);
    }

    private Activity phoneScreen() {
        return Robolectric.buildActivity(MeActivity.class,
                MeActivity.createIntent(RuntimeEnvironment.getApplication(), SettingType.PHONE)).setup().get();
    }

    private void fillIn(Activity activity, String phone) {
        // The image code is fetched after the screen opens, so reading it at once could give null;
        // the wait polls the main looper until the backend has issued one.
        MainLooper.until("the image code", () -> server.backend().imageCode() != null);
        ((EditText) activity.findViewById(R.id.et_bind_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_verify_code)).setText(server.backend().imageCode());
        MainLooper.click(activity.findViewById(R.id.btt_phone_code));
        // The button turning disabled is the countdown, which starts once the SMS request was
        // answered, so the code under the kind "rst_pass" is on the backend by now.
        MainLooper.until("the countdown", () -> !activity.findViewById(R.id.btt_phone_code).isEnabled());
        ((EditText) activity.findViewById(R.id.et_phone_code)).setText(server.backend().smsCode("rst_pass", phone));
    }

    @Test
    public void anAccountWithoutPhoneBindsOneWithAPasswordAndGoesToTheMainScreen() {
        signedIn("");
        Activity activity = phoneScreen();
        // With no phone bound, the screen asks to bind one, shows the password row and hides the
        // skip link.
        assertEquals("绑定手机号，领免费时长", ((TextView) activity.findViewById(R.id.tv_phone_desc)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_phone_password).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_sign_in).getVisibility());

        fillIn(activity, "13700000001");
        ((EditText) activity.findViewById(R.id.et_bind_password)).setText("bound1");
        MainLooper.click(activity.findViewById(R.id.tv_bind_submit));

        toastShows("手机号码绑定成功");
        // nextScreen consumes the started intent, so this is the first screen the activity started
        // after the submit.
        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        // assertSame proves the backend now resolves the new phone to this very account object,
        // not to a new one; the typed password also becomes its password.
        assertSame(account, server.backend().accountForLogin("13700000001"));
        assertEquals("bound1", account.password);
    }

    @Test
    public void aBoundPhoneIsChangedWithoutPasswordAndTheScreenCloses() {
        signedIn("13700000002");
        Activity activity = phoneScreen();
        // With a phone already bound, the screen offers a change and drops the password row, so no
        // password is typed below.
        assertEquals("请输入您需要绑定的手机号", ((TextView) activity.findViewById(R.id.tv_phone_desc)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_phone_password).getVisibility());

        fillIn(activity, "13700000003");
        MainLooper.click(activity.findViewById(R.id.tv_bind_submit));

        toastShows("手机号码更换成功");
        // Finishing follows the server's answer asynchronously, so the test polls instead of
        // asserting straight away.
        MainLooper.until("the screen closing", activity::isFinishing);
        assertEquals("13700000003", account.phone);
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() {
        // A second account owns the phone, so binding it to the signed-in account must be refused.
        server.backend().addAccount("13700000004", "other").phone = "13700000004";
        signedIn("");
        Activity activity = phoneScreen();
        fillIn(activity, "13700000004");
        ((EditText) activity.findViewById(R.id.et_bind_password)).setText("bound4");
        MainLooper.click(activity.findViewById(R.id.tv_bind_submit));

        toastShows("该手机号已被绑定");
        // The refused bind leaves the account's phone empty, and the screen stays open for another
        // try.
        assertEquals("", account.phone);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bindPhoneTwoOffersToSkipToTheMainScreen() {
        signedIn("");
        // Built directly, without MeActivity's intent, which is how this variant shows the skip
        // link.
        Activity activity = Robolectric.buildActivity(BindPhoneTwoActivity.class).setup().get();
        TextView skip = activity.findViewById(R.id.tv_sign_in);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_phone_password).getVisibility());

        MainLooper.click(skip);

        assertEquals(MainActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The server log has no "set_phone" entry, so skipping sent no bind request.
        assertFalse(server.log.toString().contains("set_phone"));
    }
}
