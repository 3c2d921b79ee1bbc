/*
 * Tests the launcher's first start: the start screen, the consent dialog it shows as a fragment
 * tagged "type", and what agreeing, refusing and the dialog's two links do. setUp resets app
 * statics, starts a server whose request log shows whether the launcher has contacted it, and
 * grants the storage and phone-state permissions. Each test builds its own LauncherActivity.
 * consentDialog asserts that the tagged fragment is an OpenNotifacationDialog before returning it.
 */
package com.tl.sun.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.sun.AppStatics;
import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.SystemExit;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.home.dialog.OpenNotifacationDialog;
import com.tl.sun.module.start.activity.LauncherActivity;
import com.tl.sun.module.start.fragment.LauncherFragment;
import com.tl.sun.module.web.activity.WebViewActivity;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.language.CommSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** The launcher host and the first-run consent dialog. */
@RunWith(StandInTestRunner.class)
public class LauncherActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        AppStatics.reset();
        server = StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    private static DialogFragment consentDialog(LauncherActivity activity) {
        // The dialog is looked up by its tag "type", not by container id.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("type");
        assertTrue(dialog instanceof OpenNotifacationDialog);
        return (DialogFragment) dialog;
    }

    /** On a first start the launcher shows its start screen and the consent dialog; nothing is asked yet. */
    @Test
    public void launcherShowsTheStartScreenAndAsksForConsent() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof LauncherFragment);
        assertNotNull(activity.findViewById(R.id.iv_start_bg));
        assertTrue(activity.findViewById(R.id.iv_start_ad) instanceof ImageView);
        TextView content = activity.findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.app_name), content.getText().toString());
        assertTrue(consentDialog(activity).getDialog().isShowing());
        // An empty log shows that the launcher sends no request before consent is given.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void aLaunchBroughtToTheFrontFinishesAtOnce() {
        // This flag marks a launch that brings an existing task to the front; only create() is
        // run, so the finish has already happened in onCreate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingStoresTheConsentAndStartsTheDomainLookup() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // Agreeing stores 1 under "user_permission", and the lookup then begins with mirror 1.
        consentDialog(activity).getDialog().findViewById(R.id.tv_agreement).performClick();

        assertEquals(1, CommSharedUtil.getInstance(activity).getInt("user_permission"));
        MainLooper.until("the domain lookup", () -> server.log.contains("GET /base/1"));
    }

    @Test
    public void refusingEndsTheApp() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        DialogFragment dialog = consentDialog(activity);
        dialog.getDialog().findViewById(R.id.tv_verified_personal).performClick();
        // Advancing 100 ms lets the dialog switch to its quit view before it is checked.
        MainLooper.advance(100);
        assertTrue(dialog.getDialog().findViewById(R.id.ll_well_quit).isShown());

        // The refuse-again click ends the app with status 0, as returned by SystemExit.statusOf;
        // the activity finishes and the stored consent stays 0.
        assertEquals(Integer.valueOf(0), SystemExit.statusOf(() -> dialog.getDialog().findViewById(R.id.tv_not_agreement).performClick()));
        assertTrue(activity.isFinishing());
        assertEquals(0, CommSharedUtil.getInstance(activity).getInt("user_permission"));
    }

    @Test
    public void theTwoLinksOpenTheirWebPages() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TextView text = consentDialog(activity).getDialog().findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) text.getText();
        // The consent text holds exactly two clickable spans, and each opens one web page.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(text);
        // getNextStartedActivity removes each Intent as it is read, so first and second belong to
        // the first and second click.
        Intent first = shadowOf(activity).getNextStartedActivity();
        links[1].onClick(text);
        Intent second = shadowOf(activity).getNextStartedActivity();

        assertEquals(WebViewActivity.class.getName(), first.getComponent().getClassName());
        // Each link's address goes in the WebEntity under the "webview" extra.
        assertEquals("http://www.vendor.example/register.html", ((WebEntity) first.getSerializableExtra("webview")).getUrl());
        assertEquals("http://api.vendor.example/v1/index/agreement", ((WebEntity) second.getSerializableExtra("webview")).getUrl());
    }
}
