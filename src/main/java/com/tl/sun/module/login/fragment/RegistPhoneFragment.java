/*
 * Registers an account by phone number and then signs in with it straight away. initView prepares
 * the title bar margin, the presenter and the WebView, and onViewClicked handles every tap.
 * bt_regist_code requests an SMS code, while tv_regist_next validates the form and posts
 * account/reg_new_v1_v2. On success the same phone and password go to
 * LoginPresenter.loginWithPassword, whose outcome returns through onLoginSuccess or
 * onLoginFailure; those close the loading dialog opened at submit time.
 */
package com.tl.sun.module.login.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.account.LoginPresenter;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.account.view.LoginView;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号注册: phone, SMS code and password; after the account is made it logs in with it and
 * opens the main page. The SMS code goes through the slide captcha request, whose captcha view
 * (rl_verity) shows only when the server asks for it.
 */
public class RegistPhoneFragment extends BaseLoadingFragment implements LoginView {

    @BindView(R.id.rl_regist_title)
    RelativeLayout mRlEmailTitle;
    @BindView(R.id.rl_regist_close)
    RelativeLayout mRlEmailClose;
    @BindView(R.id.et_regist_regist)
    EditText mEtEmailEmail;
    @BindView(R.id.tv_regist_title)
    TextView mTvEmailTitle;
    @BindView(R.id.tv_regist_next)
    TextView mTvEmailNext;
    @BindView(R.id.et_regist_password)
    EditText mEtEmailPassword;
    @BindView(R.id.bt_regist_code)
    ButtonTimer mBtEmailCode;
    @BindView(R.id.et_regist_code)
    EditText mEtEmailCode;
    @BindView(R.id.ll_retist_bottom)
    LinearLayout mLlRegistBottom;
    @BindView(R.id.rb_select)
    RadioButton mRbSelect;
    @BindView(R.id.tv_regist_argeement)
    TextView mTvRegistArgeement;
    @BindView(R.id.rl_verity)
    RelativeLayout mRlVerity;
    @BindView(R.id.wv_yzm)
    WebView mWvYzm;

    /**
     * Created in initView with this fragment as its LoginView, so login results arrive at
     * onLoginSuccess and onLoginFailure.
     */
    private LoginPresenter presenter;
    /**
     * phone and password are kept in fields because the registration callback reads them later to
     * log in.
     */
    private String phone;
    private String password;

    public static RegistPhoneFragment newInstance() {
        Bundle args = new Bundle();
        RegistPhoneFragment fragment = new RegistPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_regist_phone;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
        presenter = new LoginPresenter(this);
        // Stays -1 when the platform's status_bar_height dimen is not found; otherwise it holds
        // that height in pixels. It becomes the title bar's top margin so the title sits below the
        // status bar.
        int statusBarHeight = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires rl_regist_title to sit directly inside a LinearLayout in
        // fragment_regist_phone.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlEmailTitle.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlEmailTitle.setLayoutParams(layoutParams);
        mTvEmailTitle.setText("手机号注册");
        // The slide check page shown in mWvYzm needs JavaScript to run.
        mWvYzm.getSettings().setJavaScriptEnabled(true);
    }

    @OnClick({R.id.rl_regist_close, R.id.tv_regist_next, R.id.bt_regist_code, R.id.tv_regist_argeement, R.id.rl_login_back, R.id.rl_regist_show, R.id.rl_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_regist_close:
                mEtEmailEmail.setText("");
                break;
            case R.id.rl_login_back:
                navigateBack();
                break;
            case R.id.rl_regist_show:
                togglePasswordVisibility(mEtEmailPassword, view);
                break;
            case R.id.rl_select:
                // The surrounding row flips the RadioButton by hand, because a RadioButton's own
                // tap can check it but never uncheck it.
                mRbSelect.setChecked(!mRbSelect.isChecked());
                break;
            case R.id.tv_regist_argeement:
                // The page opens with an empty title and the agreement address held by
                // AccountModel.
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getAgreement()));
                break;
            case R.id.bt_regist_code:
                phone = mEtEmailEmail.getText().toString().trim();
                // RegexUtils.isMobileExact must pass before any code request is sent; otherwise
                // only a toast is shown.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getString(R.string.t_input_phone_format));
                    return;
                }
                Map<String, String> codeParams = new HashMap<>();
                codeParams.put("num", phone);
                codeParams.put("code", "reg");
                // The sign is computed over the text "{num:" + phone + ",code:reg}", for example
                // {num:13000000000,code:reg} for 13000000000, so num and code here must match the
                // values put in the map above.
                codeParams.put("sign", MDUtil.mdEncrypt("{num:" + phone + ",code:reg}"));
                VerifyCodeHelper.sendSlideCode(codeParams, mBtEmailCode, mWvYzm, mRlVerity);
                break;
            case R.id.tv_regist_next:
                phone = mEtEmailEmail.getText().toString().trim();
                password = mEtEmailPassword.getText().toString().trim();
                String phoneCode = mEtEmailCode.getText().toString().trim();
                // Checks run in the order phone, code, password, agreement; the first that fails
                // shows its toast and nothing is sent.
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getString(R.string.t_input_phone_format));
                    return;
                }
                if (ObjectUtils.isEmpty(phoneCode)) {
                    ToastUtil.showToasts(getString(R.string.t_input_phone_code));
                    return;
                }
                if (ObjectUtils.isEmpty(password)) {
                    ToastUtil.showToasts(getString(R.string.t_input_password));
                    return;
                }
                if (!mRbSelect.isChecked()) {
                    ToastUtil.showToasts("请先同意用户协议");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                params.put("phone_code", phoneCode);
                params.put("password", password);
                // The form has a single password field, so re_password always repeats password.
                params.put("re_password", password);
                params.put("version", AppContext.getInstance().getVersionName());
                params.put("platform", "android");
                // client_id is the MD5 of the string form of the device UUID from
                // DeviceUuidFactory.
                params.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
                // This loading dialog stays up through registration and login; it is closed only
                // in onFail, onLoginSuccess or onLoginFailure.
                showLoading(getString(R.string.loading), false);
                ApiRequests.postJson("account/reg_new_v1_v2", params, new ApiCallback() {
                    @Override
                    public void onSucc(Object result) {
                        // The loading dialog stays open here; login starts with the phone and
                        // password read when the form was submitted.
                        presenter.loginWithPassword(getContext(), phone, password);
                    }

                    @Override
                    public void onFail(ApiException error) {
                        hideLoading();
                        // The dialog is hidden first, and then the base callback handles the
                        // error.
                        super.onFail(error);
                    }
                }, this, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        UIHelper.goMainPage(getActivity());
    }

    @Override
    public void onLoginFailure(String errorMsg) {
        hideLoading();
        ToastUtil.showToasts(errorMsg);
        // A failed login shows its message and leaves this page; by this point registration has
        // already succeeded.
        navigateBack();
    }
}
