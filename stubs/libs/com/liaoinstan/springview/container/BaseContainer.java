/*
 * Stand-in for SpringView (com.liaoinstan.springview): the common base of the stand-in's header
 * and footer views (DefaultHeader, DefaultFooter). SpringView shows it above (header) or below
 * (footer) its content while the user drags, and tells it the drag state.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public abstract class BaseContainer extends LinearLayout {
    /** Dragging, not yet far enough to start a refresh or load. */
    public static final int STATE_PULL = 0;
    /** Dragged far enough: letting go starts the refresh or load. */
    public static final int STATE_RELEASE = 1;
    /** Refreshing or loading until SpringView is told it is done. */
    public static final int STATE_LOADING = 2;

    protected BaseContainer(Context context) {
        this(context, null);
    }

    protected BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
    }

    /** How far (px) the content must be dragged to start; it rests this far out while loading. */
    public int getDragLimitHeight() {
        int height = getMeasuredHeight();
        return height > 0 ? height : dp(60);
    }

    /** Shows {@code state}; {@code header} tells whether this view is above the content. */
    public abstract void onStateChanged(int state, boolean header);

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
