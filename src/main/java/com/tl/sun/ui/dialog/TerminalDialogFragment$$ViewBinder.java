/*
 * Connects TerminalDialogFragment to its layout: it looks up the two text views, stores them in
 * the fragment's fields and routes a click on either to the fragment's single onClick, which tells
 * them apart by view id; unbind clears both fields.
 */
package com.tl.sun.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tl.sun.R;

public class TerminalDialogFragment$$ViewBinder<T extends TerminalDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View coilView = finder.findRequiredView(source, R.id.tv_terminal_coil, "field \'mTvTerminalCoil\' and method \'onClick\'");
        target.mTvTerminalCoil = finder.castView(coilView, R.id.tv_terminal_coil, "field \'mTvTerminalCoil\'");
        // DebouncingOnClickListener ignores clicks that follow too closely on one already
        // delivered, so a fast double tap does not run onClick twice.
        coilView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View renewalView = finder.findRequiredView(source, R.id.tv_terminal_renewal, "field \'mTvTerminalRenewal\' and method \'onClick\'");
        target.mTvTerminalRenewal = finder.castView(renewalView, R.id.tv_terminal_renewal, "field \'mTvTerminalRenewal\'");
        renewalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvTerminalCoil = null;
        target.mTvTerminalRenewal = null;
    }
}
