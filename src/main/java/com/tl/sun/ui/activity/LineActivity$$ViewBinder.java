/*
 * Connects LineActivity's three bound view fields to views in a layout source, and releases them
 * on unbind. bind looks up each required view by id through the Finder and casts it into the
 * matching target field. It also gives the back view a debounced click listener that forwards to
 * the target's onClick. unbind nulls the same fields. bind has to run after the content view
 * exists, because ButterKnife's required lookup throws when an id is absent.
 */
package com.tl.sun.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class LineActivity$$ViewBinder<T extends LineActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * When a patch assigns this static hook, each guarded method below hands its call to the patch
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If an installed patch supports bind, the patched code replaces all the bindings and
        // returns early.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 336)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 336);
            return;
        }

        // A single lookup serves both the field and the click listener. The description string
        // only appears in ButterKnife's error message when the view is missing.
        View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // The debouncing listener collapses rapid repeated taps, so several quick presses on back
        // reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 134)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 134);
                    return;
                }
                target.onClick();
            }
        });

        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mRvLine = finder.castView(finder.findRequiredView(source, R.id.rv_line, "field 'mRvLine'"), R.id.rv_line, "field 'mRvLine'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, so the activity stops holding these views. The
        // listener stays attached to the view itself.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mRvLine = null;
    }
}
