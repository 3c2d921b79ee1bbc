/*
 * A ViewPager whose swipe paging can be switched off. setScanScroll sets one flag, and both touch
 * hooks check it before deferring to ViewPager.
 */
package com.tl.sun.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：可禁止滑动的ViewPager
 */

public class CustomViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defaults to true, so the pager behaves as a normal ViewPager until told otherwise.
     */
    private boolean scanScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //禁止ViewPager左右滑动
    public void setScanScroll(boolean isCanScroll){
        this.scanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 1501)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 1501);
        }
        // When the flag is false the super call is skipped entirely, so the pager never intercepts
        // and child views keep their touches.
        return scanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 1502)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 1502);
        }
        // Returning false here also means the pager does not consume the gesture, so it passes
        // back up to the parent.
        return scanScroll && super.onTouchEvent(ev);
    }
}
