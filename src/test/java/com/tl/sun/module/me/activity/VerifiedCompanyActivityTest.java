/*
 * Walks company verification through its states against a StandInServer backend: not verified,
 * face scan requested, licence upload, in review, approved and refused. open reaches the screen
 * the way a user would, from the Me tab's verification row and then the prompt's company choice.
 * It keeps the ActivityController so that tests can pause and resume the screen or deliver a new
 * intent to it. The outside scan is played by the test. scanFace submits a name and ID, and
 * faceScanPasses marks the backend's certification as passed and comes back through a link intent.
 * pickLicence feeds a file through the picture selector's chain of results. The ID constant is
 * shared with the personal verification test.
 */
package com.tl.sun.module.me.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Company verification, opened from the Me tab's verification prompt. */
@RunWith(StandInTestRunner.class)
public class VerifiedCompanyActivityTest {
    /** A well-formed ID number (its check digit fits). */
    static final String ID = "11010519491231002X";

    private StandInServer server;
    private Backend.Account account;
    private MainActivity main;
    /**
     * Kept so that tests can pause, resume and deliver intents to the same screen instance after
     * open.
     */
    private ActivityController<VerifiedCompanyActivity> controller;
    private VerifiedCompanyActivity activity;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        // A number different from the other tests' accounts, stored as logged in before any screen
        // starts.
        account = MainScreen.freshLogin(started, "13800000081");
        server = started[0];
    }

    /** Me tab, verification row, the prompt's company choice: the screen, its status shown. */
    private void open() {
        main = MePages.main();
        // Taps the verification row, then the company choice inside the prompt that row opens. The
        // screen is built from the intent the main activity started.
        MainLooper.click(MainScreen.page(main, MeFragment.class).getView().findViewById(R.id.rl_me_verified));
        MainLooper.click(MePages.prompt(main).getDialog().findViewById(R.id.tv_verified_company));
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(VerifiedCompanyActivity.class, intent).setup();
        activity = controller.get();
        MainScreen.answered();
    }

    private boolean shows(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Name and ID number given, the face scan asked for; the stand-in of Alipay answers. */
    private void scanFace() {
        ((EditText) activity.findViewById(R.id.et_verified_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_verified_card)).setText(ID);
        // Submitting valid input is expected to create one certification on the backend; the
        // answers are awaited so it exists before the caller reads certifies.
        MainLooper.click(activity.findViewById(R.id.tv_verified_next));
        MainScreen.answered();
    }

    /** The scan passed (Alipay's part, played by the test) and the user back on the screen through Alipay's return link. */
    private void faceScanPasses() {
        // Takes the first certification id the backend holds. Each test calls scanFace only once
        // before this, so there is exactly one.
        server.backend().faceScanPassed(server.backend().certifies.keySet().iterator().next());
        // Pause, a new view intent whose link carries queryResult=true, then resume: this plays
        // the user returning to the screen through the app's link after the scan.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sun://verified?queryResult=true"))).resume();
        MainScreen.answered();
    }

    /** The licence photo picked in the gallery, through the picture selector. */
    private byte[] pickLicence() throws IOException {
        MainLooper.click(activity.findViewById(R.id.ll_toup_img));
        // Two hops for a result: the screen starts the picture selector, and the selector starts
        // the gallery. Each result is then delivered by hand in reverse order.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<PictureSelectorActivity> selector = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup();
        Intent gallery = shadowOf(selector.get()).getNextStartedActivityForResult().intent;

        // Known bytes are written to a cache file so that the upload can be compared byte for byte
        // with what the backend stored.
        byte[] photo = "licence photo 81".getBytes("UTF-8");
        File file = new File(activity.getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // Registers the jpg extension so that the picked file can be recognised as an image by its
        // extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(selector.get()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The selector must finish once the gallery answers. Its result code and intent are then
        // handed on to the verification screen.
        assertTrue(selector.get().isFinishing());
        shadowOf(activity).receiveResult(pick, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());
        MainScreen.answered();
        return photo;
    }

    @Test
    public void aNewUserGivesNameAndIdForAFaceScanThatTheStandInNeverPasses() {
        open();
        assertTrue(shows(R.id.ll_no_verified));

        ((EditText) activity.findViewById(R.id.et_verified_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_verified_card)).setText("110105194912310021");
        // This number differs from ID only in its last character, so it fails the check. The hint
        // toast must appear, and no certify request may be sent.
        MainLooper.click(activity.findViewById(R.id.tv_verified_next));
        MainLooper.until("the hint", () -> ShadowToast.showedToast("请输入真实身份证号"));
        assertFalse(server.log.contains("POST /api/user_auth/api_certify_auth"));

        scanFace();
        Backend.Certify certify = server.backend().certifies.values().iterator().next();
        assertEquals("company", certify.type);
        assertEquals(ID, certify.identity);
        // A plain pause and resume, with no passed scan and no return link, must not make the
        // screen ask for the scan result. The screen stays at its first step.
        controller.pause().resume();
        MainScreen.answered();
        assertFalse(server.log.contains("POST /api/user_auth/get_scan_face_result"));
        assertTrue(shows(R.id.ll_no_verified));
    }

    @Test
    public void afterThePassedScanTheLicenceIsUploadedAndHandedInForReview() throws IOException {
        open();
        scanFace();
        faceScanPasses();
        // Only after the passed scan and the return link does the licence step appear.
        assertTrue(shows(R.id.ll_yyzz));

        byte[] photo = pickLicence();
        MainLooper.until("the toast", () -> ShadowToast.showedToast("上传成功"));
        // The backend's first upload must hold exactly the bytes that were picked.
        assertArrayEquals(photo, server.backend().uploads.values().iterator().next());

        MainLooper.click(activity.findViewById(R.id.tv_verified_yyzz_next));
        MainScreen.answered();
        assertTrue(shows(R.id.ll_person_verified));
        // The hand-in is stored under the account with status 0, the name given at the scan and a
        // license value that is a key of the backend's uploads.
        Backend.Auth auth = server.backend().auth(account, "company");
        assertEquals(0, auth.status);
        assertEquals("张三", auth.name);
        assertTrue(server.backend().uploads.containsKey(auth.license));
    }

    @Test
    public void withoutAPassedScanOrALicenceNothingIsHandedIn() {
        open();
        scanFace();
        // Forces the licence step onto the screen while the scan has not passed, so the submit
        // button is tried with neither condition met.
        activity.showStep(2, true); // shown, as if the scan had passed
        MainLooper.click(activity.findViewById(R.id.tv_verified_yyzz_next));
        MainLooper.until("the refusal", () -> ShadowToast.showedToast("人脸认证未通过"));

        // Now the scan has passed but no licence has been picked: a second refusal, and still no
        // hand-in recorded.
        server.backend().faceScanPassed(server.backend().certifies.keySet().iterator().next());
        MainLooper.click(activity.findViewById(R.id.tv_verified_yyzz_next));
        MainLooper.until("the refusal", () -> ShadowToast.showedToast("请上传营业执照"));
        assertNull(server.backend().auth(account, "company"));
        assertTrue(shows(R.id.ll_yyzz));
    }

    @Test
    public void anApprovedCompanyIsShownVerified() {
        // The hand-in is stored and approved before the screen opens, so its first status load
        // already sees it approved.
        server.backend().handIn(account, "company", "张三丰", ID, "user_auth/x.jpg");
        server.backend().review(account, "company", true);
        open();

        assertTrue(shows(R.id.ll_verified_success));
        // Masking keeps the first and last character: the three-character name keeps two, and the
        // 18-character ID keeps its first and last with 16 asterisks between them.
        assertEquals("张*丰", ((TextView) activity.findViewById(R.id.tv_card_name)).getText().toString());
        assertEquals("1****************X", ((TextView) activity.findViewById(R.id.tv_card_num)).getText().toString());
        assertEquals("true", CommSharedUtil.getInstance(activity).getString("verified_status"));

        // its way on: the package tab
        MainLooper.click(activity.findViewById(R.id.tv_use));
        assertTrue(activity.isFinishing());
        // The use button finishes the screen and moves the main pager to item 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.cvp_main_top)).getCurrentItem());
    }

    @Test
    public void aRefusedOneIsDoneAgainFromTheStart() {
        server.backend().handIn(account, "company", "张三", ID, "user_auth/x.jpg");
        server.backend().review(account, "company", false);
        open();
        assertTrue(shows(R.id.ll_verified_failed));
        assertEquals("认证失败", ((TextView) activity.findViewById(R.id.tv_verified_five_txt)).getText().toString());

        // Starting again removes the refused hand-in from the backend and returns the screen to
        // its first step.
        MainLooper.click(activity.findViewById(R.id.tv_verified_again));
        MainScreen.answered();

        assertTrue(shows(R.id.ll_no_verified));
        assertFalse(shows(R.id.ll_verified_failed));
        assertNull(server.backend().auth(account, "company"));
    }

    @Test
    public void oneInReviewWaitsAndThePersonalChoiceOpensItsScreen() {
        // Handed in but never reviewed, so the screen opens in its in-review state.
        server.backend().handIn(account, "company", "张三", ID, "user_auth/x.jpg");
        open();
        assertTrue(shows(R.id.ll_person_verified));

        MainLooper.click(activity.findViewById(R.id.ll_verified_personal));
        assertEquals(VerifiedPersonalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
