/*
 * Connects a LoginActivity instance to its layout: bind looks up ten views by id in source, casts
 * each into the matching field of target, and gives five views a click listener that forwards to
 * target.onClick. unbind sets those ten fields back to null, so it belongs after bind on the same
 * target. Both bind and every click listener first check the shared static changeQuickRedirect.
 * When PatchProxy accepts the call, PatchProxy.accessDispatchVoid runs instead of the body, so no
 * field is set and no click is forwarded.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // When changeQuickRedirect is null or isSupport returns false, the else branch does the normal
    // binding; otherwise nothing below runs and the target's fields stay unset.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 306)) {
        PatchProxy.accessDispatchVoid(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 306);
    }else {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every view listed here must exist in the layout; castView then converts the
    // view to the field's declared type.
    target.mIvLoginName = finder.castView(finder.findRequiredView(source, R.id.iv_login_name, "field 'mIvLoginName'"), R.id.iv_login_name, "field 'mIvLoginName'");
    target.mIvLoginPass = finder.castView(finder.findRequiredView(source, R.id.iv_login_pass, "field 'mIvLoginPass'"), R.id.iv_login_pass, "field 'mIvLoginPass'");
    // A view that has both a field and a click handler is looked up once into the shared local
    // view, which is then cast into the field and given the listener; the description names both
    // uses.
    view = finder.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onClick'");
    target.mBtnLoginSubmit = finder.castView(view, R.id.btn_login_submit, "field 'mBtnLoginSubmit'");
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the accepted one,
    // which hands the clicked view to target.onClick, where its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View p0) {
          // Each click rechecks the static redirect when it happens, so a redirect installed after
          // binding still diverts later clicks.
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 288)) {
              PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 288);
          }else {
          target.onClick(p0);
          }
      }
    });
    target.mEtLoginName = finder.castView(finder.findRequiredView(source, R.id.et_login_name, "field 'mEtLoginName'"), R.id.et_login_name, "field 'mEtLoginName'");
    target.mRlLoginName = finder.castView(finder.findRequiredView(source, R.id.rl_login_name, "field 'mRlLoginName'"), R.id.rl_login_name, "field 'mRlLoginName'");
    target.mEtLoginPassword = finder.castView(finder.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword'"), R.id.et_login_password, "field 'mEtLoginPassword'");
    target.mRlLoginPassword = finder.castView(finder.findRequiredView(source, R.id.rl_login_password, "field 'mRlLoginPassword'"), R.id.rl_login_password, "field 'mRlLoginPassword'");
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onClick'");
    target.mTvLoginForget = finder.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 353)) {
              PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 353);
          }else {
          target.onClick(p0);
          }
      }
    });
    target.mCbLoginPass = finder.castView(finder.findRequiredView(source, R.id.cb_login_pass, "field 'mCbLoginPass'"), R.id.cb_login_pass, "field 'mCbLoginPass'");
    view = finder.findRequiredView(source, R.id.btn_login_regist, "field 'mBtnLoginRegist' and method 'onClick'");
    target.mBtnLoginRegist = finder.castView(view, R.id.btn_login_regist, "field 'mBtnLoginRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 303)) {
              PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 303);
          }else {
          target.onClick(p0);
          }
      }
    });
    // This view and the next are only wired for clicks; no field holds them, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_login_wechat, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 332)) {
              PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 332);
          }else {
          target.onClick(p0);
          }
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_qr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {

      public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 263)) {
              PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 263);
          }else {
          target.onClick(p0);
          }
      }
    });
    }
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields bind assigned; the listeners set on the views are left in
    // place.
    target.mIvLoginName = null;
    target.mIvLoginPass = null;
    target.mBtnLoginSubmit = null;
    target.mEtLoginName = null;
    target.mRlLoginName = null;
    target.mEtLoginPassword = null;
    target.mRlLoginPassword = null;
    target.mTvLoginForget = null;
    target.mCbLoginPass = null;
    target.mBtnLoginRegist = null;
  }
  /**
   * Static and shared by every binder instance and its listeners; null means the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
