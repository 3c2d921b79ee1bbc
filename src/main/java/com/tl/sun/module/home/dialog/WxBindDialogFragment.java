/*
 * Full-screen dialog that binds a phone number to the current account. The user enters a phone
 * number and types the text from an image code to request an SMS code, then submits the phone and
 * SMS code to the account API. onCreateView binds the views, makes the dialog non-cancelable and
 * loads the first image code. onViewClicked handles every click, checks the fields in a fixed
 * order and shows a toast on the first failure. On success the phone is written to the cached user
 * model and the dialog closes. Back and outside touches cannot close it, only the close view.
 */
package com.tl.sun.module.home.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.service.AccountApi;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WxBindDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

  @BindView(R.id.et_regist_regist)
  EditText mEtRegistRegist;
  @BindView(R.id.et_regist_verify)
  EditText mEtRegistVerify;
  @BindView(R.id.iv_regist_verify)
  ImageView mIvRegistVerify;
  @BindView(R.id.et_regist_code)
  EditText mEtRegistCode;
  @BindView(R.id.rl_verity)
  RelativeLayout mRlVerity;
  @BindView(R.id.bt_regist_code)
  ButtonTimer mBtRegistCode;
  /**
   * Filled in onCreateView with the three edit texts, so hideKeyboard can drop the soft keyboard
   * from whichever one holds it.
   */
  List<View> inputViews = new ArrayList<>();

  public static WxBindDialogFragment newInstance() {
    return new WxBindDialogFragment();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    this.getDialog().setCanceledOnTouchOutside(false);
    View view = inflater.inflate(R.layout.wx_bind_dialog, container, false);
    // Must come before any field is used below, since the bound views are null until this runs.
    ButterKnife.bind(this, view);
    Window window = this.getDialog().getWindow();
    window.setBackgroundDrawableResource(R.color.reveal_five);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams params = window.getAttributes();
    // -1 is MATCH_PARENT, so together with the zero decor padding the dialog fills the screen.
    params.width = -1;
    params.height = -1;
    window.setAttributes(params);
    this.getDialog().setCanceledOnTouchOutside(false);
    // With setCancelable(false) and the key listener below, only the close view can dismiss the
    // dialog.
    this.getDialog().setCancelable(false);
    this.getDialog().setOnKeyListener(this);
    // Loads the first image code, so the verify field has an image to match before any SMS
    // request.
    VerifyCodeHelper.loadImageCode(mIvRegistVerify);
    inputViews.add(mEtRegistRegist);
    inputViews.add(mEtRegistVerify);
    inputViews.add(mEtRegistCode);
    return view;
  }

  // 隐藏输入法
  public static void hideKeyboard(Context context, List<View> inputViews) {
    // A null list does nothing. Otherwise each view's window token is passed, and HIDE_NOT_ALWAYS
    // leaves alone a keyboard that was shown explicitly.
    if (inputViews == null) return;
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    for (View v : inputViews) {
      imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  @OnClick({R.id.rl_close, R.id.rl_regist_close, R.id.tv_regist_next, R.id.bt_regist_code, R.id.iv_regist_verify})
  public void onViewClicked(View view) {
    // All three fields are read and trimmed on every click, even in cases that ignore them.
    final String phone = mEtRegistRegist.getText().toString().trim();
    String verify = mEtRegistVerify.getText().toString().trim();
    String code = mEtRegistCode.getText().toString().trim();
    switch (view.getId()) {
      case R.id.rl_close:
        hideKeyboard(getContext(), inputViews);
        this.dismiss();
        break;
      case R.id.rl_regist_close:
        // Clears only the phone field. The verify and SMS code fields keep their text.
        mEtRegistRegist.setText("");
        break;
      case R.id.tv_regist_next:
        // Checks run in this order and stop at the first failure. For example, phone "123" is
        // non-empty but fails isMobileExact, so the format toast shows and the verify field is
        // never checked.
        if (ObjectUtils.isEmpty(phone)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
          return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone_format));
          return;
        }
        if (ObjectUtils.isEmpty(verify)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_verify));
          return;
        }
        if (ObjectUtils.isEmpty(code)) {
          ToastUtil.showToasts(getString(R.string.t_input_phone_code));
          return;
        }
        // The request carries the phone and SMS code along with the app version, the stored
        // username and an MD5 of the device UUID as client_id.
        Map<java.lang.String, java.lang.String> map = new HashMap<>();
        map.put("version", AppContext.getInstance().getVersionName());
        map.put("username", UserModel.getInstance().getUsername());
        map.put("phone", phone);
        map.put("phone_code", code);
        map.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        AccountApi.setPhone(map, new ApiCallback() {
          @Override
          public void onFail(ApiException e) {
            super.onFail(e);
            ToastUtil.showToasts(e.getErrorMessage());
          }

          @Override
          public void onSucc(Object data) {
            ToastUtil.showToasts("手机号码绑定成功");
            // The callback can arrive after the dialog is gone, so the user model is updated and
            // cached first, and the dialog is touched only if the fragment still has a context.
            UserModel.getInstance().setPhone(phone);
            UserModel.getInstance().writeToCache();
            if (getContext() == null) return;
            hideKeyboard(getContext(), inputViews);
            dismiss();
          }
        }, "code");
        break;
      case R.id.bt_regist_code:
        // Same checks as submit minus the SMS code, which this click is there to obtain.
        if (ObjectUtils.isEmpty(phone)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
          return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone_format));
          return;
        }
        if (ObjectUtils.isEmpty(verify)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_verify));
          return;
        }
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("num", phone);
        mMap.put("code", "rst_pass");
        mMap.put("verify", verify);
        mMap.put("device_token", AccountModel.getInstance().getUmToken());
        // The sign is built from the same phone and code values put in the map above.
        mMap.put("sign", MDUtil.mdEncrypt("{num:" + phone + ",code:rst_pass}"));
        VerifyCodeHelper.sendSmsCode(mMap, mBtRegistCode, mIvRegistVerify, mRlVerity);
        break;
      case R.id.iv_regist_verify:
        // Tapping the image fetches a new image code.
        VerifyCodeHelper.loadImageCode(mIvRegistVerify);
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Returning true consumes the back key for both down and up events, so it cannot close the
    // dialog. Other keys return false and are handled normally.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return false;
  }

}
