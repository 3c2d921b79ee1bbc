/*
 * Binds the views of SeniorModelFragment's layout to its fields, routes taps on the back area to
 * its onViewClicked, and clears those fields again in unbind. Both bind and the click handler
 * first ask PatchProxy whether a redirect is installed for them. If one is, the call goes to
 * PatchProxy.accessDispatchVoid and the local body is skipped.
 */
package com.tl.sun.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class SeniorModelFragment$$ViewBinder<T extends SeniorModelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Stays null unless assigned from outside, and while it is null bind runs its own body
     * directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, T fragment, Object source) {
        // findRequiredView fails when an id is missing and names the field or method in its
        // message, so a layout lacking any of these ids stops binding. castView converts each
        // found view to the field's declared type.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, fragment, source}, this, changeQuickRedirect, false, 507)) {
            // Copied into a final local so the anonymous click listener below can call back into
            // the fragment.
            final T target = fragment;
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
            target.mTlModelTop = finder.castView(finder.findRequiredView(source, R.id.tl_model_top, "field 'mTlModelTop'"), R.id.tl_model_top, "field 'mTlModelTop'");
            target.mVpModelBottom = finder.castView(finder.findRequiredView(source, R.id.vp_model_bottom, "field 'mVpModelBottom'"), R.id.vp_model_bottom, "field 'mVpModelBottom'");
            target.mRlGenericRight = finder.castView(finder.findRequiredView(source, R.id.rl_generic_right, "field 'mRlGenericRight'"), R.id.rl_generic_right, "field 'mRlGenericRight'");
            target.mIvGenericRightOne = finder.castView(finder.findRequiredView(source, R.id.iv_generic_right_one, "field 'mIvGenericRightOne'"), R.id.iv_generic_right_one, "field 'mIvGenericRightOne'");
            target.mIvGenericRightTwo = finder.castView(finder.findRequiredView(source, R.id.iv_generic_right_two, "field 'mIvGenericRightTwo'"), R.id.iv_generic_right_two, "field 'mIvGenericRightTwo'");
            ((View) finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
                // The listener has its own redirect hook, checked against 505 rather than bind's
                // 507.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View view) {
                    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 505)) {
                        target.onViewClicked();
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 505);
                    }
                }
            });
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{finder, fragment, source}, this, changeQuickRedirect, false, 507);
        }
    }

    @Override
    public void unbind(T fragment) {
        // Only these six fields are cleared. The back listener set in bind stays on its view and
        // still captures the fragment.
        fragment.mTvGenericTitle = null;
        fragment.mTlModelTop = null;
        fragment.mVpModelBottom = null;
        fragment.mRlGenericRight = null;
        fragment.mIvGenericRightOne = null;
        fragment.mIvGenericRightTwo = null;
    }
}
