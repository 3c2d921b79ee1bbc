/*
 * Resets a forgotten password by phone: the user answers an image code, requests an SMS code, then
 * submits the phone, SMS code and new password. initView places the title below the status bar. It
 * also gives each of the four inputs a watcher that keeps the next button enabled only while all
 * four are filled. onViewClicked clears the phone field, goes back, toggles password visibility,
 * requests the SMS code through VerifyCodeHelper, reloads the image code, and sends the reset
 * request, which navigates back on success.
 */
package com.tl.sun.module.login.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.R;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.core.ITextChangedListener;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机找回密码
 */
public class ForgetPhoneFragment extends BaseLoadingFragment {

    @BindView(R.id.rl_forget_title)
    RelativeLayout mRlForgetTitle;
    @BindView(R.id.et_forget_forget)
    EditText mEtForgetForget;
    @BindView(R.id.rl_forget_close)
    RelativeLayout mRlForgetClose;
    @BindView(R.id.et_forget_password)
    EditText mEtForgetPassword;
    @BindView(R.id.et_forget_verify)
    EditText mEtForgetVerify;
    @BindView(R.id.iv_forget_verify)
    ImageView mIvForgetVerify;
    @BindView(R.id.et_forget_code)
    EditText mEtForgetCode;
    @BindView(R.id.bt_forget_code)
    ButtonTimer mBtForgetCode;
    @BindView(R.id.tv_forget_next)
    TextView mTvForgetNext;
    /**
     * Copied from the inputs on each click, just before the request is built.
     */
    private String phone;
    private String verifyCode;
    private String code;
    private String password;

    /**
     * The argument bundle is empty; nothing is read from it.
     */
    public static ForgetPhoneFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPhoneFragment fragment = new ForgetPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_forget_email;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the image code whenever the fragment starts, so a returning user gets a new
        // image.
        VerifyCodeHelper.loadImageCode(mIvForgetVerify);

    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        // Requests dark status-bar font and icons; the lines below then push the title down by the
        // status bar height.
        ImmersionBar.with(activity).statusBarDarkFont(true).init();

        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays -1 when the system dimension is not found, and that -1 then becomes the top
        // margin.
        int statusBarHeight = -1;
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // 为 titleBar 布局添加状态栏高度作为上边距
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlForgetTitle.getLayoutParams();
        // The cast requires the title's parent to be a LinearLayout; only the top margin is set,
        // and the other three become 0.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRlForgetTitle.setLayoutParams(layoutParams);
        // Next starts disabled; only the watchers below enable it.
        mTvForgetNext.setEnabled(false);
        // Each of the four watchers applies the same rule from its own field's side: enabled and
        // selected only if all four fields are non-empty. The edited field is measured by raw
        // length, the other three after trim. For example, typing a phone while the password holds
        // only spaces leaves the button disabled.
        mEtForgetForget.addTextChangedListener(new ITextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtForgetCode.getText().toString().trim().length() > 0 && mEtForgetPassword.getText().toString().trim().length() > 0 && mEtForgetVerify.getText().toString().trim().length() > 0) {
                    mTvForgetNext.setSelected(true);
                    mTvForgetNext.setEnabled(true);
                } else {
                    mTvForgetNext.setEnabled(false);
                    mTvForgetNext.setSelected(false);
                }

            }
        });
        mEtForgetVerify.addTextChangedListener(new ITextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtForgetForget.getText().toString().trim().length() > 0 && mEtForgetPassword.getText().toString().trim().length() > 0 && mEtForgetCode.getText().toString().trim().length() > 0) {
                    mTvForgetNext.setSelected(true);
                    mTvForgetNext.setEnabled(true);
                } else {
                    mTvForgetNext.setEnabled(false);
                    mTvForgetNext.setSelected(false);
                }
            }

        });
        mEtForgetCode.addTextChangedListener(new ITextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtForgetForget.getText().toString().trim().length() > 0 && mEtForgetPassword.getText().toString().trim().length() > 0 && mEtForgetVerify.getText().toString().trim().length() > 0) {
                    mTvForgetNext.setSelected(true);
                    mTvForgetNext.setEnabled(true);
                } else {
                    mTvForgetNext.setEnabled(false);
                    mTvForgetNext.setSelected(false);
                }

            }
        });
        mEtForgetPassword.addTextChangedListener(new ITextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0 && mEtForgetCode.getText().toString().trim().length() > 0 && mEtForgetForget.getText().toString().trim().length() > 0 && mEtForgetVerify.getText().toString().trim().length() > 0) {
                    mTvForgetNext.setSelected(true);
                    mTvForgetNext.setEnabled(true);
                } else {
                    mTvForgetNext.setEnabled(false);
                    mTvForgetNext.setSelected(false);
                }

            }
        });

    }

    /**
     * rl_login_back and rl_forget_show have no bound fields here; their ids only route clicks to
     * this method.
     */
    @OnClick({R.id.rl_forget_close, R.id.rl_login_back, R.id.rl_forget_show, R.id.tv_forget_next, R.id.bt_forget_code, R.id.iv_forget_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_forget_close:
                mEtForgetForget.setText("");
                break;
            case R.id.rl_login_back:
                navigateBack();
                break;
            case R.id.rl_forget_show:
                togglePasswordVisibility(mEtForgetPassword, view);
                break;
            case R.id.tv_forget_next:
                // Only the phone format is checked here; the other fields count on the watchers
                // having enabled the button only when all four were filled. The image answer is
                // not sent.
                phone = mEtForgetForget.getText().toString().trim();
                code = mEtForgetCode.getText().toString().trim();
                password = mEtForgetPassword.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone_format));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("num", phone);
                params.put("password", password);
                params.put("code", code);
                // The reset request carries num, password and code; on success the screen
                // navigates back, and there is no onFail override here.
                ApiRequests.postJson("account/forget_pwd_v3", params, new ApiCallback() {
                    @Override
                    public void onSucc(Object attach) {
                        navigateBack();
                    }
                }, this, false);
                break;
            case R.id.bt_forget_code:
                // The SMS request checks only the phone format; the image answer is sent as typed,
                // even if it is empty.
                phone = mEtForgetForget.getText().toString().trim();
                verifyCode = mEtForgetVerify.getText().toString().trim();
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_phone_format));
                    return;
                }
                Map<String, String> params1 = new HashMap<>();
                params1.put("num", phone);
                params1.put("code", "fgt_pass");
                params1.put("verify", verifyCode);
                // sign is MDUtil.mdEncrypt over a fixed-shape text: for phone 13912345678 it is
                // computed over "{num:13912345678,code:fgt_pass}".
                params1.put("sign", MDUtil.mdEncrypt("{num:" + phone + ",code:fgt_pass}"));
                // VerifyCodeHelper gets the params along with the timer button and the image view.
                VerifyCodeHelper.sendSmsCode(params1, mBtForgetCode, mIvForgetVerify, null);
                break;
            case R.id.iv_forget_verify:
                // Reloads the image but leaves the typed answer in place, unlike the bind screen,
                // which also clears it.
                VerifyCodeHelper.loadImageCode(mIvForgetVerify);
                break;
            default:
                break;
        }
    }
}
