/*
 * Connects RegistBindPhoneActivity's nine view fields to views found by id in a given source, and
 * routes clicks on five of them to the activity's single onClick. bind finds each required view
 * through the Finder, casts it to the field's type and stores it on the target. unbind clears the
 * same nine fields, so the activity no longer holds views after teardown. bind and each click
 * listener first check a Robust patch slot and hand the call to an installed patch instead of
 * running their own body.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

/**
 * Typed on T so one binder serves RegistBindPhoneActivity and any subclass; its only state is the
 * static patch slot below.
 */
public class RegistBindPhoneActivity$$ViewBinder<T extends RegistBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Null unless a Robust patch is loaded; when set, PatchProxy.isSupport decides per method
     * index whether that method is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If a patch is installed and accepts this method, the patched bind gets the same three
        // arguments and none of the lookups below run.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 333)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 333);
        } else {
            // findRequiredView fails with this description instead of returning null, so a layout
            // without this id stops binding here and names the field and method that needed it.
            View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
            target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
            // ButterKnife's debouncing listener drops a click that arrives before the previous
            // click's re-enable has been posted back to the main thread, so a rapid double tap
            // reaches onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                // Each anonymous listener carries its own patch slot, so one listener's doClick
                // can be patched without touching the others.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 113)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 113);
                    } else {
                        // All five listeners call the same target.onClick, which tells the views
                        // apart by v.getId().
                        target.onClick(v);
                    }
                }
            });
            // These three views only need the field set, so lookup and cast are chained with no
            // listener.
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
            target.mEtBindPhone = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'"), R.id.et_bind_phone, "field 'mEtBindPhone'");
            target.mEtBindCode = finder.castView(finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'"), R.id.et_bind_code, "field 'mEtBindCode'");
            // The local view is reused for each clickable view, because the listener is attached
            // to the found view and not to the cast field.
            view = finder.findRequiredView(source, R.id.bt_bind_code, "field 'mBtBindCode' and method 'onClick'");
            target.mBtBindCode = finder.castView(view, R.id.bt_bind_code, "field 'mBtBindCode'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 202)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 202);
                    } else {
                        target.onClick(v);
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.tv_bind_submit, "field 'mTvBindSubmit' and method 'onClick'");
            target.mTvBindSubmit = finder.castView(view, R.id.tv_bind_submit, "field 'mTvBindSubmit'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 130)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 130);
                    } else {
                        target.onClick(v);
                    }
                }
            });
            target.mEtBindVerfiy = finder.castView(finder.findRequiredView(source, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'"), R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
            view = finder.findRequiredView(source, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy' and method 'onClick'");
            target.mIvBindVerfiy = finder.castView(view, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 162)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 162);
                    } else {
                        target.onClick(v);
                    }
                }
            });
            // Last clickable view bound; its clicks lead to the activity's direct login path.
            view = finder.findRequiredView(source, R.id.next_head, "field 'mNextView' and method 'onClick'");
            target.mNextView = finder.castView(view, R.id.next_head, "field 'mNextView'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View v) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 27)) {
                        PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 27);
                    } else {
                        target.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Clears exactly the nine fields that bind filled and has no patch check; the listeners set in
     * bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mEtBindPhone = null;
        target.mEtBindCode = null;
        target.mBtBindCode = null;
        target.mTvBindSubmit = null;
        target.mEtBindVerfiy = null;
        target.mIvBindVerfiy = null;
        target.mNextView = null;
    }
}
