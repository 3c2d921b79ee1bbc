/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary.ImmersionBar): sets the status bar of an
 * activity's window.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public final class ImmersionBar {

    /** One bar setting per activity, as long as the activity lives or until destroy(). */
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private Activity activity;
    private boolean darkFont;
    private boolean transparentStatusBar;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    /** The bar setting of this activity, made on first use. */
    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        synchronized (BARS) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                bar = new ImmersionBar(activity);
                BARS.put(activity, bar);
            }
            return bar;
        }
    }

    /** Dark status bar icons and text (a light status bar) when true. */
    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** A transparent status bar that the content is laid out under. */
    public ImmersionBar transparentStatusBar() {
        this.transparentStatusBar = true;
        return this;
    }

    /** Applies the setting to the activity's window. */
    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparentStatusBar) {
                window.setStatusBarColor(Color.TRANSPARENT);
                visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
        } else if (transparentStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /** Forgets this activity's setting; the window keeps what was applied. */
    public void destroy() {
        synchronized (BARS) {
            if (activity != null && BARS.get(activity) == this) {
                BARS.remove(activity);
            }
        }
        activity = null;
    }
}
