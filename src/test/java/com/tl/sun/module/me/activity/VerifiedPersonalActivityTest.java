/*
 * Checks personal verification against a StandInServer backend, reusing the company test's ID.
 * open reaches the screen through the Me tab's verification prompt and its personal choice. It
 * keeps the ActivityController because resuming the screen is what leads to a scan-result check.
 * The tests cover a scan that is requested and then passed, an approved hand-in, and a refused one
 * that is started again.
 */
package com.tl.sun.module.me.activity;

import static com.tl.sun.module.me.activity.VerifiedCompanyActivityTest.ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.module.home.fragment.MeFragment;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.server.Backend;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;
import com.tl.sun.util.language.CommSharedUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Personal verification, opened from the main screen's verification prompt. */
@RunWith(StandInTestRunner.class)
public class VerifiedPersonalActivityTest {
    private StandInServer server;
    private Backend.Account account;
    /**
     * Kept so that tests can pause and resume the same screen after open.
     */
    private ActivityController<VerifiedPersonalActivity> controller;
    private VerifiedPersonalActivity activity;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        account = MainScreen.freshLogin(started, "13800000091");
        server = started[0];
    }

    /** The Me tab's verification row, the prompt's personal choice: the screen, its status shown. */
    private void open() {
        MainActivity main = MePages.main();
        // Taps the verification row, then the personal choice in the prompt it opens. The screen
        // is built from the intent the main activity started.
        MainLooper.click(MainScreen.page(main, MeFragment.class).getView().findViewById(R.id.rl_me_verified));
        MainLooper.click(MePages.prompt(main).getDialog().findViewById(R.id.tv_verified_personal));
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(VerifiedPersonalActivity.class, intent).setup();
        activity = controller.get();
        MainScreen.answered();
    }

    private boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFaceScanIsAskedForAndOnlyAPassedOneHandsTheVerificationIn() {
        open();
        assertTrue(shows(R.id.ll_no_verified));
        ((EditText) activity.findViewById(R.id.et_verified_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_verified_card)).setText(ID);
        MainLooper.click(activity.findViewById(R.id.tv_verified_next));
        MainScreen.answered();
        // Submitting the name and ID creates one certification on the backend, of type personal.
        Backend.Certify certify = server.backend().certifies.values().iterator().next();
        assertEquals("personal", certify.type);

        // the stand-in of Alipay never passes it: nothing follows
        controller.pause().resume();
        // Resuming with no passed scan sends no scan-result request and leaves the first step
        // shown.
        MainScreen.answered();
        assertFalse(server.log.contains("POST /api/user_auth/get_scan_face_result"));
        assertTrue(shows(R.id.ll_no_verified));

        // passed (Alipay's part, played by the test), the user back: handed in for review
        server.backend().faceScanPassed(certify.id);
        // Setting the field directly takes the place of the return from the scan. With it set, the
        // next resume is expected to fetch the result and hand the verification in.
        activity.needScanResult = true; // as Alipay's answer "9001" (scan done) sets it
        controller.pause().resume();
        MainScreen.answered();
        assertTrue(shows(R.id.ll_person_verified));
        assertFalse(shows(R.id.ll_no_verified));
        // The hand-in is recorded with status 0 and the name that was typed.
        assertEquals(0, server.backend().auth(account, "personal").status);
        assertEquals("李四", server.backend().auth(account, "personal").name);
    }

    @Test
    public void anApprovedOneIsShownVerified() {
        // Handed in with an empty licence argument and approved before the screen opens, so its
        // first status load sees it approved.
        server.backend().handIn(account, "personal", "李四光", ID, "");
        server.backend().review(account, "personal", true);
        open();

        assertTrue(shows(R.id.ll_verified_success));
        // Masked as on the company screen: the first and last characters stay, and the middle one
        // becomes an asterisk.
        assertEquals("李*光", ((TextView) activity.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("true", CommSharedUtil.getInstance(activity).getString("verified_status"));
    }

    @Test
    public void aRefusedOneIsDoneAgain() {
        server.backend().handIn(account, "personal", "李四", ID, "");
        server.backend().review(account, "personal", false);
        open();
        assertTrue(shows(R.id.ll_verified_failed));

        // Starting again removes the refused hand-in from the backend and brings back the first
        // step.
        MainLooper.click(activity.findViewById(R.id.tv_verified_again));
        MainScreen.answered();

        assertTrue(shows(R.id.ll_no_verified));
        assertNull(server.backend().auth(account, "personal"));
    }
}
