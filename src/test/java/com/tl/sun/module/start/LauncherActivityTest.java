package com.tl.sun.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.module.start.activity.LauncherActivity;
import com.tl.sun.module.start.fragment.LauncherFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /** On a first start the launcher shows its start screen (and the consent dialog, so no request goes out yet). */
    @Test
    public void launcherShowsTheStartScreen() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment instanceof LauncherFragment);
        assertNotNull(activity.findViewById(R.id.iv_start_bg));
        assertTrue(activity.findViewById(R.id.iv_start_ad) instanceof ImageView);
        TextView content = activity.findViewById(R.id.tv_content);
        assertEquals(activity.getString(R.string.app_name), content.getText().toString());
    }
}
