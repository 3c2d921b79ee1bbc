/*
 * Stand-in for BadgeView (com.allenliu.badgeview.BadgeView): a small coloured badge with a count,
 * drawn over a corner of another view. It is added to the overlay of the target's parent, so the
 * target's layout is left as it is, and it follows the target when that is laid out again.
 * Its setters return the badge, so calls can be chained; bind(target) shows it on that view and
 * unbind() takes it off again. The library's setTextColor(int) is setBadgeTextColor(int) here,
 * as this stand-in is a TextView, whose own setTextColor(int) returns nothing.
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BadgeView extends TextView {
    private int widthDp = 15;
    private int heightDp = 15;
    private int marginXDp;
    private int marginYDp;
    private int badgeGravity = Gravity.TOP | Gravity.END;
    private int shape = 1;
    private int badgeColor = 0xFFFF0000;
    private View target;
    private ViewGroup host;

    private final OnLayoutChangeListener targetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setIncludeFontPadding(false);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        updateBackground();
    }

    /** Text colour. */
    public BadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    /** Badge size in dp. */
    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        updateBackground();
        place();
        return this;
    }

    /** Badge colour. */
    public BadgeView setBadgeBackground(int color) {
        badgeColor = color;
        updateBackground();
        return this;
    }

    /** Text size in sp. */
    public BadgeView setTextSize(int textSizeSp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        place();
        return this;
    }

    /** Where on the target the badge sits (Gravity flags, e.g. TOP | RIGHT). */
    public BadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        place();
        return this;
    }

    /** The count (text) shown. */
    public BadgeView setBadgeCount(String count) {
        setText(count);
        place();
        return this;
    }

    /** Inset in dp from the target's edges on the gravity's sides. */
    public BadgeView setSpace(int marginXDp, int marginYDp) {
        this.marginXDp = marginXDp;
        this.marginYDp = marginYDp;
        place();
        return this;
    }

    /** 1 = circle, any other value = rounded box. */
    public BadgeView setShape(int shape) {
        this.shape = shape;
        updateBackground();
        return this;
    }

    /** Shows the badge on {@code target}, which must be in a layout; moves it off any earlier one. */
    public BadgeView bind(View target) {
        unbind();
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return this;
        }
        this.target = target;
        host = (ViewGroup) target.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(targetLayoutListener);
        place();
        return this;
    }

    /** Takes the badge off its target. */
    public void unbind() {
        if (target != null) {
            target.removeOnLayoutChangeListener(targetLayoutListener);
        }
        if (host != null) {
            host.getOverlay().remove(this);
        }
        target = null;
        host = null;
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(badgeColor);
        if (shape == 1) {
            background.setShape(GradientDrawable.OVAL);
        } else {
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(dp(heightDp) / 2f);
        }
        setBackground(background);
    }

    /** Sizes the badge and puts it on the target's corner, in the target's parent's coordinates. */
    private void place() {
        if (target == null) {
            return;
        }
        int width = dp(widthDp);
        int height = dp(heightDp);
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        Rect container = new Rect(target.getLeft(), target.getTop(), target.getRight(), target.getBottom());
        Rect out = new Rect();
        Gravity.apply(badgeGravity, width, height, container, dp(marginXDp), dp(marginYDp), out,
                target.getLayoutDirection());
        layout(out.left, out.top, out.right, out.bottom);
        invalidate();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
