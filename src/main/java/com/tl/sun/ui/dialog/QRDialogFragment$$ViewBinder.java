/*
 * Wires QRDialogFragment's image field to the iv_qr_pic view of the inflated layout on bind,
 * failing if that view is absent, and clears the field again on unbind.
 */
package com.tl.sun.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tl.sun.R;

public class QRDialogFragment$$ViewBinder<T extends QRDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_qr_pic, "field \'mIvQrPic\'");
        target.mIvQrPic = finder.castView(view, R.id.iv_qr_pic, "field \'mIvQrPic\'");
    }

    @Override
    public void unbind(T target) {
        target.mIvQrPic = null;
    }
}
