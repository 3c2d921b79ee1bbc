/*
 * Robolectric tests of WebViewActivity. One test reaches it from the Me page's feedback row and
 * checks that a WebFragment loads the server's feedback path. The other builds the activity twice
 * from a pay WebEntity, once flagged as coming from records and once not. Each time it checks the
 * PayWebFragment, the centre title and the loaded URL. Because the test registers itself on the
 * default EventBus, onReport gathers the AddressInfo events in the order the torn-down activities
 * post them.
 */
package com.tl.sun.module.web.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.module.web.fragment.PayWebFragment;
import com.tl.sun.module.web.fragment.WebFragment;
import com.tl.sun.server.StandInServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The web page screen: a plain page, or a pay page that reports back when it is left. */
@RunWith(StandInTestRunner.class)
public class WebViewActivityTest {
    /**
     * Addresses from AddressInfo events in arrival order; it stays empty unless the test has
     * registered on the default EventBus.
     */
    private final List<String> reports = new ArrayList<>();

    @Before
    public void setUp() {
        MainScreen.freshLogin(new StandInServer[1], "13800000111");
    }

    @Subscribe
    public void onReport(AddressInfo info) {
        reports.add(info.getAddress());
    }

    /**
     * Looks up whatever fragment sits in R.id.fragment_container; the cast means the activity
     * passed must be a WebViewActivity.
     */
    private static Fragment page(Activity activity) {
        return ((WebViewActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Robolectric's WebView shadow records the last URL given to loadUrl without fetching it, so
     * this compares the requested address only.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wv_web)).getLastLoadedUrl();
    }

    @Test
    public void theFeedbackRowOpensItsPage() {
        Activity activity = MePages.open(MePages.main(), R.id.rl_me_feedback);

        assertTrue(page(activity) instanceof WebFragment);
        assertEquals(StandInServer.BASE_URL + "page/feedback", loaded(activity));
    }

    @Test
    public void aPayPageIsShownUnderItsTitleAndTellsWhoOpenedItWhenLeft() {
        EventBus.getDefault().register(this);
        String url = StandInServer.BASE_URL + "ip/app/wxpay?order_id=7";
        // The true pass runs before the false pass, and each activity is fully torn down before
        // the next is built, so the reports list follows this order.
        for (boolean fromRecords : new boolean[]{true, false}) {
            ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                    WebViewActivity.newIntent(Robolectric.setupActivity(Activity.class), new WebEntity("", url, fromRecords), "pay")).setup();
            assertTrue(page(controller.get()) instanceof PayWebFragment);
            assertEquals("支付", ((TextView) controller.get().findViewById(R.id.tv_title_center)).getText().toString());
            assertEquals(url, loaded(controller.get()));
            // The pay page's report is posted during this teardown, so the teardown must run
            // inside the loop for each pass to add its entry.
            controller.pause().stop().destroy();
        }
        // The from-records pass reports "payme" and the other pass reports "pay", matching the
        // loop order true then false.
        assertEquals("[payme, pay]", reports.toString());
    }
}
