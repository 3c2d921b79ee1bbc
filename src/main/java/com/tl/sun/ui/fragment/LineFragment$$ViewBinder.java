/*
 * Binds LineFragment's random-line text, recycler view, side bar hint text and index bar from the
 * inflated layout, and unbind clears those same four fields. findRequiredView makes a missing id
 * fail at bind time, and castView converts each found view to the declared field type. When a
 * static redirect is installed and PatchProxy reports that it supports this call, the lookups are
 * skipped and the call is dispatched instead.
 */
package com.tl.sun.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class LineFragment$$ViewBinder<T extends LineFragment> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 510)) {
            View view = finder.findRequiredView(source, R.id.tv_random_line, "field 'mTvRandomLine'");
            target.mTvRandomLine = finder.castView(view, R.id.tv_random_line, "field 'mTvRandomLine'");
            view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
            target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
            view = finder.findRequiredView(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
            target.mTvSideBarHint = finder.castView(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'");
            view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
            target.mIndexBar = finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 510);
    }

    @Override
    public void unbind(T target) {
        // Nulling these releases the fragment's view references whenever unbinding is requested.
        target.mTvRandomLine = null;
        target.mRecyclerView = null;
        target.mTvSideBarHint = null;
        target.mIndexBar = null;
    }
}
