package com.tl.sun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tl.sun.R;

import com.tl.sun.StandInTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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
}
