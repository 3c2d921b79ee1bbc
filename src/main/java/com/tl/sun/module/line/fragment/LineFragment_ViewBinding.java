/*
 * Binds LineFragment's tab layout and view pager by id and fills mLines from the line_txt string
 * array in the root view's resources. unbind nulls the two views and drops the target, and it
 * throws if called again.
 */
package com.tl.sun.module.line.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.sun.R;

public class LineFragment_ViewBinding<T extends LineFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LineFragment_ViewBinding(T target, View view) {
        this.target = target;
        target.mTlLineTop = Utils.findRequiredViewAsType(view, R.id.tl_line_top, "field 'mTlLineTop'", SlidingTabLayout.class);
        target.mVpLineBottom = Utils.findRequiredViewAsType(view, R.id.vp_line_bottom, "field 'mVpLineBottom'", ViewPager.class);
        target.mLines = view.getResources().getStringArray(R.array.line_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTlLineTop = null;
        target.mVpLineBottom = null;
        // mLines is not cleared, so the tab titles stay on the fragment after unbinding.
        this.target = null;
    }
}
