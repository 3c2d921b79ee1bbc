package com.tl.sun.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tl.sun.AppContext;

import com.tl.sun.StandInTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(StandInTestRunner.class)
public class ButtonTimerTest {

    @Test
    public void countsDownOncePerSecondThenShowsTheLabelAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ButtonTimer button = new ButtonTimer(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(button);
        button.setEnabled(false);
        button.setTimes(3);

        button.start();
        assertEquals("2秒", button.getText().toString());
        assertEquals(2, AppContext.timerSecondsLeft);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒", button.getText().toString());
        assertFalse(button.isEnabled());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        assertFalse(button.isRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("获取验证码", button.getText().toString());
    }
}
