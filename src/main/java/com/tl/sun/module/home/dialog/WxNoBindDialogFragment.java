/*
 * Full-screen, non-cancelable dialog offering three ways onward. A bind action posts a PageInfo
 * event, a contact action opens a QQ chat with the number passed to newInstance, and two pay
 * actions post a CountInfo event. Each action dismisses the dialog. The number travels in the
 * fragment arguments under the key "qq", so it survives recreation, and onCreate reads it back
 * before any click can use it.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.PageInfo;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class WxNoBindDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

  @BindView(R.id.tv_to_bind)
  TextView mTvToBind;
  @BindView(R.id.tv_to_phone)
  TextView mTvToPhone;
  @BindView(R.id.tv_to_pay)
  TextView mTvToPay;
  @BindView(R.id.tv_dialog_go)
  TextView mTvDialogGo;
  /**
   * Null when the arguments were absent or judged empty. In that case the contact action opens
   * nothing.
   */
  private String qqNumber;

  /**
   * Use this instead of the constructor so the number is stored in the arguments.
   */
  public static WxNoBindDialogFragment newInstance(String qq) {
    Bundle bundle = new Bundle();
    bundle.putString("qq", qq);
    WxNoBindDialogFragment fragment = new WxNoBindDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reads the number only when ObjectUtils reports the arguments as non-empty. Otherwise
    // qqNumber stays null.
    if (ObjectUtils.isNotEmpty(getArguments())) {
      qqNumber = getArguments().getString("qq");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    this.getDialog().setCanceledOnTouchOutside(false);
    View view = inflater.inflate(R.layout.dialog_nobind, container, false);
    ButterKnife.bind(this, view);
    Window window = this.getDialog().getWindow();
    window.setBackgroundDrawableResource(R.color.reveal_five);
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams params = window.getAttributes();
    // -1 is MATCH_PARENT on both axes, so the dialog covers the whole screen.
    params.width = -1;
    params.height = -1;
    window.setAttributes(params);
    this.getDialog().setCanceledOnTouchOutside(false);
    this.getDialog().setCancelable(false);
    // With setCancelable(false) and onKey swallowing back, only the four actions can close the
    // dialog.
    this.getDialog().setOnKeyListener(this);
    return view;
  }



  @OnClick({R.id.tv_to_bind, R.id.tv_to_phone, R.id.tv_to_pay, R.id.tv_dialog_go})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_to_bind:
        EventBus.getDefault().post(new PageInfo());
        this.dismiss();
        break;
      case R.id.tv_to_phone:
        // If QQ is installed but the number is empty, nothing opens. The dialog is dismissed in
        // every branch.
        if (IsInstall.isQQClientAvailable(getActivity())) {
          if (ObjectUtils.isNotEmpty(qqNumber)) {
            // Builds a QQ chat URI carrying the number as uin and hands it to the system with
            // ACTION_VIEW.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber + "&version=1";
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent1);
          }
        } else {
          ToastUtil.showToasts(getString(R.string.install_qq));
        }
        this.dismiss();
        break;
      case R.id.tv_to_pay:
      // Both pay views share one branch and post the same event.
      case R.id.tv_dialog_go:
        EventBus.getDefault().post(new CountInfo(1));
        this.dismiss();
        break;
      default:
        break;
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Consumes the back key for both down and up events. Other keys return false and are handled
    // normally.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return true;
    }
    return false;
  }

}
