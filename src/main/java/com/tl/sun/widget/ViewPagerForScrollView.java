package com.tl.sun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tl.sun.widgets.CustomViewPager;

/**
 * A pager that can sit inside a scroll view: with no fixed height it takes the height of its
 * tallest page. It is a widgets.CustomViewPager, so the layout fragment_combo serves both
 * versions' combo screens.
 */
public class ViewPagerForScrollView extends CustomViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
