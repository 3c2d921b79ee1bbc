/*
 * Connects BindPhoneActivity's annotated view fields to the views in its layout and sends clicks
 * on five of them to the activity's single onClick(View). bind() looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's type and stores it on target. Each
 * clickable view gets its debouncing listener right after its lookup. unbind() clears the same ten
 * fields. bind() and each listener first offer the call to a PatchProxy redirect.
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
 * T is bounded by BindPhoneActivity, so every field and the onClick method touched below exist on
 * the target; ButterKnife.bind(this) in the activity finds this binder by its class name.
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Null unless a redirect is installed; while it is null, every guarded method here runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // When a redirect is set and PatchProxy reports support, the whole binding is handed to it
        // and none of the fields below are assigned.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 364)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 364);
            return;
        }
        View view;
        // findRequiredView throws if the id is absent from source, with a message naming the field
        // and method, so a layout missing any of these ids fails at bind time rather than later as
        // a null field.
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        // castView casts to the field's declared type, so a view of another class fails here.
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // The listener goes on view before view is reassigned to the next id.
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 264)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 264);
                    return;
                }
                // All five listeners forward to the same target.onClick, which tells the views
                // apart by getId().
                target.onClick(v);
            }
        });
        // Fields with no click handling are only looked up and cast, with no listener.
        view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
        view = finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'");
        target.mEtBindPhone = finder.castView(view, R.id.et_bind_phone, "field 'mEtBindPhone'");
        view = finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'");
        target.mEtBindCode = finder.castView(view, R.id.et_bind_code, "field 'mEtBindCode'");
        view = finder.findRequiredView(source, R.id.bt_bind_code, "field 'mBtBindCode' and method 'onClick'");
        // The cast yields the ButtonTimer type that the activity later uses for its countdown.
        target.mBtBindCode = finder.castView(view, R.id.bt_bind_code, "field 'mBtBindCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 352)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 352);
                    return;
                }
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bind_local_code, "field 'mEtBindLocalCode'");
        target.mEtBindLocalCode = finder.castView(view, R.id.et_bind_local_code, "field 'mEtBindLocalCode'");
        view = finder.findRequiredView(source, R.id.iv_bind_local_code, "field 'mIvBindLocalCode' and method 'onClick'");
        // This view gets a listener too, but onClick has no case for its id, so its clicks land in
        // the default branch.
        target.mIvBindLocalCode = finder.castView(view, R.id.iv_bind_local_code, "field 'mIvBindLocalCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 257)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 257);
                    return;
                }
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bind_submit, "field 'mTvBindSubmit' and method 'onClick'");
        target.mTvBindSubmit = finder.castView(view, R.id.tv_bind_submit, "field 'mTvBindSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 378)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 378);
                    return;
                }
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy' and method 'onClick'");
        // Same as the other image view: the click is forwarded, and onClick's switch takes the
        // default branch for this id.
        target.mIvBindVerfiy = finder.castView(view, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 289)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 289);
                    return;
                }
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
        // Last lookup; if any earlier id was missing, the exception has already stopped bind
        // before this point.
        target.mEtBindVerfiy = finder.castView(view, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the listeners stay on the views and still hold
        // the captured target.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mEtBindPhone = null;
        target.mEtBindCode = null;
        target.mBtBindCode = null;
        target.mEtBindLocalCode = null;
        target.mIvBindLocalCode = null;
        target.mTvBindSubmit = null;
        target.mIvBindVerfiy = null;
        target.mEtBindVerfiy = null;
    }
}
