/*
 * Binds OpenNotifacationDialog's three view fields and four click targets onto the view tree
 * passed to ButterKnife.bind(this, v) in onCreateView. Every click target funnels into the single
 * target.onViewClicked(View), which switches on the view id. unbind reverses all of this and may
 * run only once.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class OpenNotifacationDialog_ViewBinding<T extends OpenNotifacationDialog> implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as released, and a second unbind then
   * throws IllegalStateException.
   */
  protected T target;

  /**
   * The clicked views are kept so that unbind can detach the listeners from those same views.
   */
  private View viewVerifiedPersonal;

  private View viewVerifiedCompany;

  private View viewNotAgreement;

  private View viewAgreement;

  @UiThread
  public OpenNotifacationDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the layout lacks
    // the id or the view has a different type.
    target.mLlPact = Utils.findRequiredViewAsType(source, R.id.ll_pact, "field 'mLlPact'", LinearLayout.class);
    target.mLlWellQuit = Utils.findRequiredViewAsType(source, R.id.ll_well_quit, "field 'mLlWellQuit'", LinearLayout.class);
    target.mTvContentl = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContentl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_personal, "method 'onViewClicked'");
    viewVerifiedPersonal = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company, "method 'onViewClicked'");
    viewVerifiedCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_agreement, "method 'onViewClicked'");
    viewNotAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPact = null;
    target.mLlWellQuit = null;
    target.mTvContentl = null;

    // Removing the listeners breaks the reference from each view to the fragment, which every
    // anonymous listener captures.
    viewVerifiedPersonal.setOnClickListener(null);
    viewVerifiedPersonal = null;
    viewVerifiedCompany.setOnClickListener(null);
    viewVerifiedCompany = null;
    viewNotAgreement.setOnClickListener(null);
    viewNotAgreement = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;

    this.target = null;
  }
}
