package com.tl.sun.ui.activity;

import static com.tl.sun.server.MainLooper.tap;
import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.filled;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.row;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static com.tl.sun.ui.activity.OldMainScreen.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.model.ChildMsg;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.dialog.TipDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The old version's screens the personal centre opens: messages, terminals, settings, support, and its dialogs. */
@RunWith(StandInTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MeScreensTest {
    private StandInServer server;
    private Backend backend;
    private Backend.Account account;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        account = backend.addAccount("alice", "secret1");
        OldMainScreen.logIn("alice", "secret1");
    }

    /**
     * Runs the looper by 20, then returns one string for each attached row of the list. A row
     * without the view gives "-", a row whose view is not VISIBLE gives an empty string, and any
     * other row gives the view's text. For example, two rows where only the first shows its unread
     * mark give a list of the mark's text followed by "". Only attached children are read, so a
     * row that is not laid out is not included.
     */
    private static List<String> texts(RecyclerView list, int id) {
        MainLooper.advance(20);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            texts.add(view == null ? "-" : view.getVisibility() != View.VISIBLE ? "" : text(view));
        }
        return texts;
    }

    @Test
    public void messagesAreListedAndMarkedReadOneByOneWhenOpenedOrAllAtOnce() {
        // Both messages start unread, so exactly two unread marks must be visible.
        Backend.OldMessage first = backend.addOldMessage(account, "到期提醒", "您的套餐将于三日后到期");
        Backend.OldMessage second = backend.addOldMessage(account, "新线路", "新增杭州线路");
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = filled(screen.findViewById(R.id.recycleview));
        assertEquals(List.of("到期提醒", "新线路"), texts(list, R.id.tv_msg_title));
        assertEquals(2, texts(list, R.id.tv_msg_unread).stream().filter(mark -> !mark.isEmpty()).count());

        // After clicking the first row, the row at position 1 holds that message's content, so the
        // content is a row of its own beneath the title. Clicking that content row opens
        // SystemMsgDescActivity.
        MainLooper.click(row(list, 0));
        assertEquals("您的套餐将于三日后到期", text(row(list, 1).findViewById(R.id.tv_msg_content)));
        MainLooper.click(row(list, 1));
        Intent opened = next(SystemMsgDescActivity.class);
        // Opening a message marks only that message read on the backend. Its unread mark on row 0
        // then turns GONE once the list refreshes.
        MainLooper.until("the read flag", () -> first.read);
        assertFalse(second.read);
        MainLooper.until("the row marked read", () -> row(list, 0).findViewById(R.id.tv_msg_unread).getVisibility() == View.GONE);

        // The detail screen is built from the very intent the list started. That intent's extra is
        // a ChildMsg carrying the message id. The screen shows the message's title, content and
        // send date.
        SystemMsgDescActivity desc = Robolectric.buildActivity(SystemMsgDescActivity.class, opened).setup().get();
        assertEquals("到期提醒", text(desc.findViewById(R.id.tv_title)));
        assertEquals("您的套餐将于三日后到期", text(desc.findViewById(R.id.tv_desc)));
        assertEquals(first.sendDate, text(desc.findViewById(R.id.tv_date)));
        assertEquals(first.id, ((ChildMsg) opened.getSerializableExtra("SystemMsgDescActivity")).getMsgId());

        // Set-read marks the remaining unread message read as well, and confirms with a toast.
        MainLooper.click(screen.findViewById(R.id.tv_set_read));
        toast("标记已读成功");
        assertTrue(second.read);
    }

    @Test
    public void withoutMessagesTheEmptyNoteShows() {
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // With no messages on the backend, the empty note appears and the list is hidden.
        MainLooper.until("the empty note", () -> screen.findViewById(R.id.tv_message_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.recycleview).getVisibility());
    }

    @Test
    public void theTerminalsOfTheAccountAreListedAndOneIsSignedOut() {
        // A second session for the same account gives the list two terminal rows. The row to kick
        // is found by matching the other session's id in the session column.
        Backend.Session other = backend.signIn(account, "other-phone");
        TerminalActivity screen = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        RecyclerView list = filled(screen.findViewById(R.id.rv_terminal));
        MainLooper.until("both terminals", () -> list.getChildCount() == 2);
        int row = texts(list, R.id.tv_terminal_session).indexOf(other.id);
        // Kicking that row signs out only that session: the adapter and the backend each drop to
        // one, and the kicked id is no longer known.
        tap(list, row(list, row).findViewById(R.id.tv_terminal_kick));
        MainLooper.until("one terminal", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, backend.sessionsOf(account).size());
        assertNull(backend.session(other.id));
    }

    @Test
    public void theTerminalDialogsRenewalOnlyCloses() {
        TerminalActivity screen = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        List<ExceedUserEnetity> none = new ArrayList<>();
        // Shows the terminal dialog with an empty user list, the LOGIN_DIALOG type and "2". Its
        // renewal button must only dismiss the dialog: it sends no clear_session request, does not
        // finish the screen and starts no activity.
        UIHelper.showTerminal(screen, none, UIHelper.LOGIN_DIALOG, "2");
        MainLooper.advance(100);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(UIHelper.TERMINAL);
        MainLooper.click(dialog.getDialog().findViewById(R.id.tv_terminal_renewal));
        MainLooper.advance(100);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag(UIHelper.TERMINAL));
        assertFalse(server.log.contains("POST /client/clear_session"));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theSoftwareSettingIsKeptOnlyBySave() {
        SoftwareSettingActivity screen = Robolectric.buildActivity(SoftwareSettingActivity.class).setup().get();
        // The setting starts with the close marker shown. Choosing open and then leaving through
        // back finishes the screen without saving, which the next instance proves by showing close
        // again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_set_close).getVisibility());
        MainLooper.click(screen.findViewById(R.id.rl_set_open));
        MainLooper.click(screen.findViewById(R.id.rl_generic_back));
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(SoftwareSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_set_close).getVisibility());
        MainLooper.click(screen.findViewById(R.id.rl_set_open));
        // Save stores "1" and finishes the screen. The next instance then opens with the open
        // marker, and saving again keeps "1".
        MainLooper.click(screen.findViewById(R.id.tv_set_save));
        assertTrue(screen.isFinishing());
        assertEquals("1", AddressManager.getInstance().getSoftwareSetting());

        screen = Robolectric.buildActivity(SoftwareSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_set_open).getVisibility());
        MainLooper.click(screen.findViewById(R.id.tv_set_save));
        assertEquals("1", AddressManager.getInstance().getSoftwareSetting());
    }

    @Test
    public void theConfigurationChoiceTogglesAndSaveCloses() {
        DisposeActivity screen = Robolectric.buildActivity(DisposeActivity.class).setup().get();
        // The two configuration choices are exclusive: selecting one hides the other's marker.
        // Save only finishes the screen.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_dispose_yes).getVisibility());
        MainLooper.click(screen.findViewById(R.id.rl_dispose_no));
        assertEquals(View.GONE, screen.findViewById(R.id.iv_dispose_yes).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_dispose_no).getVisibility());
        MainLooper.click(screen.findViewById(R.id.rl_dispose_yes));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_dispose_yes).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_dispose_no).getVisibility());
        MainLooper.click(screen.findViewById(R.id.tv_dispose_save));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSupportsContactsAreShownDialledAndCopied() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text is the app name followed directly by "1.0". The contact fields are
        // filled asynchronously from the backend, so the test waits for them.
        assertEquals(screen.getString(R.string.app_name) + "1.0", text(screen.findViewById(R.id.tv_about_version)));
        MainLooper.until("the contacts", () -> text(screen.findViewById(R.id.tv_about_qq)).equals(backend.kefuQq));
        assertEquals(backend.kefuWechat, text(screen.findViewById(R.id.tv_about_wechat)));

        // The phone row starts ACTION_DIAL with the backend's phone string as its data, unchanged.
        // The wechat row copies its value to the clipboard. The remaining row starts no activity.
        MainLooper.click(screen.findViewById(R.id.rl_about_phone));
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(backend.kefuPhone, dial.getData().toString());
        MainLooper.click(screen.findViewById(R.id.rl_about_wechat));
        assertEquals(backend.kefuWechat, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        MainLooper.click(screen.findViewById(R.id.rl_about_qq));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void theBindTipOpensTheBindScreenOrCloses() {
        TerminalActivity screen = Robolectric.buildActivity(TerminalActivity.class).setup().get();
        // The tip dialog is shown under the tag "tip". Submit opens BindPhoneActivity and
        // dismisses the dialog.
        new TipDialogFragment().show(screen.getSupportFragmentManager(), "tip");
        MainLooper.advance(100);
        DialogFragment tip = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tip");
        MainLooper.click(tip.getDialog().findViewById(R.id.iv_tips_submit));
        next(BindPhoneActivity.class);
        MainLooper.advance(100);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("tip"));

        // A fresh dialog is closed with the close button, which dismisses it without starting any
        // activity.
        new TipDialogFragment().show(screen.getSupportFragmentManager(), "tip");
        MainLooper.advance(100);
        tip = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("tip");
        MainLooper.click(tip.getDialog().findViewById(R.id.iv_tips_close));
        MainLooper.advance(100);
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("tip"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
