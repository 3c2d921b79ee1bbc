package com.tl.sun.module.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.tl.sun.R;
import com.tl.sun.StandInTestRunner;
import com.tl.sun.config.ServerUrls;
import com.tl.sun.module.main.MainActivity;
import com.tl.sun.module.main.MainScreen;
import com.tl.sun.module.me.MePages;
import com.tl.sun.server.MainLooper;
import com.tl.sun.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update dialog's download of the newer version and the request to install it. */
@RunWith(StandInTestRunner.class)
public class AppUpdateDialogFragmentTest {
    private StandInServer server;

    @Before
    public void setUp() {
        StandInServer[] started = new StandInServer[1];
        MainScreen.freshLogin(started, "13800000101");
        server = started[0];
        // the download folder as this run's app computes it at its start (the field keeps the first test's)
        ServerUrls.rootDir = RuntimeEnvironment.getApplication().getExternalFilesDir("download").getAbsolutePath();
    }

    @Test
    public void theNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Version code 2 with name 1.1: the name gives both the download path checked in the
        // server log and the saved file's name.
        server.backend().latestVersionCode = 2;
        server.backend().latestVersionName = "1.1";
        MainActivity main = MePages.main();
        AppUpdateDialogFragment update = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppUpdateDialogFragment) {
                update = (AppUpdateDialogFragment) fragment;
            }
        }
        Dialog dialog = update.getDialog();

        MainLooper.click(dialog.findViewById(R.id.tv_update_submit));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_submit).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_progress).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_update_close).getVisibility());
        // The test waits until an activity start is queued, not for a fixed time; the checks below
        // need the download to have ended.
        MainLooper.until("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.uapb_update_progress)).getProgress());
        assertTrue(server.log.contains("GET /download/1.1/tlsun.apk"));
        // The saved name is the app_name string followed by the version name, so here it ends in
        // "1.1.apk".
        String apk = main.getString(R.string.app_name) + "1.1.apk";
        File file = new File(ServerUrls.rootDir, apk);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .startsWith("tlsun installer, version 1.1 (2)\n"));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.tl.sun.fileprovider", install.getData().getAuthority());
        // The content URI's path is the provider's /download/ prefix plus the same file name,
        // which ties it to the folder set in setUp.
        assertEquals("/download/" + apk, install.getData().getPath());
        // Without the read grant, the installer could not open the content URI it is handed.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
