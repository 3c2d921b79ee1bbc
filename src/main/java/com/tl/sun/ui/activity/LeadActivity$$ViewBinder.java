/*
 * Binds LeadActivity's guide banner and enter button to its fields, and nulls them on unbind. If a
 * patch redirect is installed and supports the call, bind delegates to it and skips the lookups.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.utils.bga.BGABanner;

public class LeadActivity$$ViewBinder<T extends com.tl.sun.ui.activity.LeadActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The check and the dispatch receive identical arguments, so the patched path replaces the
        // whole method.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 195)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 195);
            return;
        }

        // findRequiredView fails if the id is missing, so the layout must contain both views.
        target.mBannerGuideBackground = finder.castView(finder.findRequiredView(source, R.id.banner_guide_background, "field 'mBannerGuideBackground'"), R.id.banner_guide_background, "field 'mBannerGuideBackground'");
        target.mBtnGuideEnter = finder.castView(finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mBtnGuideEnter'"), R.id.btn_guide_enter, "field 'mBtnGuideEnter'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the activity's fields are null and must not be used.
        target.mBannerGuideBackground = null;
        target.mBtnGuideEnter = null;
    }
}
