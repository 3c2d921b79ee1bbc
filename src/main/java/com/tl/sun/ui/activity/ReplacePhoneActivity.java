/*
 * Lets the user change a phone number, or bind one when no current number was passed in, in two
 * network steps. onCreate reads the old phone and user name from the Intent extras and picks the
 * title from them, and onStart loads the image code. The send-code button checks the phone and
 * image code, then posts to account/get_code_new and starts the countdown on success. Submit
 * checks the phone and SMS code, then posts to account/set_phone and finishes on success. Requests
 * carry this activity as their tag and are cancelled in onDestroy.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.model.BaseModel;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.util.MD5Util;
import com.tl.sun.utils.common.PhoneValidator;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 更换手机号码
 */
public class ReplacePhoneActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_replace_phone)
    EditText mEtReplacePhone;
    @Bind(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @Bind(R.id.et_replace_code)
    EditText mEtReplaceCode;
    @Bind(R.id.tv_replace_submit)
    TextView mTvReplaceSubmit;
    @Bind(R.id.iv_replace_verfiy)
    ImageView mIvReplaceVerfiy;
    @Bind(R.id.et_replace_verfiy)
    EditText mEtReplaceVerfiy;
    /**
     * oldPhone starts as "" and keeps that value when no extras arrive. Whether it is empty
     * decides both the title and whether a successful bind opens BindPhoneSuccessActivity.
     */
    private String oldPhone = "";
    /**
     * Overwritten from the phone field on every send-code or submit tap, so it holds the number
     * from the most recent attempt.
     */
    private String inputPhone = "";
    /**
     * Stays null when the Intent has no extras; bindPhone sends it as "username".
     */
    private String userName;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 324)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 324);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_replace_phone);
            ButterKnife.bind(this);
            // Extras are optional: with no Bundle, oldPhone keeps "". If the Bundle lacks "phone",
            // getString returns null, which TextUtils.isEmpty also treats as empty.
            Bundle b = this.getIntent().getExtras();
            if (b != null) {
                oldPhone = b.getString("phone");
                userName = b.getString("name");
            }
            // initTitle must run after the extras are read, because it branches on oldPhone.
            initTitle();
        }

    }

    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 325)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 325);
        } else {
            // A non-empty old phone gives the change-number title. Null or "" gives the
            // bind-number title.
            if (!TextUtils.isEmpty(oldPhone)) {
                title = "更换手机号";
            } else {
                title = "绑定手机号";
            }
            mTvGenericTitle.setText(title);
        }

    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 326)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 326);
        } else {
            super.onStart();
            // Loading the image code in onStart rather than onCreate gives a fresh picture each
            // time the screen becomes visible again.
            VerifyCodeHelper.loadImageCode(mIvReplaceVerfiy);
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 327)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 327);
        } else {
            super.onDestroy();
            // Cancels every request still pending under this activity's tag, including any
            // get_code_new or set_phone call.
            OkGo.getInstance().cancelTag(this);
        }

    }

    @OnClick({R.id.rl_generic_back, R.id.bt_send_code, R.id.tv_replace_submit, R.id.iv_replace_verfiy})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 328)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 328);
        } else {
            switch (view.getId()) {
                case R.id.rl_generic_back:
                    onBackPressed();
                    break;
                // The checks run in order: empty phone, then phone format, then empty image code.
                // The first failing check shows its toast and no request is sent.
                case R.id.bt_send_code:
                    inputPhone = mEtReplacePhone.getText().toString();
                    String verfiyCode = mEtReplaceVerfiy.getText().toString();
                    if (!TextUtils.isEmpty(inputPhone)) {
                        if (PhoneValidator.isPhoneNumber(inputPhone)) {
                            if (EmptyUtils.isNotEmpty(verfiyCode)) {
                                sendVerifyCode(inputPhone, verfiyCode);
                            } else {
                                ToastUtils.show(getString(R.string.et_is_verify_empty));
                            }
                        } else {
                            ToastUtils.show("手机号格式不正确!");
                        }
                    } else {
                        ToastUtils.show("手机号不能为空!");
                    }

                    break;
                // Submit checks the phone the same way but then requires the SMS code field; the
                // image-code field is not read here.
                case R.id.tv_replace_submit:
                    inputPhone = mEtReplacePhone.getText().toString();
                    String inputCode = mEtReplaceCode.getText().toString();
                    if (!TextUtils.isEmpty(inputPhone)) {
                        if (PhoneValidator.isPhoneNumber(inputPhone)) {
                            if (!TextUtils.isEmpty(inputCode)) {
                                bindPhone(inputPhone, inputCode);
                            } else {
                                ToastUtils.show("验证码不能为空!");
                            }
                        } else {
                            ToastUtils.show("手机号格式不正确!");
                        }
                    } else {
                        ToastUtils.show("手机号不能为空!");
                    }
                    break;
                case R.id.iv_replace_verfiy:
                    VerifyCodeHelper.loadImageCode(mIvReplaceVerfiy);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 发送短信验证码接口
     */
    public void sendVerifyCode(String phone, String verifyCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, verifyCode}, this, changeQuickRedirect, false, 329)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, verifyCode}, this, changeQuickRedirect, false, 329);
        } else {
            // The body holds num, a fixed "code" value and verify. JSONObject serialises it, and
            // upJson sends it as JSON.
            HashMap map = new HashMap<>();
            map.put("num", phone);
            map.put("code", "rst_pass");
            map.put("verify", verifyCode);
            JSONObject jsonObject = new JSONObject(map);
            // The headers are added to the shared OkGo instance, so they also go with later
            // requests made through that instance.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
            // Tagging the request with the activity lets onDestroy cancel it through cancelTag.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new").tag(this)
                    .upJson(jsonObject.toString()).execute(new ApiCallback(this, "加载中...", true) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    handleResponse(s, call, response);
                }

                public void handleResponse(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 3)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 3);
                    } else {
                        // Only ret "0" counts as success; the response is expected to parse into a
                        // BaseModel with a non-null ret.
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        if (baseModel.getRet().equals("0")) {
                            // The count is reset to 60 on every success, but the timer is started
                            // and the button disabled only when it is not already running. A
                            // second success during a countdown therefore does not start a second
                            // timer.
                            mBtSendCode.setTimes(60);
                            if (!mBtSendCode.isRunning()) {
                                mBtSendCode.start();
                                mBtSendCode.setEnabled(false);
                            }
                            ToastUtils.show(baseModel.getMsg());
                        } else {
                            // On failure the picture is reloaded, so the user must enter the new
                            // image code before asking again.
                            VerifyCodeHelper.loadImageCode(mIvReplaceVerfiy);
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                }
            });

        }
    }

    /**
     * 绑定手机号接口
     */
    public void bindPhone(String phone, String phoneCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, phoneCode}, this, changeQuickRedirect, false, 330)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, phoneCode}, this, changeQuickRedirect, false, 330);
        } else {
            HashMap map = new HashMap<>();
            // The bind request sends version, username, phone, phone_code and client_id.
            map.put("version", AppContext.versionName);
            map.put("username", userName);
            map.put("phone", phone);
            map.put("phone_code", phoneCode);
            // client_id is the MD5 of the device id.
            map.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
            JSONObject jsonObject = new JSONObject(map);
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
            // Unlike sendVerifyCode, this uses a plain StringCallback and only overrides
            // onSuccess, so this class shows nothing for a failed request.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_phone").tag(this)
                    .upJson(jsonObject.toString()).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    handleResponse(s, call, response);
                }

                public void handleResponse(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 167)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 167);
                    } else {
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        if (baseModel.getRet().equals("0")) {
                            // When there was no old phone, success also opens
                            // BindPhoneSuccessActivity; when changing a number, the screen just
                            // closes. finish() runs in both cases.
                            if (TextUtils.isEmpty(oldPhone)) {
                                Intent intent = new Intent(ReplacePhoneActivity.this, BindPhoneSuccessActivity.class);
                                ReplacePhoneActivity.this.startActivity(intent);
                            }
                            finish();
                        } else {
                            // A rejected bind also reloads the image code, so requesting another
                            // SMS code needs the code from the new picture.
                            VerifyCodeHelper.loadImageCode(mIvReplaceVerfiy);
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                }
            });

        }
    }

}
