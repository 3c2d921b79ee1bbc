/*
 * Starts SplashActivity under Robolectric and checks two things its start does: the version label
 * reads the manifest's version name, and a stored version code of 0 makes the start delete the jar
 * kept under the app's own files folder in "robust".
 */
package com.tl.sun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tl.sun.AppStatics;
import com.tl.sun.R;

import com.tl.sun.StandInTestRunner;
import com.tl.sun.manager.AppVersionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(StandInTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheSplashScreenWithTheVersion() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TextView version = activity.findViewById(R.id.version_text);
        assertTrue(version.isShown());
        // versionName of the manifest
        assertEquals("版本号 v1.0", version.getText().toString());
    }

    @Test
    public void anUpgradeDropsTheHotPatchThatTheAppKeepsInItsOwnFolder() throws Exception {
        // Resetting first keeps state from another test from steering this start, so the stored
        // version code set below is the one the splash sees.
        AppStatics.reset();
        File patch = new File(RuntimeEnvironment.getApplication().getFilesDir(), "robust/patch.jar");
        patch.getParentFile().mkdirs();
        // The folder is created and the file given one byte so that it exists before the splash
        // runs; otherwise the final assertFalse would pass without the splash doing anything.
        Files.write(patch.toPath(), new byte[]{1});
        // A stored version code of 0 makes this start count as an upgrade, the case in which the
        // splash deletes the jar written above.
        AppVersionManager.getInstance().setVersionCode(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertFalse(patch.exists());
    }
}
