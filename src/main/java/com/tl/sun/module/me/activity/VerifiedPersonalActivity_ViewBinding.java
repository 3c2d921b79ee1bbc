/*
 * Looks up the activity's views in the given root and writes them into its fields. It also wires
 * five clickable views so that each tap is passed to the activity's onViewClicked with the tapped
 * view, which tells them apart by id. The constructor does all the binding at once. unbind undoes
 * it: it nulls the activity's fields, detaches the five listeners and clears target, so it can run
 * only once. The five click views are kept in fields of their own because the activity holds no
 * reference to them and unbind must reach them.
 */
package com.tl.sun.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

/**
 * Binds the views of VerifiedPersonalActivity and routes its clickable views to onViewClicked.
 */
public class VerifiedPersonalActivity_ViewBinding<T extends VerifiedPersonalActivity> implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views kept only so unbind can remove their click listeners.
   */
  private View viewTvVerifiedNext;

  private View viewTvVerifiedAgain;

  private View viewTvUse;

  private View viewLlVerifiedUrge;

  private View viewIvTitleLeft;

  /**
   * Each lookup throws if the id is missing from the root or is of another type, naming the field
   * or method in the message, so a layout without one of these ids fails here at once rather than
   * later with a null.
   */
  @UiThread
  public VerifiedPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
    target.mLlPersonVerified = Utils.findRequiredViewAsType(source, R.id.ll_person_verified, "field 'mLlPersonVerified'", LinearLayout.class);
    target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
    target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
    target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
    target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_next, "method 'onViewClicked'");
    viewTvVerifiedNext = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_again, "method 'onViewClicked'");
    viewTvVerifiedAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onViewClicked'");
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verified_urge, "method 'onViewClicked'");
    viewLlVerifiedUrge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewIvTitleLeft = view;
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
    // A second call fails loudly instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlNoVerified = null;
    target.mLlPersonVerified = null;
    target.mLlVerifiedSuccess = null;
    target.mLlVerifiedFailed = null;
    target.mEtVerifiedName = null;
    target.mEtVerifiedCard = null;
    target.mTvUserName = null;
    target.mTvCardName = null;
    target.mTvCardNum = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so these
    // views no longer hold it.
    viewTvVerifiedNext.setOnClickListener(null);
    viewTvVerifiedNext = null;
    viewTvVerifiedAgain.setOnClickListener(null);
    viewTvVerifiedAgain = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewLlVerifiedUrge.setOnClickListener(null);
    viewLlVerifiedUrge = null;
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;

    // Cleared last; this is what marks the binding as spent for the check above.
    this.target = null;
  }
}
