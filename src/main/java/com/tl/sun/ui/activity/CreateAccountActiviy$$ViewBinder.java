/*
 * Connects CreateAccountActiviy to its layout. bind finds three required views by id, casts them
 * into the activity's fields, and sends clicks on the back area and the submit button to the
 * activity's single onViewClicked handler, which then switches on the view id. unbind should
 * follow bind. It clears only those three fields, because the two clickable views are never kept
 * in fields.
 */
package com.tl.sun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class CreateAccountActiviy$$ViewBinder<T extends CreateAccountActiviy> implements ButterKnife.ViewBinder<T> {
  /**
   * Robust patch redirect for this binder; while it is null, bind runs the body below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 100)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 100);
    } else {
      // findRequiredView throws an error naming the quoted field when the inflated layout lacks
      // the id, so every id used here must exist in the layout.
      target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
      target.mEtAccountName = finder.castView(finder.findRequiredView(source, R.id.et_account_name, "field 'mEtAccountName'"), R.id.et_account_name, "field 'mEtAccountName'");
      target.mEtAccountPass = finder.castView(finder.findRequiredView(source, R.id.et_account_pass, "field 'mEtAccountPass'"), R.id.et_account_pass, "field 'mEtAccountPass'");
      ((View) finder.findRequiredView(source, R.id.rl_generic_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 197)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 197);
          } else {
            target.onViewClicked(v);
          }
        }
      });
      ((View) finder.findRequiredView(source, R.id.tv_account_submit, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View v) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 30)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 30);
          } else {
            target.onViewClicked(v);
          }
        }
      });
    }
  }

  @Override
  public void unbind(T target) {
    target.mTvGenericTitle = null;
    target.mEtAccountName = null;
    target.mEtAccountPass = null;
  }
}
