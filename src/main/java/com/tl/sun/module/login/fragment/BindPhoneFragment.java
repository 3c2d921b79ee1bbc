/*
 * Lets a user bind a phone number to the account, or replace the one on record. onCreate picks the
 * mode from whether UserModel already holds a phone. The mode lives in accountStatus ("1" bind,
 * "2" change) and drives both initView's layout and the submit branch of onViewClicked. The user
 * first answers an image code, then requests an SMS code, which starts a countdown on the timer
 * button. Submitting validates the inputs in a fixed order, then either posts a bind request with
 * a password and opens the main page, or sends a change request and navigates back.
 */
package com.tl.sun.module.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.AccountApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */

public class BindPhoneFragment extends BaseTitleFragment {

    /**
     * Mode fixed in onCreate: "1" when the user has no phone on record (bind, password required),
     * "2" when one exists (change).
     */
    String accountStatus;
    @BindView(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @BindView(R.id.iv_verify_code)
    ImageView mIvVerifyCode;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btt_phone_code)
    ButtonTimer mBttPhoneCode;
    @BindView(R.id.et_phone_code)
    EditText mEtPhoneCode;
    @BindView(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    @BindView(R.id.tv_phone_desc)
    TextView mTvPhoneDesc;
    @BindView(R.id.rl_phone_password)
    LinearLayout mRlPhonePassword;
    @BindView(R.id.et_bind_password)
    EditText mEtBindPassword;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignIn;
    /**
     * Copied from the "account_type" argument; the value "1" hides the sign-in link in initView.
     */
    private String accountType;
    private String password;
    /**
     * Starts as the stored phone number and is overwritten with the typed number on every code
     * request or submit.
     */
    private String phone;
    /**
     * Screen title picked in onCreate and applied in initView.
     */
    private String title;

    /**
     * Create the fragment through this factory: onCreate reads "account_type" from the argument
     * bundle and would throw on a fragment that has no arguments.
     */
    public static BindPhoneFragment newInstance(String accountType) {
        Bundle args = new Bundle();
        args.putString("account_type", accountType);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_modfity_phone;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        accountType = bundle.getString("account_type");
        // The stored phone decides the mode; a null or empty value (ObjectUtils.isEmpty) means
        // nothing is bound yet.
        phone = UserModel.getInstance().getPhone();
        if (ObjectUtils.isEmpty(phone)) {
            title = getString(R.string.bind_phong_num);
            accountStatus = "1";
        } else {
            title = getString(R.string.change_phone_num);
            accountStatus = "2";
        }

    }


    /**
     * Relies on title and accountStatus set in onCreate, so it must run after it. Bind mode shows
     * the password row and underlines the sign-in link; change mode hides both.
     */
    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle(title);
        if (accountStatus.equals("1")) {
            mRlPhonePassword.setVisibility(View.VISIBLE);
            mTvPhoneDesc.setText("绑定手机号，领免费时长");
            SpannableStringBuilder spannable = new SpannableStringBuilder(mTvSignIn.getText().toString());
            // Underlines the whole label: for a 7-character text the span covers [0, 7), and
            // SPAN_EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge plain.
            spannable.setSpan(new UnderlineSpan(), 0, mTvSignIn.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvSignIn.setText(spannable);
        } else {
            mTvSignIn.setVisibility(View.GONE);
            mRlPhonePassword.setVisibility(View.GONE);
            mTvPhoneDesc.setText("请输入您需要绑定的手机号");
        }
        // Checked after the mode branch, so account type "1" hides the sign-in link even in bind
        // mode.
        if (TextUtils.equals(accountType, "1")) {
            mTvSignIn.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches a new image code every time the fragment starts, so the image is renewed
        // whenever the screen comes back.
        VerifyCodeHelper.loadImageCode(mIvVerifyCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every click on the four bound views lands here, switched by view id; each failed check shows
     * a toast and returns without sending a request.
     */
    @OnClick({R.id.btt_phone_code, R.id.iv_verify_code, R.id.tv_bind_submit, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btt_phone_code:
                // An SMS request needs a non-empty phone that passes RegexUtils.isMobileExact and
                // a non-empty image answer, checked in that order so only the first problem is
                // reported.
                phone = mEtBindPhone.getText().toString();
                String verifyCode = mEtVerifyCode.getText().toString();
                if (ObjectUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone_format));
                    return;
                }
                if (ObjectUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToasts(getString(R.string.t_input_verify));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("code", "rst_pass");
                params.put("num", phone);
                params.put("verify", verifyCode);
                // On failure the image code is reloaded and its field cleared, so the next attempt
                // must answer a new image.
                ApiRequests.postJson("account/get_code_new_test", params, new ApiCallback() {
                    @Override
                    public void onFail(ApiException exception) {
                        super.onFail(exception);
                        VerifyCodeHelper.loadImageCode(mIvVerifyCode);
                        mEtVerifyCode.setText("");
                    }

                    @Override
                    public void onSucc(Object attach) {
                        // On success the timer button is set to 60, started and disabled.
                        mBttPhoneCode.setTimes(60);
                        mBttPhoneCode.start();
                        mBttPhoneCode.setEnabled(false);

                    }
                }, "code", false);
                break;
            // Tapping the image reloads it and clears the typed answer, which belonged to the old
            // image.
            case R.id.iv_verify_code:
                VerifyCodeHelper.loadImageCode(mIvVerifyCode);
                mEtVerifyCode.setText("");
                break;
            case R.id.tv_bind_submit:
                final String phoneCode = mEtPhoneCode.getText().toString();
                phone = mEtBindPhone.getText().toString();
                password = mEtBindPassword.getText().toString();
                // Submit checks phone presence, phone format, image answer, SMS code and, in bind
                // mode only, the password, in that order; the image answer is only checked for
                // presence and is not sent.
                if (ObjectUtils.isEmpty(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone));
                    return;
                }
                if (!RegexUtils.isMobileExact(phone)) {
                    ToastUtil.showToasts(getResources().getString(R.string.t_input_phone_format));
                    return;
                }
                if (ObjectUtils.isEmpty(mEtVerifyCode.getText().toString())) {
                    ToastUtil.showToasts(getString(R.string.t_input_verify));
                    return;
                }
                if (ObjectUtils.isEmpty(mEtPhoneCode.getText().toString())) {
                    ToastUtil.showToasts(getString(R.string.t_input_phone_code));
                    return;
                }
                if (accountStatus.equals("1")) {
                    if (ObjectUtils.isEmpty(password)) {
                        ToastUtil.showToasts(getResources().getString(R.string.t_input_password));
                        return;
                    }
                    // Bind request: app version, stored username, typed phone, password, SMS code
                    // and client_id; on success a toast is shown and the main page opens.
                    Map<String, String> params3 = new HashMap<>();
                    params3.put("version", AppContext.getInstance().getVersionName());
                    params3.put("username", UserModel.getInstance().getUsername());
                    params3.put("phone", phone);
                    params3.put("password", password);
                    params3.put("phone_code", phoneCode);
                    // client_id is MD5Util.md5 of the device UUID's string form, built the same
                    // way in both branches.
                    params3.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
                    ApiRequests.postJson("account/set_phone_new", params3, new ApiCallback() {
                        @Override
                        public void onSucc(Object attach) {
                            if (accountStatus.equals("1")) {
                                ToastUtil.showToasts("手机号码绑定成功");
                            } else {
                                ToastUtil.showToasts("手机号码更换成功");
                            }
                            UIHelper.goMainPage(getActivity());
                        }

                        @Override
                        public void onFail(ApiException exception) {
                            super.onFail(exception);
                            // Shows the server's error message after the base callback's own
                            // handling.
                            ToastUtil.showToasts(exception.getErrorMessage());
                        }
                    }, "code", true);

                } else {
                    // Change request: the same fields without the password, sent through
                    // AccountApi.changePhone; on success the fragment navigates back instead of
                    // opening the main page.
                    Map<String, String> params1 = new HashMap<>();
                    params1.put("version", AppContext.getInstance().getVersionName());
                    params1.put("username", UserModel.getInstance().getUsername());
                    params1.put("phone", phone);
                    params1.put("phone_code", phoneCode);
                    params1.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
                    AccountApi.changePhone(params1, new ApiCallback() {
                        @Override
                        public void onSucc(Object attach) {
                            if (accountStatus.equals("1")) {
                                ToastUtil.showToasts("手机号码绑定成功");
                            } else {
                                ToastUtil.showToasts("手机号码更换成功");
                            }
                            navigateBack();
                        }

                        @Override
                        public void onFail(ApiException exception) {
                            super.onFail(exception);
                            ToastUtil.showToasts(exception.getErrorMessage());
                        }
                    }, "code");
                }
                break;
            case R.id.tv_sign_in:
                // The sign-in link skips binding and goes straight to the main page.
                UIHelper.goMainPage(getActivity());
                break;
        }
    }
}
