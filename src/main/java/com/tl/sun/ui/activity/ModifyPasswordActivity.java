/*
 * Lets the user change the account password behind a captcha. Every onStart and every tap on the
 * captcha image fetches a captcha bitmap from account/verify under a fresh time-based key. Submit
 * checks the form locally, then posts the old password, the new password, the captcha text and the
 * session id to account/set_pass. On success the new password goes into SessionManager, which is
 * saved, and the screen closes. On failure the server message is shown and a new captcha is
 * loaded.
 */
package com.tl.sun.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.utils.common.TimeUtils2;
import com.tl.sun.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_modify_old)
    EditText mEtModifyOld;
    @Bind(R.id.et_modify_new)
    EditText mEtModifyNew;
    @Bind(R.id.et_modify_agin)
    EditText mEtModifyAgin;
    @Bind(R.id.et_modify_code)
    EditText mEtModifyCode;
    @Bind(R.id.iv_modify_code)
    ImageView mIvModifyCode;
    @Bind(R.id.tv_modify_submit)
    TextView mTvModifySubmit;
    /**
     * Reassigned from the current time on each loadCaptcha call, so every captcha request uses a
     * new key.
     */
    private String verifyKey;
    /**
     * Holds the last new-password text read on submit. It is set before validation, so it keeps
     * the value even when a check rejects it.
     */
    private String newPassword;
    // Set by Robust when a hot-fix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // When a patch takes the call, the original body, including super.onCreate and binding,
        // does not run here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 169)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 169);
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_modify_password);
            ButterKnife.bind(this);
            this.initTitle();
        }
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 170)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 170);
        } else {
            super.onStart();
            // A captcha is requested each time the screen becomes visible, so coming back to it
            // always shows a fresh image.
            this.loadCaptcha();
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 171)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 171);
        } else {
            super.onDestroy();
            // Cancels pending captcha and password requests tagged with this activity, so their
            // callbacks do not touch the views of a destroyed screen.
            OkGo.getInstance().cancelTag(this);
        }
    }

    public void loadCaptcha() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 172)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 172);
        } else {
            this.verifyKey = String.valueOf(TimeUtils2.getCurrentTime());
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            // BitmapCallback turns the reply into a Bitmap, which is placed straight into the
            // captcha image view.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify").tag(this).upJson(this.buildVerifyJson(this.verifyKey)).execute(new BitmapCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Bitmap response, Call call, Response response1) {
                    handleSuccess(response, call, response1);
                }

                public void handleSuccess(Bitmap response, Call call, Response response1) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 355)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 355);
                    } else {
                        ModifyPasswordActivity.this.mIvModifyCode.setImageBitmap(response);
                    }
                }
            });
        }
    }

    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 173)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 173);
        } else {
            this.mTvGenericTitle.setText("修改密码");
        }
    }

    @OnClick({R.id.rl_generic_back, R.id.iv_modify_code, R.id.tv_modify_submit})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 174)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 174);
        } else {
            String oldPassword;
            String againPassword;
            String code;
            // The id of the tapped view picks the action: go back, reload the captcha, or validate
            // and submit.
            switch (view.getId()) {
                case R.id.rl_generic_back:
                    this.onBackPressed();
                    break;
                case R.id.iv_modify_code:
                    this.loadCaptcha();
                    break;
                case R.id.tv_modify_submit:
                    // The checks run in a fixed order, and only the first one that fails shows a
                    // message. Old password empty, new equal to old, confirmation mismatch, new
                    // password empty, captcha empty, then length.
                    oldPassword = this.mEtModifyOld.getText().toString();
                    this.newPassword = this.mEtModifyNew.getText().toString();
                    againPassword = this.mEtModifyAgin.getText().toString();
                    code = this.mEtModifyCode.getText().toString();
                    if (TextUtils.isEmpty(oldPassword)) {
                        ToastUtils.show("旧密码不能为空!");
                    } else if (this.newPassword.equals(oldPassword)) {
                        ToastUtils.show("新旧密码不能相同");
                    } else if (this.newPassword.equals(againPassword)) {
                        if (TextUtils.isEmpty(this.newPassword)) {
                            ToastUtils.show("新密码不能为空!");
                        } else if (TextUtils.isEmpty(code)) {
                            ToastUtils.show("验证码不能为空!");
                        } else if (this.newPassword.length() >= 6 && this.newPassword.length() <= 20) {
                            this.submitPassword(oldPassword, this.newPassword, code);
                        } else {
                            ToastUtils.show("密码长度必须是6~20位");
                        }
                    } else {
                        ToastUtils.show("两次输入的新密码不一致!");
                    }
            }

        }
    }

    public void submitPassword(String password, String newPassword, String verify) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{password, newPassword, verify}, this, changeQuickRedirect, false, 175)) {
            PatchProxy.accessDispatchVoid(new Object[]{password, newPassword, verify}, this, changeQuickRedirect, false, 175);
        } else {
            // The session id is read from SessionManager when the form is submitted. The map is
            // then turned into the JSON body through org.json's JSONObject.
            HashMap params = new HashMap();
            params.put("password", password);
            params.put("new_password", newPassword);
            params.put("verify", verify);
            params.put("session_id", SessionManager.getInstance().getSessionId());
            JSONObject jsonObject = new JSONObject(params);
            // The common headers are added to the shared OkGo instance again before this request,
            // as in loadCaptcha.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_pass").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String response, Call call, Response response1) {
                    handleSuccess(response, call, response1);
                }

                public void handleSuccess(String response, Call call, Response response1) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 277)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 277);
                    } else {
                        Gson gson = new Gson();
                        BaseModel model = gson.fromJson(response, BaseModel.class);
                        if (model.getRet().equals("0")) {
                            ToastUtils.show(model.getMsg());
                            // newPassword here is the method parameter captured by the callback,
                            // so the value stored is the one that was sent.
                            SessionManager.getInstance().setPassword(newPassword);
                            // save is called with the application context right after the password
                            // is updated, then the screen closes.
                            SessionManager.getInstance().save(AppContext.getInstance());
                            ModifyPasswordActivity.this.finish();
                        } else {
                            ToastUtils.show(model.getMsg());
                            // After a failed attempt a new captcha is fetched. The text fields
                            // keep their contents, so the user can retry with the new image.
                            ModifyPasswordActivity.this.loadCaptcha();
                        }

                    }
                }
            });
        }
    }
}
