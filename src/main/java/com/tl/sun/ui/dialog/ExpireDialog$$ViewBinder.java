/*
 * Binds ExpireDialog's buy image, close text and coupon count text from the source view, and sends
 * taps on the first two to the dialog's onClick. As in the other binder, the body runs only when
 * changeQuickRedirect is null or PatchProxy.isSupport declines. Otherwise the arguments are passed
 * to PatchProxy.accessDispatchVoid.
 */
package com.tl.sun.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class ExpireDialog$$ViewBinder<T extends ExpireDialog> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 411)) {
      // One local view is reused: each clickable view is found once, cast into its field, and then
      // given its listener.
      View view = finder.findRequiredView(source, R.id.iv_continue_buy, "field 'mIvContinueBuy' and method 'onClick'");
      target.mIvContinueBuy = finder.castView(view, R.id.iv_continue_buy, "field 'mIvContinueBuy'");
      // DebouncingOnClickListener calls doClick, which forwards to target.onClick and suppresses
      // rapid repeated clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onClick'");
      target.mTvClose = finder.castView(view, R.id.tv_close, "field 'mTvClose'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The count text only gets a field and no listener, since it is not a click target.
      target.mTvFavorableNum = finder.castView(finder.findRequiredView(source, R.id.tv_favorable_num, "field 'mTvFavorableNum'"), R.id.tv_favorable_num, "field 'mTvFavorableNum'");
    } else {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 411);
    }
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  public void unbind(T target) {
    target.mIvContinueBuy = null;
    target.mTvClose = null;
    target.mTvFavorableNum = null;
  }
}
