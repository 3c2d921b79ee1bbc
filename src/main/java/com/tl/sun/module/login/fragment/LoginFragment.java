/*
 * Runs the login screen: phone/password login through LoginPresenter, WeChat authorization, and
 * navigation to the register, forgot-password and QR screens. Submit is enabled only while both
 * inputs hold text, which text watchers track, and a saved account from AccountModel pre-fills the
 * form. Password login shows a loading dialog that onLoginSuccess or onLoginFailure cancels. For
 * WeChat, the auth request's code comes back as a TitleInfo event, is exchanged for an access
 * token, the user profile is fetched and the result goes to the presenter. The EventBus
 * subscription lasts from onCreate to onDestroy so that the event can arrive.
 */
package com.tl.sun.module.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.sun.R;
import com.tl.sun.account.LoginPresenter;
import com.tl.sun.account.view.LoginView;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.holder.TitleInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.model.entity.WxUserEnetity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.LogUtil;
import com.tl.sun.util.core.ITextChangedListener;
import com.tl.sun.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;

public class LoginFragment extends BaseLoadingFragment implements LoginView {
  @BindView(R.id.rl_login_title) RelativeLayout mRlLoginTitle;
  @BindView(R.id.tv_login_title) TextView mTvLoginTitle;
  @BindView(R.id.rl_login_et_close) RelativeLayout mRlLoginEtClose;
  @BindView(R.id.et_login_email) EditText mEtLoginEmail;
  @BindView(R.id.rl_login_show) RelativeLayout mRlLoginShow;
  @BindView(R.id.et_login_password) EditText mEtLoginPassword;
  @BindView(R.id.tv_login_submit) TextView mTvLoginSubmit;
  @BindView(R.id.tv_agreement) TextView mTvAgreement;

  /**
   * Created in initView, and it reports back through the LoginView callbacks below.
   */
  LoginPresenter presenter;
  /**
   * Filled from the saved account in initView, then overwritten with the trimmed input on each
   * submit.
   */
  private String phone, password;
  /**
   * Created and registered in initView, and used only by the WeChat button.
   */
  private IWXAPI wxApi;

  public static LoginFragment newInstance() {
    Bundle args = new Bundle();
    LoginFragment fragment = new LoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onStart() {
    super.onStart();
    mEtLoginEmail.addTextChangedListener(
        new ITextChangedListener() {
          @Override public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // The field being edited is checked untrimmed and the other one trimmed. For example,
            // email "a" with password "  " disables submit, while typing "  " into the password
            // box with email "a" enables it.
            boolean isEnabled = s.length() > 0 & mEtLoginPassword.getText().toString().trim().length() > 0;

            if (isEnabled) {
              mTvLoginSubmit.setEnabled(true);
              // Selected state is switched together with enabled, so the button's look follows the
              // same rule.
              mTvLoginSubmit.setSelected(true);
            }else {
              mTvLoginSubmit.setEnabled(false);
              mTvLoginSubmit.setSelected(false);
            }
          }
        }
    );

    mEtLoginPassword.addTextChangedListener(
        new ITextChangedListener() {
          @Override public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Same rule as the email watcher, mirrored: the password is checked raw and the email
            // trimmed.
            boolean isEnabled = s.length() > 0 & mEtLoginEmail.getText().toString().trim().length() > 0;

            if (isEnabled) {
              mTvLoginSubmit.setEnabled(true);
              mTvLoginSubmit.setSelected(true);
            }else {
              mTvLoginSubmit.setEnabled(false);
              mTvLoginSubmit.setSelected(false);
            }
          }
        }
    );
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate so the WeChat code event can be delivered while the fragment exists,
    // and unregistered in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_login;
  }

  @Override protected void initView(View view) {
    super.initView(view);
    ImmersionBar.with(activity).statusBarDarkFont(true).init();
    // The third argument enables the SDK's signature check, and registerApp lets later sendReq
    // calls reach WeChat under this app id.
    wxApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
    wxApi.registerApp("YOUR_WECHAT_APP_ID");
    presenter = new LoginPresenter(this);
    // Submit starts disabled and is enabled only by the pre-fill below or by the text watchers.
    mTvLoginSubmit.setEnabled(false);

    phone = AccountModel.getInstance().getName();
    password = AccountModel.getInstance().getPassword();
    // The pre-fill runs only when both the name and the password are saved, and the button state
    // is set directly here instead of relying on the watchers.
    if (ObjectUtils.isNotEmpty(phone) && ObjectUtils.isNotEmpty(password)) {
      mEtLoginEmail.setText(phone);
      mEtLoginEmail.setSelection(phone.length());
      mEtLoginPassword.setText(password);
      mEtLoginPassword.setSelection(password.length());

      mTvLoginSubmit.setEnabled(true);
      mTvLoginSubmit.setSelected(true);
    }

    // Stays -1 if the system dimension is not found, and otherwise the status bar height becomes
    // the title bar's top margin.
    int statusBarHeight = -1;//存储最终的高度
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");//获取对应资源ID
    if (resourceId > 0) {
      statusBarHeight = getResources().getDimensionPixelSize(resourceId);//根据资源ID获取响应的尺寸值
    }
    // The cast requires the title's parent to be a LinearLayout, otherwise it throws
    // ClassCastException.
    LinearLayout.LayoutParams headLayoutParams = (LinearLayout.LayoutParams) mRlLoginTitle.getLayoutParams();
    headLayoutParams.setMargins(0, statusBarHeight, 0, 0);
    mRlLoginTitle.setLayoutParams(headLayoutParams);

    // The string has 21 characters: 《用户协议》 sits at 7 to 12, 《隐私协议》 at 14 to 19, and a trailing
    // space at 20.
    String information = "登录即代表同意《用户协议》和《隐私协议》 ";

    SpannableString text = new SpannableString(information);
    // The colour covers indices 8 to 12 and 15 to 19, while the click spans start one earlier (7
    // and 14) so the opening bracket is tappable too.
    text.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_4373fb)), 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_4373fb)), 15, information.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {
        UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getAgreement()));
      }
    }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    text.setSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {
        UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getPrivacyAgreement()));
      }
    }, 14, information.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // This no-op span covers the trailing space. A tap past the end of the text resolves to the
    // nearest offset, so without it a tap on the blank area would open the privacy page.
    text.setSpan(new ClickableSpan() {
      @Override public void onClick(View widget) {

      }
    }, information.length() - 1, information.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvAgreement.setText(text);
    // ClickableSpan only receives taps when a LinkMovementMethod is installed.
    mTvAgreement.setMovementMethod(new LinkMovementMethod());
  }


  @OnClick({R.id.rl_login_et_close, R.id.rl_login_show, R.id.tv_login_submit, R.id.tv_login_regist, R.id.tv_login_forget, R.id.tv_login_wechat, R.id.tv_login_qr}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_login_et_close:
        mEtLoginEmail.setText("");
        break;
      case R.id.rl_login_show: // 显示密码
        togglePasswordVisibility(mEtLoginPassword, view);
        break;
      case R.id.tv_login_forget: // 忘记密码
        addFragment( ForgetPhoneFragment.newInstance());
        break;
      case R.id.tv_login_submit:
        // The trimmed values are stored in the fields, so whitespace-only input counts as empty
        // below.
        phone = mEtLoginEmail.getText().toString().trim();
        password = mEtLoginPassword.getText().toString().trim();
        // The phone is checked before the password, so at most one toast appears per tap.
        if (ObjectUtils.isEmpty(phone)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone));
          return;
        } else if (ObjectUtils.isEmpty(password)) {
          ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_password));
          return;
        } else {
          // The dialog stays up until one of the LoginView callbacks cancels it.
          showLoading(getActivity().getResources().getString(R.string.loading), true);
          presenter.loginWithPassword(getContext(), phone, password);
        }
        break;
      case R.id.tv_login_regist:
        addFragment(RegistPhoneFragment.newInstance());
        break;
      case R.id.tv_login_wechat:
          // If WeChat is not installed, a toast is shown instead of sending the request.
          if (IsInstall.isWeixinAvilible(getActivity())){
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope is what lets the later userinfo request return profile
            // data, and state is echoed back in the auth response.
            req.scope = "snsapi_userinfo";
            req.state = "md_helper";
            wxApi.sendReq(req);
          }else {
            ToastUtil.showToasts(getResources().getString(R.string.general_wx_install));
          }
        break;
      case R.id.tv_login_qr:
          UIHelper.showQR(getActivity());
        break;
    }
  }

  @Override public void onLoginSuccess() {
    // The dialog is cancelled first, and navigation happens only if the fragment is still
    // attached, because getActivity returns null after detach.
    com.dyhdyh.widget.loading.dialog.LoadingDialog.cancel();
    if (ObjectUtils.isNotEmpty(getActivity())) {
      UIHelper.goMainPage(getActivity());
    }
  }

  @Override public void onLoginFailure(String errorMsg) {
    com.dyhdyh.widget.loading.dialog.LoadingDialog.cancel();
    ToastUtil.showToasts(errorMsg);
  }

  /**
   * The event's title carries the WeChat auth code, and an empty title produces only the failure
   * toast.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onMessage(TitleInfo titleInfo) { // 微信登录
    if (ObjectUtils.isNotEmpty(titleInfo.getTitle())) {
      String code = titleInfo.getTitle();
      // First step: exchange the code for an access token and openid, which are parsed into
      // WxUserEnetity.
      GetRequest<String> request = OkGo.<String>get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code").tag("login");
      request.execute(new StringCallback() {
        @Override public void onSuccess(Response<String> response) {
          Gson gson = new Gson();
          Type type = new TypeToken<WxUserEnetity>() {
          }.getType();
          WxUserEnetity bean = gson.fromJson(response.body(), type);

          // Second step: fetch the user profile with that token and openid, parse it into the same
          // entity type and pass it to the presenter.
          OkGo.<String>get("https://api.weixin.qq.com/sns/userinfo?access_token=" + bean.getAccessToken() + "&openid=" + bean.getOpenId()).tag(LoginFragment.this).execute(new StringCallback() {
            @Override public void onSuccess(Response<String> response) {
              LogUtil.e(response.body());
              Gson gson = new Gson();
              Type type = new TypeToken<WxUserEnetity>() {
              }.getType();
              WxUserEnetity bean = gson.fromJson(response.body(), type);

              presenter.loginWithWechat(getContext(), bean);
            }
          });

        }
      });
    } else {
      ToastUtil.showToasts("获取信息失败");
    }
  }
}
