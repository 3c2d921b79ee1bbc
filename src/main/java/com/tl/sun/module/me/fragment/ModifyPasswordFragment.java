/*
 * Implements a password-change screen that reads the old password, the new password entered twice
 * and an image verification code. Submit checks these in a fixed order and stops at the first
 * failure with a toast. It then posts them with the session id to "account/set_pass_test", and on
 * success it stores the new password in AccountModel, writes the cache and navigates back. The
 * image code loads on every onStart, and a tap on the image reloads it.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.AccountModel;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;

public class ModifyPasswordFragment extends BaseTitleFragment {
    @BindView(R.id.tv_modify_phone)
    TextView mTvModifyPhone;
    @BindView(R.id.iv_modify_verify)
    ImageView mIvModifyVerify;
    @BindView(R.id.et_modify_verify)
    EditText mEtModifyVerify;
    @BindView(R.id.bt_modify_code)
    ButtonTimer mBtModifyCode;
    @BindView(R.id.et_modify_code)
    EditText mEtModifyCode;
    @BindView(R.id.et_modify_old_password)
    EditText mEtModifyOldPassword;
    @BindView(R.id.et_modify_password)
    EditText mEtModifyPassword;
    @BindView(R.id.et_modify_passwords)
    EditText mEtModifyPasswords;
    /**
     * These four fields hold the trimmed values from the latest submit tap.
     */
    private String oldPassword;
    /**
     * The success callback reads this field after the request returns, when it copies the new
     * password into AccountModel.
     */
    String newPassword;
    private String confirmPassword;
    private String verifyCode;

    public static ModifyPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back to the screen always fetches a new image
        // code.
        VerifyCodeHelper.loadImageCode(mIvModifyVerify);
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle(getString(R.string.t_modify_passowrd));
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @OnClick({R.id.tv_modify_submit, R.id.iv_modify_verify, R.id.bt_modify_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_submit:
                // Each value is trimmed, so leading and trailing spaces never become part of a
                // password or the code.
                oldPassword = mEtModifyOldPassword.getText().toString().trim();
                newPassword = mEtModifyPassword.getText().toString().trim();
                confirmPassword = mEtModifyPasswords.getText().toString().trim();
                verifyCode = mEtModifyVerify.getText().toString().trim();
                if (ObjectUtils.isEmpty(oldPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_old_password));
                    return;
                }
                if (ObjectUtils.isEmpty(newPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_input_new_password));
                    return;
                }
                // The check counts trimmed characters. For example, "abc12" (5) and a 21-character
                // value are rejected, while anything from 6 to 20 passes.
                if (newPassword.length() < 6|| newPassword.length() > 20) {
                    ToastUtil.showToasts("密码长度必须是6~20位");
                    return;
                }
                // This compares the trimmed values, so past this point confirmPassword equals
                // newPassword. A blank confirmation fails here because newPassword is known to be
                // non-empty.
                if (!newPassword.equals(confirmPassword)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_password_no));
                    return;
                }
                // The order of the checks decides which toast appears when several fields are
                // wrong. Only the first failing field is reported.
                if (ObjectUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToasts(getActivity().getResources().getString(R.string.t_verify_null));
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("password", oldPassword);
                // The server receives confirmPassword as the new password. This is the same value
                // as newPassword because of the equality check above.
                params.put("new_password", confirmPassword);
                params.put("verify", verifyCode);
                // The session id from AccountModel identifies the account whose password changes.
                params.put("session_id", AccountModel.getInstance().getSessionId());
                ApiRequests.postJson("account/set_pass_test", params, new ApiCallback() {
                    @Override
                    public void onSucc(Object response) {
                        // The untyped callback gets an Object, so it casts to BaseResponse to show
                        // the server's message.
                        ToastUtil.showToasts(((BaseResponse) response).getMsg());
                        // The cached password is updated in memory before writeToCache persists
                        // it. Without the write, the change would live only in the singleton.
                        AccountModel.getInstance().setPassword(newPassword);
                        AccountModel.getInstance().writeToCache();
                        navigateBack();
                    }
                }, this, true);
                break;
            // A tap on the image replaces the code, so the user can get a new one without leaving
            // the screen.
            case R.id.iv_modify_verify:
                VerifyCodeHelper.loadImageCode(mIvModifyVerify);
                break;
        }
    }
}
