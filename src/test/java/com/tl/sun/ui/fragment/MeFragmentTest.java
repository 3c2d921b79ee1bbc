package com.tl.sun.ui.fragment;

import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import com.tl.sun.AppSettings;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.AppEntity;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.activity.AccountInfoActivity;
import com.tl.sun.ui.activity.LoginActivity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.OldMainScreen;
import com.tl.sun.ui.activity.ReplacePhoneActivity;
import com.tl.sun.ui.activity.SoftwareSettingActivity;
import com.tl.sun.ui.activity.SystemMsgActivity;
import com.tl.sun.ui.activity.TerminalActivity;
import com.tl.sun.ui.activity.WebViewActivity;
import com.tl.sun.utils.CryptoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The old version's personal centre tab ("个人中心"): the profile, its rows and logging out. */
@RunWith(StandInTestRunner.class)
public class MeFragmentTest {
    private StandInServer server;
    private Backend backend;
    private MainActivity main;
    private MeFragment me;

    @Before
    public void setUp() {
        // Has to run before the server starts and the splash screen is built, so no singleton,
        // session or bus subscriber of an earlier test reaches this one.
        AppStatics.reset();
        server = StandInServer.start();
        backend = server.backend();
        // The display name differs from the login name, so the wait at the end of setUp passes
        // only once the tab shows the server's profile.
        backend.addAccount("alice", "secret1").showName = "小爱";
        main = OldMainScreen.mainFromSplash("alice", "secret1");
        me = OldMainScreen.tab(main, "个人中心");
        MainLooper.until("the profile", () -> text(view(R.id.tv_me_name)).equals("小爱"));
    }

    /**
     * Searches only the tab's own view, so a matching id elsewhere on the main screen is never
     * returned.
     */
    private View view(int id) {
        return me.getView().findViewById(id);
    }

    /** Taps the row; the page it opens (its URL), which must be an in-app web page with no title. */
    private String page(int row) {
        MainLooper.click(view(row));
        Intent page = next(WebViewActivity.class);
        // next already fails unless the started screen is WebViewActivity; here the title extra
        // must also be empty.
        assertEquals("", page.getStringExtra("title"));
        return page.getStringExtra("url");
    }

    @Test
    public void aUserWithoutAPhoneIsAskedToBindOneUntilTheHintIsClosed() {
        assertEquals(View.VISIBLE, view(R.id.rl_go_bind_phone).getVisibility());
        MainLooper.click(view(R.id.tv_me_bind_phone));
        Intent replace = next(ReplacePhoneActivity.class);
        // alice was added without a phone, so the bind link hands on an empty phone together with
        // the login name.
        assertEquals("", replace.getStringExtra("phone"));
        assertEquals("alice", replace.getStringExtra("name"));
        MainLooper.click(view(R.id.iv_del));
        assertEquals(View.GONE, view(R.id.tv_me_bind_phone).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreenOrPage() {
        MainLooper.click(view(R.id.tv_account_info));
        next(AccountInfoActivity.class);
        MainLooper.click(view(R.id.tv_terminal_online));
        next(TerminalActivity.class);
        MainLooper.click(view(R.id.rl_push_msg));
        next(SystemMsgActivity.class);
        MainLooper.click(view(R.id.tv_setting));
        next(SoftwareSettingActivity.class);
        // Safe to read here because mainFromSplash waited until the about URL was loaded.
        AppEntity pages = AppSettings.getInstance().getUrlConfig();
        // This URL comes from the server's base URL, not from the loaded page config.
        assertEquals(StandInServer.BASE_URL + "page/records", page(R.id.tv_buy_record));
        assertEquals(pages.getUserRecord(), page(R.id.tv_use_record));
        assertEquals(pages.getAboutUrl(), page(R.id.tv_about_we));
        String userId = backend.account("alice").id;
        // The after-sale page is the service URL followed by the user's id as
        // CryptoUtils.encryptForUrl renders it.
        assertEquals(pages.getServiceUrl() + CryptoUtils.encryptForUrl(userId), page(R.id.tv_use_sale));

        MainLooper.click(view(R.id.ll_go_buy));
        // This row switches the tab host to index 1 rather than starting a screen.
        assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void clearingTheCacheEmptiesItsFolders() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "page.html"))) {
            out.write(new byte[2048]);
        }
        // Leaving and reopening the tab makes it measure the cache again: 2048 bytes / 1024 gives
        // the "2.00KB" waited for below.
        OldMainScreen.tab(main, "购买");
        OldMainScreen.tab(main, "个人中心");
        MainLooper.until("the cache's size", () -> text(view(R.id.tv_cache)).equals("2.00KB"));
        MainLooper.click(view(R.id.ll_clean_cache));
        // Checked with no wait, so clearing updates the label at once, and the cache folder is
        // left empty.
        assertEquals("0K", text(view(R.id.tv_cache)));
        assertEquals(0, app().getCacheDir().listFiles().length);
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensTheLoginScreen() {
        Backend.Account account = backend.account("alice");
        // Logging in through the splash screen left exactly one server session; logging out must
        // remove it and blank the stored session id.
        assertEquals(1, backend.sessionsOf(account).size());
        MainLooper.click(view(R.id.ll_me_out));
        next(LoginActivity.class);
        assertTrue(backend.sessionsOf(account).isEmpty());
        assertEquals("", SessionManager.getInstance().getSessionId());
        assertTrue(main.isFinishing());
    }
}
