/*
 * Connects DisposeActivity to its layout. bind finds each required view by id and casts it into
 * the matching field. For the four clickable views (back area, yes row, no row, save text), it
 * keeps the found view in a local, stores it, and attaches a debouncing listener that calls the
 * activity's onClick, which dispatches on the view id. Because the local view is reused for each
 * clickable, each lookup is followed by its own cast and listener before the next lookup replaces
 * it. unbind clears all eleven fields and leaves the listeners on the views.
 */
package com.tl.sun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class DisposeActivity$$ViewBinder<T extends DisposeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Robust patch redirect for this binder; while it is null, bind runs its body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 168)) {
      // When a patch handles bind, no field is set here, so the patch must fill every field the
      // activity reads.
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 168);
    } else {
      View view;
      // The description names both the field and the method, so an error for a missing id points
      // to both uses of the view.
      view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
      target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
      // The debouncing listener drops a repeated click that arrives before the earlier one has
      // been handled, so a quick double tap runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 15)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 15);
          } else {
            target.onClick(v);
          }
        }
      });
      // The title, the two check-mark images and the four text fields are found the same way but
      // get no listener. Only the ids listed in the activity's @OnClick get one.
      target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
      view = finder.findRequiredView(source, R.id.rl_dispose_yes, "field 'mRlDisposeYes' and method 'onClick'");
      target.mRlDisposeYes = finder.castView(view, R.id.rl_dispose_yes, "field 'mRlDisposeYes'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 148)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 148);
          } else {
            target.onClick(v);
          }
        }
      });
      target.mIvDisposeYes = finder.castView(finder.findRequiredView(source, R.id.iv_dispose_yes, "field 'mIvDisposeYes'"), R.id.iv_dispose_yes, "field 'mIvDisposeYes'");
      view = finder.findRequiredView(source, R.id.rl_dispose_no, "field 'mRlDisposeNo' and method 'onClick'");
      target.mRlDisposeNo = finder.castView(view, R.id.rl_dispose_no, "field 'mRlDisposeNo'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 52)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 52);
          } else {
            target.onClick(v);
          }
        }
      });
      target.mIvDisposeNo = finder.castView(finder.findRequiredView(source, R.id.iv_dispose_no, "field 'mIvDisposeNo'"), R.id.iv_dispose_no, "field 'mIvDisposeNo'");
      // These four text fields are bound only so the activity can reach them; bind gives them no
      // behaviour.
      target.mTvDisposeBreak = finder.castView(finder.findRequiredView(source, R.id.tv_dispose_break, "field 'mTvDisposeBreak'"), R.id.tv_dispose_break, "field 'mTvDisposeBreak'");
      target.mTvDisposeBreakSecond = finder.castView(finder.findRequiredView(source, R.id.tv_dispose_break_second, "field 'mTvDisposeBreakSecond'"), R.id.tv_dispose_break_second, "field 'mTvDisposeBreakSecond'");
      target.mTvDisposeReconnect = finder.castView(finder.findRequiredView(source, R.id.tv_dispose_reconnect, "field 'mTvDisposeReconnect'"), R.id.tv_dispose_reconnect, "field 'mTvDisposeReconnect'");
      target.mTvDisposeReconnectSecond = finder.castView(finder.findRequiredView(source, R.id.tv_dispose_reconnect_second, "field 'mTvDisposeReconnectSecond'"), R.id.tv_dispose_reconnect_second, "field 'mTvDisposeReconnectSecond'");
      view = finder.findRequiredView(source, R.id.tv_dispose_save, "field 'mTvDisposeSave' and method 'onClick'");
      target.mTvDisposeSave = finder.castView(view, R.id.tv_dispose_save, "field 'mTvDisposeSave'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 209)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 209);
          } else {
            target.onClick(v);
          }
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views. After this, any use of
    // these fields throws a NullPointerException until bind runs again.
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRlDisposeYes = null;
    target.mIvDisposeYes = null;
    target.mRlDisposeNo = null;
    target.mIvDisposeNo = null;
    target.mTvDisposeBreak = null;
    target.mTvDisposeBreakSecond = null;
    target.mTvDisposeReconnect = null;
    target.mTvDisposeReconnectSecond = null;
    target.mTvDisposeSave = null;
  }
}
