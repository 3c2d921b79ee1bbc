/*
 * Runs the forgot-password screen: the user enters a phone number and an image code to request a
 * verification code, then enters that code and a new password twice to submit the reset. onClick
 * is the single entry point for all six clickable views. It reads and validates the inputs, shows
 * a toast for the first check that fails, and otherwise calls requestVerifyCode or
 * submitForgetPassword. Both methods send a JSON POST through OkGo tagged with this activity, and
 * onDestroy cancels whatever is still pending under that tag. A response with ret "0" starts the
 * send-code countdown or moves to ForGetSuccessActivity; any other ret reloads the image code and
 * shows the server message.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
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

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.RegexUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.model.BaseModel;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Description:    用户忘记密码
 */
public class ForGetActivity extends BaseActivity {
    /**
     * Non-null only while a Robust patch is loaded; each method below then forwards its arguments
     * to PatchProxy and skips its own body when isSupport agrees.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The countdown button that triggers requestVerifyCode; it is disabled when its timer starts
     * after a successful send.
     */
    @Bind(R.id.bt_send_code)
    ButtonTimer     mBtSendCode;
    @Bind(R.id.tv_generic_title)
    TextView        mTvGenericTitle;
    @Bind(R.id.rl_generic_back)
    RelativeLayout  mRlGenericBack;
    @Bind(R.id.et_forget_phone)
    EditText        mEtForgetPhone;
    /**
     * Holds the text typed from the picture in mIvForgetVerfiy; it is sent as "verify" when asking
     * for a code, and never with the final submit.
     */
    @Bind(R.id.et_forget_verfiy)
    EditText        mEtForgetVerfiy;
    @Bind(R.id.iv_forget_verfiy)
    ImageView       mIvForgetVerfiy;
    /**
     * Holds the code received after requestVerifyCode succeeds; it is sent under the key "code" on
     * submit.
     */
    @Bind(R.id.et_forget_code)
    EditText        mEtForgetCode;
    @Bind(R.id.et_forget_password)
    EditText        mEtForgetPassword;
    @Bind(R.id.et_forget_pass_aign)
    EditText        mEtForgetPassAign;
    @Bind(R.id.tv_forget_submit)
    TextView        mTvForgetSubmit;
    @Bind(R.id.tv_forget_login)
    TextView        mTvForgetLogin;
    @Bind(R.id.tv_forget_regist)
    TextView        mTvForgetRegist;
    /**
     * These four hold the last values read in onClick; phone is rewritten by both the submit and
     * send-code branches, so it reflects whichever branch ran last.
     */
    private String phone;
    private String verifyCode;
    private String password;
    private String passwordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 119)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 119);
        } else {
            // ButterKnife.bind must follow setContentView so the layout's views exist, and
            // initTitle must follow bind because it writes to mTvGenericTitle.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_forget_password);
            ButterKnife.bind(this);
            initTitle();
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 120)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 120);
        } else {
            super.onDestroy();
            // Cancels every request sent with tag(this) that is still pending; both requests below
            // use this activity as their tag.
            OkGo.getInstance().cancelTag(this);
        }
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 121)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 121);
        } else {
            // Loading in onStart rather than onCreate fetches a new image code each time the
            // screen becomes visible again, for example on return from RegistActivity.
            super.onStart();
            //获取图形验证码
            VerifyCodeHelper.loadImageCode(mIvForgetVerfiy);
        }
    }

    /**
     * 初始化标题头
     */
    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 122)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 122);
        } else {
            mTvGenericTitle.setText("忘记密码");
        }
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_forget_login, R.id.tv_forget_regist, R.id.tv_forget_submit, R.id.bt_send_code,R.id.iv_forget_verfiy})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 123)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 123);
        } else {
            // Each bound view id has its own branch; ids not listed in @OnClick never reach here,
            // so default is only a fallback.
            switch (view.getId()) {
                case R.id.rl_generic_back:                       //返回
                    // Back defers to onBackPressed, so any override in BaseActivity applies; the
                    // login link below calls finish directly.
                    onBackPressed();
                    break;
                case R.id.tv_forget_login:                       //直接登录
                    finish();
                    break;
                case R.id.tv_forget_regist:                      //注册账号
                    // Opens the register screen on top, leaving this one in the stack beneath it.
                    startActivity(new Intent(ForGetActivity.this, RegistActivity.class));
                    break;
                case R.id.tv_forget_submit:                      //点击提交
                    // All four fields are read before any check, so the members are updated even
                    // when validation fails.
                    phone = mEtForgetPhone.getText().toString();
                    verifyCode = mEtForgetCode.getText().toString();
                    password = mEtForgetPassword.getText().toString();
                    passwordConfirm = mEtForgetPassAign.getText().toString();
                    // Checks run in order and only the first failure is shown. For example, phone
                    // "138" is non-empty but fails isMobileExact, so the format toast appears and
                    // the code and passwords are never checked.
                    if (!TextUtils.isEmpty(phone)) {
                        if (RegexUtils.isMobileExact(phone)) {
                            if (!TextUtils.isEmpty(verifyCode)) {
                                if (!TextUtils.isEmpty(password)) {
                                    // Reached only with a non-empty password. With password "abc"
                                    // and an empty confirmation field, equals fails and the
                                    // mismatch toast is shown rather than a missing-input one.
                                    if (password.equals(passwordConfirm)) {
                                        submitForgetPassword(phone, verifyCode, password);
                                    } else {
                                        ToastUtils.show("两次输入密码不一致");
                                    }
                                } else {
                                    ToastUtils.show("请输入新密码");
                                }
                            } else {
                                ToastUtils.show("请输入验证码");
                            }
                        } else {
                            ToastUtils.show("手机号格式不正确");
                        }
                    } else {
                        ToastUtils.show("请输入绑定手机号");
                    }
                    break;
                case R.id.bt_send_code:                     //发送验证码
                    // Sending a code needs the phone and the image code but not the password
                    // fields; phone goes through the same two checks as in submit.
                    phone = mEtForgetPhone.getText().toString();
                    String verify = mEtForgetVerfiy.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        if (RegexUtils.isMobileExact(phone)) {
                            // EmptyUtils.isNotEmpty rejects an empty string, so a blank image-code
                            // field shows the et_is_verify_empty string resource.
                            if (EmptyUtils.isNotEmpty(verify)) {
                                requestVerifyCode(phone, verify);
                            } else {
                                ToastUtils.show(getString(R.string.et_is_verify_empty));
                            }
                        } else {
                            ToastUtils.show("手机号格式不正确");
                        }
                    } else {
                        ToastUtils.show("请输入绑定手机号");
                    }
                    break;
                // Tapping the picture fetches a replacement image code, the same call that onStart
                // makes.
                case R.id.iv_forget_verfiy:
                    //获取图形验证码
                    VerifyCodeHelper.loadImageCode(mIvForgetVerfiy);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 提交找回密码请求
     */
    public void submitForgetPassword(String phone, String verify, String password) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, verify, password}, this, changeQuickRedirect, false, 124)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, verify, password}, this, changeQuickRedirect, false, 124);
        } else {
            // Here the key "code" carries the verification code the user typed, while
            // requestVerifyCode uses the same key for a fixed value; the new password is sent
            // once, without the confirmation.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("num", phone);
            hashMap.put("password", password);
            hashMap.put("code", verify);
            JSONObject jsonObject = new JSONObject(hashMap);
            // addCommonHeaders changes the shared OkGo instance, so these headers also go out on
            // later requests made through it, not just this one.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            // tag(this) ties the call to the cancelTag in onDestroy, and upJson sends the map as a
            // JSON body.
            OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/forget_pwd")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new ApiCallback(this, "加载中...", true) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 29)) {
                                PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 29);
                            } else {
                                // The body is parsed with Gson into BaseModel, and only ret "0"
                                // counts as success; getMsg supplies the toast text in both
                                // branches.
                                BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                                if (baseModel.getRet().equals("0")) {
                                    ToastUtils.show(baseModel.getMsg());
                                    Intent intent = new Intent(ForGetActivity.this, ForGetSuccessActivity.class);
                                    startActivity(intent);
                                    // Calling finish after startActivity removes the form from the
                                    // back stack, so pressing back on the success screen does not
                                    // return to it.
                                    finish();
                                } else {
                                    // A failed reset reloads the image code, so the user must type
                                    // the new picture's text before asking for another code.
                                    VerifyCodeHelper.loadImageCode(mIvForgetVerfiy);
                                    ToastUtils.show(baseModel.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取用户验证码
     */
    public void requestVerifyCode(final String phone, String verify) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, verify}, this, changeQuickRedirect, false, 125)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, verify}, this, changeQuickRedirect, false, 125);
        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("num", phone);
            // Here "code" is the fixed value "fgt_pass", and the image-code text travels under the
            // key "verify".
            hashMap.put("code", "fgt_pass");
            hashMap.put("verify", verify);
            JSONObject jsonObject = new JSONObject(hashMap);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            OkGo.<String>post(AppContext.getInstance().getBaseUrl() + "account/get_code_new")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new ApiCallback(this, "加载中...", true) {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 198)) {
                                PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 198);
                            } else {
                                BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                                if (baseModel.getRet().equals("0")) {
                                    // The countdown is set to 60 before it starts; the isRunning
                                    // check keeps a second success from restarting a countdown
                                    // that is already in progress.
                                    mBtSendCode.setTimes(60L);
                                    if (!mBtSendCode.isRunning()) {
                                        // AppContext.timerType is a shared static field assigned
                                        // just before the timer starts.
                                        AppContext.timerType = 6;
                                        mBtSendCode.start();
                                        // Disabling the button blocks another send while the
                                        // countdown runs.
                                        mBtSendCode.setEnabled(false);
                                    }
                                    ToastUtils.show(baseModel.getMsg());
                                } else {
                                    // On a refused send, the image code is reloaded and the
                                    // countdown is not started, so the next attempt needs the new
                                    // picture's text.
                                    VerifyCodeHelper.loadImageCode(mIvForgetVerfiy);
                                    ToastUtils.show(baseModel.getMsg());
                                }
                            }
                        }
                    });
        }
    }
}
