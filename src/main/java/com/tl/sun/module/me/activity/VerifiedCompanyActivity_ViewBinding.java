/*
 * Connects VerifiedCompanyActivity's view fields and click handler to its inflated layout, and
 * undoes this in unbind. The constructor looks up each view by id and stores it on the target. For
 * the nine clickable views it also installs a listener that forwards to target.onViewClicked, and
 * it keeps those views in its own fields because unbind needs them later to detach the listeners.
 * unbind may run once: it clears the target's fields, removes the listeners and then drops the
 * target.
 */
package com.tl.sun.module.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

/**
 * Binds the views of VerifiedCompanyActivity and routes its clickable views to onViewClicked.
 */
public class VerifiedCompanyActivity_ViewBinding<T extends VerifiedCompanyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null means the bindings are gone,
   * which is what unbind checks for.
   */
  protected T target;

  /**
   * Each view* field holds one clickable view so unbind can detach its listener; these are
   * separate from the target's fields, which unbind nulls first.
   */
  private View viewTvVerifiedYyzzNext;

  private View viewLlVerifiedPersonal;

  private View viewLlVerifiedUrge;

  private View viewTvCustomer;

  private View viewTvUse;

  private View viewTvVerifiedAgain;

  private View viewTvVerifiedNext;

  /**
   * The only reference to iv_title_left, since the activity has no field for that view.
   */
  private View viewIvTitleLeft;

  private View viewLlToupImg;

  /**
   * target is final because the anonymous click listeners below capture it; source is the root
   * inside which every id is looked up.
   */
  @UiThread
  public VerifiedCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mLlVerifiedFailed = Utils.findRequiredViewAsType(source, R.id.ll_verified_failed, "field 'mLlVerifiedFailed'", LinearLayout.class);
    target.mLlVerifiedSuccess = Utils.findRequiredViewAsType(source, R.id.ll_verified_success, "field 'mLlVerifiedSuccess'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'mTvCardNum'", TextView.class);
    target.mIvYzImg = Utils.findRequiredViewAsType(source, R.id.iv_yz_img, "field 'mIvYzImg'", ImageView.class);
    target.mLlNoVerified = Utils.findRequiredViewAsType(source, R.id.ll_no_verified, "field 'mLlNoVerified'", LinearLayout.class);
    target.mLlPersonVerified = Utils.findRequiredViewAsType(source, R.id.ll_person_verified, "field 'mLlPersonVerified'", LinearLayout.class);
    target.mLlYyzz = Utils.findRequiredViewAsType(source, R.id.ll_yyzz, "field 'mLlYyzz'", LinearLayout.class);
    target.mTvVerifiedOne = Utils.findRequiredViewAsType(source, R.id.tv_verified_one, "field 'mTvVerifiedOne'", TextView.class);
    target.mTvVerifiedTwo = Utils.findRequiredViewAsType(source, R.id.tv_verified_two, "field 'mTvVerifiedTwo'", TextView.class);
    target.mTvVerifiedThree = Utils.findRequiredViewAsType(source, R.id.tv_verified_three, "field 'mTvVerifiedThree'", TextView.class);
    target.mTvVerifiedFour = Utils.findRequiredViewAsType(source, R.id.tv_verified_four, "field 'mTvVerifiedFour'", TextView.class);
    target.mTvVerifiedFive = Utils.findRequiredViewAsType(source, R.id.tv_verified_five, "field 'mTvVerifiedFive'", TextView.class);
    target.mTvVerifiedOneTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_one_txt, "field 'mTvVerifiedOneTxt'", TextView.class);
    target.mTvVerifiedTwoTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_two_txt, "field 'mTvVerifiedTwoTxt'", TextView.class);
    target.mTvVerifiedThreeTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_three_txt, "field 'mTvVerifiedThreeTxt'", TextView.class);
    target.mTvVerifiedFourTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_four_txt, "field 'mTvVerifiedFourTxt'", TextView.class);
    // mViewOne through mViewEight are bound as plain View, so any view class with that id is
    // accepted.
    target.mViewOne = Utils.findRequiredViewAsType(source, R.id.view_one, "field 'mViewOne'", View.class);
    target.mViewTwo = Utils.findRequiredViewAsType(source, R.id.view_two, "field 'mViewTwo'", View.class);
    target.mViewThree = Utils.findRequiredViewAsType(source, R.id.view_three, "field 'mViewThree'", View.class);
    target.mViewFour = Utils.findRequiredViewAsType(source, R.id.view_four, "field 'mViewFour'", View.class);
    target.mTvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name_2, "field 'mTvUserName2'", TextView.class);
    target.mTvVerifiedFiveTxt = Utils.findRequiredViewAsType(source, R.id.tv_verified_five_txt, "field 'mTvVerifiedFiveTxt'", TextView.class);
    target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
    target.mEtVerifiedCard = Utils.findRequiredViewAsType(source, R.id.et_verified_card, "field 'mEtVerifiedCard'", EditText.class);
    target.mIvSelectImg = Utils.findRequiredViewAsType(source, R.id.iv_select_img, "field 'mIvSelectImg'", ImageView.class);
    target.mViewFive = Utils.findRequiredViewAsType(source, R.id.view_five, "field 'mViewFive'", View.class);
    target.mViewSix = Utils.findRequiredViewAsType(source, R.id.view_six, "field 'mViewSix'", View.class);
    target.mViewSeven = Utils.findRequiredViewAsType(source, R.id.view_seven, "field 'mViewSeven'", View.class);
    target.mViewEight = Utils.findRequiredViewAsType(source, R.id.view_eight, "field 'mViewEight'", View.class);
    // The lookup and the cast are done in separate steps because the raw view is also needed for
    // the listener and for viewTvVerifiedYyzzNext. The message names both uses, so a missing id
    // points at the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext' and method 'onViewClicked'");
    target.mTvVerifiedYyzzNext = Utils.castView(view, R.id.tv_verified_yyzz_next, "field 'mTvVerifiedYyzzNext'", TextView.class);
    viewTvVerifiedYyzzNext = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // debounced click has been released on the main thread, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that the single onViewClicked can choose its action by
        // id.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as above: the typed field on the target, the kept view, then the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal' and method 'onViewClicked'");
    target.mLlVerifiedPersonal = Utils.castView(view, R.id.ll_verified_personal, "field 'mLlVerifiedPersonal'", LinearLayout.class);
    viewLlVerifiedPersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verified_urge, "field 'mLlVerifiedUrge' and method 'onViewClicked'");
    target.mLlVerifiedUrge = Utils.castView(view, R.id.ll_verified_urge, "field 'mLlVerifiedUrge'", LinearLayout.class);
    viewLlVerifiedUrge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_customer forwards to the same onViewClicked as the others; which action runs is decided
    // there.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'mTvCustomer' and method 'onViewClicked'");
    target.mTvCustomer = Utils.castView(view, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "field 'mTvUse' and method 'onViewClicked'");
    target.mTvUse = Utils.castView(view, R.id.tv_use, "field 'mTvUse'", TextView.class);
    viewTvUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_again, "field 'mTvVerifiedAgain' and method 'onViewClicked'");
    target.mTvVerifiedAgain = Utils.castView(view, R.id.tv_verified_again, "field 'mTvVerifiedAgain'", TextView.class);
    viewTvVerifiedAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_next, "field 'mTvVerifiedNext' and method 'onViewClicked'");
    target.mTvVerifiedNext = Utils.castView(view, R.id.tv_verified_next, "field 'mTvVerifiedNext'", TextView.class);
    viewTvVerifiedNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No castView here: the view is used only for its listener, so the message names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    viewIvTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; if ll_toup_img is missing, the constructor throws after the listeners above are
    // already set on their views.
    view = Utils.findRequiredView(source, R.id.ll_toup_img, "field 'mLlToupImg' and method 'onViewClicked'");
    target.mLlToupImg = Utils.castView(view, R.id.ll_toup_img, "field 'mLlToupImg'", LinearLayout.class);
    viewLlToupImg = view;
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
    // Copied to a local so the null check and all the clearing below use the same reference.
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer holds the views after unbind.
    target.mLlVerifiedPersonal = null;
    target.mTvVerifiedAgain = null;
    target.mTvUse = null;
    target.mLlVerifiedFailed = null;
    target.mTvCustomer = null;
    target.mTvVerifiedYyzzNext = null;
    target.mLlVerifiedSuccess = null;
    target.mLlVerifiedUrge = null;
    target.mTvUserName = null;
    target.mTvCardName = null;
    target.mTvCardNum = null;
    target.mIvYzImg = null;
    target.mLlNoVerified = null;
    target.mLlPersonVerified = null;
    target.mLlYyzz = null;
    target.mTvVerifiedOne = null;
    target.mTvVerifiedTwo = null;
    target.mTvVerifiedThree = null;
    target.mTvVerifiedFour = null;
    target.mTvVerifiedFive = null;
    target.mTvVerifiedOneTxt = null;
    target.mTvVerifiedTwoTxt = null;
    target.mTvVerifiedThreeTxt = null;
    target.mTvVerifiedFourTxt = null;
    target.mViewOne = null;
    target.mViewTwo = null;
    target.mViewThree = null;
    target.mViewFour = null;
    target.mLlToupImg = null;
    target.mTvUserName2 = null;
    target.mTvVerifiedFiveTxt = null;
    target.mEtVerifiedName = null;
    target.mEtVerifiedCard = null;
    target.mTvVerifiedNext = null;
    target.mIvSelectImg = null;
    target.mViewFive = null;
    target.mViewSix = null;
    target.mViewSeven = null;
    target.mViewEight = null;

    // Each listener is removed before its reference is dropped, because the listener holds the
    // target and would keep it reachable from the view.
    viewTvVerifiedYyzzNext.setOnClickListener(null);
    viewTvVerifiedYyzzNext = null;
    viewLlVerifiedPersonal.setOnClickListener(null);
    viewLlVerifiedPersonal = null;
    viewLlVerifiedUrge.setOnClickListener(null);
    viewLlVerifiedUrge = null;
    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvUse.setOnClickListener(null);
    viewTvUse = null;
    viewTvVerifiedAgain.setOnClickListener(null);
    viewTvVerifiedAgain = null;
    viewTvVerifiedNext.setOnClickListener(null);
    viewTvVerifiedNext = null;
    viewIvTitleLeft.setOnClickListener(null);
    viewIvTitleLeft = null;
    viewLlToupImg.setOnClickListener(null);
    viewLlToupImg = null;

    // Cleared last, after the fields and listeners, so a null target marks the binding as fully
    // released.
    this.target = null;
  }
}
