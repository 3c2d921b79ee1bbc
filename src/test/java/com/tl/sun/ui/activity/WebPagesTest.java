/*
 * Opens the app's web screens directly with Robolectric and drives each WebView's client by hand
 * through the WebView shadow, then checks which URL was loaded, which title rows show and whether
 * the screen is finishing. The shadow runs no page, so tests call shouldOverrideUrlLoading and
 * onPageFinished themselves and push history entries in the order a browser would. The
 * OldMainScreen helpers log in or reach the main screen where a test needs a session, against the
 * account seeded in setUp.
 */
package com.tl.sun.ui.activity;

import static com.tl.sun.ui.activity.OldMainScreen.app;
import static com.tl.sun.ui.activity.OldMainScreen.next;
import static com.tl.sun.ui.activity.OldMainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.tl.sun.AppSettings;
import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.ui.fragment.HelperFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The old version's web pages: the in-app page, the package page with its bridge, the help tab, and the city screen. */
@RunWith(StandInTestRunner.class)
public class WebPagesTest {
    private StandInServer server;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        // One account is seeded for every test; only the tests that need a session log in with it.
        server.backend().addAccount("alice", "secret1");
    }

    private static WebView web(android.app.Activity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void theAfterSalesPageHasNoTitleBarAndTakesItsUrlAsItIsAndLeavingTheSiteCloses() {
        String url = StandInServer.BASE_URL + "page/service";
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("title", "售后服务").putExtra("url", url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = web(page, R.id.wv_generic);
        assertEquals(View.GONE, page.findViewById(R.id.rl_title_all).getVisibility());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // A link on the server's own site loads in the same WebView and leaves the screen open.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandInServer.BASE_URL + "page/faq");
        assertEquals(StandInServer.BASE_URL + "page/faq", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        // A link to an address off the server's site finishes the screen instead of loading it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.baidu.com/");
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePackagePagesBridgeOpensTheOrderOfThePackageItNames() {
        OldMainScreen.logIn("alice", "secret1");
        // The URL contains a doubled '&' and must be loaded exactly as passed.
        String url = StandInServer.BASE_URL + "page/buy?session_id=s&&coupon_num=1";
        HtmlWebActivity page = Robolectric.buildActivity(HtmlWebActivity.class, HtmlWebActivity.newIntent(url)).setup().get();
        WebView web = web(page, R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.rl_generic_back).getVisibility());

        String message = "{\"package_id\":\"7\",\"type\":\"高级月卡\"}";
        // Handling the bridge link opens PackageTypeActivity with both values as extras, and the
        // WebView does not navigate, so its last URL is still the page's own.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jsbridge://buy?data=" + Uri.encode(message));
        Intent order = next(PackageTypeActivity.class);
        assertEquals("7", order.getStringExtra("package_id"));
        assertEquals("高级月卡", order.getStringExtra("type"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theHelpTabShowsTheHelpPageAndItsBackRowOnlyWithHistory() {
        MainActivity main = OldMainScreen.mainFromSplash("alice", "secret1");
        HelperFragment help = OldMainScreen.tab(main, "帮助");
        WebView web = help.getView().findViewById(R.id.wv_helper);
        // The help tab loads the help URL from the settings with "?origin=android" appended.
        assertEquals(AppSettings.getInstance().getUrlConfig().getHelpUrl() + "?origin=android", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助中心", text(help.getView().findViewById(R.id.tv_generic_title)));
        View back = help.getView().findViewById(R.id.rl_generic_back);
        assertEquals(View.GONE, back.getVisibility());

        // the web engine's part: each page loaded joins the history
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // A second help page is loaded and joins the history before onPageFinished runs, so when
        // that callback runs there is a page to go back to and the back row shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, StandInServer.BASE_URL + "page/help/2");
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, StandInServer.BASE_URL + "page/help/2");
        assertEquals(View.VISIBLE, back.getVisibility());
        // The back row steps the WebView back one page; after onPageFinished for the page now
        // current there is no history behind it, so the row hides again.
        MainLooper.click(back);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void theCityScreenNamesItselfAndBackCloses() {
        // The city screen is opened with a province extra.
        CityActivity city = Robolectric.buildActivity(CityActivity.class, new Intent(app(), CityActivity.class).putExtra("province", "浙江"))
                .setup().get();
        assertEquals("线路选择", text(city.findViewById(R.id.tv_generic_title)));
        MainLooper.click(city.findViewById(R.id.rl_generic_back));
        assertTrue(city.isFinishing());
    }
}
