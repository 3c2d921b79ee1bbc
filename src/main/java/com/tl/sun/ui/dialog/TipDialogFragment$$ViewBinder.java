/*
 * Connects TipDialogFragment to its layout: each of five views is looked up by id, with a missing
 * one raising an error whose message names the field, and cast into the matching field; the close
 * and submit images also get click listeners that forward to the fragment's onClick. unbind sets
 * every field back to null, so the fragment holds no views once its own view is gone.
 */
package com.tl.sun.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tl.sun.R;

public class TipDialogFragment$$ViewBinder<T extends TipDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_tips_bg, "field \'mIvTipsBg\'");
        target.mIvTipsBg = finder.castView(view, R.id.iv_tips_bg, "field \'mIvTipsBg\'");
        // The same local variable is reused for each lookup; the listener below is attached before
        // the variable moves on, so it lands on the close image.
        view = finder.findRequiredView(source, R.id.iv_tips_close, "field \'mIvTipsClose\' and method \'onClick\'");
        target.mIvTipsClose = finder.castView(view, R.id.iv_tips_close, "field \'mIvTipsClose\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tips_top, "field \'mTvTipsTop\'");
        target.mTvTipsTop = finder.castView(view, R.id.tv_tips_top, "field \'mTvTipsTop\'");
        view = finder.findRequiredView(source, R.id.tv_tips_bottom, "field \'mTvTipsBottom\'");
        target.mTvTipsBottom = finder.castView(view, R.id.tv_tips_bottom, "field \'mTvTipsBottom\'");
        View submitView = finder.findRequiredView(source, R.id.iv_tips_submit, "field \'mIvTipsSubmit\' and method \'onClick\'");
        target.mIvTipsSubmit = finder.castView(submitView, R.id.iv_tips_submit, "field \'mIvTipsSubmit\'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIvTipsBg = null;
        target.mIvTipsClose = null;
        target.mTvTipsTop = null;
        target.mTvTipsBottom = null;
        target.mIvTipsSubmit = null;
    }
}
