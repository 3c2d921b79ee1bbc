/*
 * Hands every touch event to all of its children in child order, instead of FrameLayout's usual
 * hit-testing, so stacked children all react to the same gesture. When a Robust patch redirect is
 * installed and supports this method, it takes over before any of this runs.
 */
package com.tl.sun.utils.bga;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuideLinkageLayout extends FrameLayout{
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuideLinkageLayout(Context context) {
        super(context);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideLinkageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, false, 989)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, false, 989);
        }
        // Each child gets the event in this layout's own coordinates, with no offset for the
        // child's position. An exception from one child is printed and the remaining children
        // still get the event.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            try{
                // 把事件依次分发给每个子view
                child.dispatchTouchEvent(ev);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        //终止事件进一步向下分发
        return true;
    }
}
