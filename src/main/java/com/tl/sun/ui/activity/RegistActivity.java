/*
 * Runs a phone-number registration screen and, once the server accepts the account, logs the user
 * in and opens the main screen. onCreate binds the views, underlines the agreement link and loads
 * a captcha image. onClick checks the input fields and starts one of three requests. The send-code
 * request posts the phone number and captcha and, on success, starts the send-code button's
 * countdown. The register request posts the password, captcha, phone and SMS code. On success it
 * calls loginAfterRegister, which stores the returned session and user profile in SessionManager
 * and UserInfoManager before switching screens. The send-code and register requests reload the
 * captcha whenever the server rejects them.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.AppSettings;
import com.tl.sun.ActivityStack;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.model.RegistPhone;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.util.MD5Util;
import com.tl.sun.utils.common.PhoneValidator;
import com.tl.sun.widgets.ButtonTimer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each method first hands the call to the patch proxy when a patch for it is installed, and
 * otherwise runs its own body.
 */
public class RegistActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_regist_pass)
    EditText mEtRegistPass;
    @Bind(R.id.iv_regist_check)
    ImageView mIvRegistCheck;
    @Bind(R.id.rl_regist_password)
    RelativeLayout mRlRegistPassword;
    @Bind(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    @Bind(R.id.checkbox)
    CheckBox mCheckBox;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @Bind(R.id.et_bind_code)
    EditText mEtBindCode;
    @Bind(R.id.bt_bind_code)
    ButtonTimer mBtBindCode;
    @Bind(R.id.et_bind_verfiy)
    EditText mEtBindVerfiy;
    @Bind(R.id.iv_bind_verfiy)
    ImageView mIvBindVerfiy;
    /**
     * Records whether the password field shows plain text. Each press on the password toggle row
     * flips it, so the first press masks the password.
     */
    private boolean passwordVisible = true;
    /**
     * Sent as verify_id in the registration request.
     */
    private String verifyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With a matching patch installed, the patch handles creation and the layout is not set
        // here.
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 104)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 104);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Binding has to come before the next two calls, which read the bound mTvAgreement and
        // mIvBindVerfiy.
        ButterKnife.bind(this);
        setupAgreementText();
        loadVerifyImage();
    }

    public void setupAgreementText() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 105)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 105);
            return;
        }
        mTvGenericTitle.setText("");
        String agreementText = mTvAgreement.getText().toString().trim();
        SpannableString agreementSpan = new SpannableString(agreementText);
        // Underlines from index 6 up to, but not including, the last character. For a 20-character
        // text that is indices 6 to 18. The text needs at least 7 characters, otherwise the span's
        // end falls before its start and setSpan throws.
        agreementSpan.setSpan(new UnderlineSpan(), 6, agreementText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvAgreement.setText(agreementSpan);
    }

    public void loadVerifyImage() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 106)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 106);
            return;
        }
        // Posts to account/verify and receives the captcha as a Bitmap. The request carries the
        // string tag "verify", not the activity, and it is called again each time a fresh captcha
        // is needed.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify").tag("verify").execute(new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                handleBitmap(bitmap, call, response);
            }

            public void handleBitmap(Bitmap bitmap, Call call, Response response) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{bitmap, call, response}, this, changeQuickRedirect, false, 265)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bitmap, call, response}, this, changeQuickRedirect, false, 265);
                } else {
                    // Reaches the activity's image view through RegistActivity.this, because the
                    // callback is an inner class.
                    RegistActivity.this.mIvBindVerfiy.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 107)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 107);
            return;
        }
        super.onDestroy();
        // Cancels the requests tagged with this activity: send-code, register and login. Their
        // callbacks then do not touch a screen that has been destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.rl_generic_back, R.id.rl_regist_password, R.id.tv_agreement, R.id.btn_login_submit, R.id.bt_bind_code, R.id.iv_bind_verfiy})
    public void onClick(View view) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 108)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 108);
            return;
        }
        // All four inputs are read before the switch, even for clicks that use none of them, such
        // as back.
        String phone = this.mEtBindPhone.getText().toString();
        String code = this.mEtBindCode.getText().toString();
        String password = this.mEtRegistPass.getText().toString();
        String verfiy = this.mEtBindVerfiy.getText().toString();
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                return;
            case R.id.tv_agreement:
                UIHelper.goWebViewIntent(this, "", AppSettings.getInstance().getUrlConfig().getAgreementUrl());
                return;
            case R.id.rl_regist_password:
                // Switches between PasswordTransformationMethod (masked) and
                // HideReturnsTransformationMethod (plain). The icon's selected state follows the
                // same flag.
                if (this.passwordVisible) {
                    this.passwordVisible = false;
                    this.mIvRegistCheck.setSelected(false);
                    this.mEtRegistPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    this.passwordVisible = true;
                    this.mIvRegistCheck.setSelected(true);
                    this.mEtRegistPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Redraws the field so the new transformation shows at once.
                this.mEtRegistPass.postInvalidate();
                return;
            case R.id.iv_bind_verfiy:
                loadVerifyImage();
                return;
            case R.id.bt_bind_code:
                // The send-code checks run in order: phone not empty, phone passes PhoneValidator,
                // captcha not empty. Only the first failing check shows its message.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.et_is_phone_empty));
                    return;
                } else if (PhoneValidator.isPhoneNumber(phone)) {
                    if (EmptyUtils.isNotEmpty(verfiy)) {
                        sendPhoneCode(phone, verfiy);
                        return;
                    } else {
                        ToastUtils.show(getString(R.string.et_is_verify_empty));
                        return;
                    }
                } else {
                    ToastUtils.show("手机号格式不正确!");
                    return;
                }
            case R.id.btn_login_submit:
                // The submit checks run in this order: phone not empty, password not empty, phone
                // format, password length from 6 to 30 inclusive, agreement checked. For example,
                // a 5-character password with a valid phone stops at the length check. The SMS
                // code and captcha are not checked here and are sent as typed.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getResources().getString(R.string.et_is_phone_empty));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getResources().getString(R.string.et_is_password_empty));
                    return;
                } else if (!PhoneValidator.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号格式不正确!");
                    return;
                } else if (password.length() < 6 || password.length() > 30) {
                    ToastUtils.show(getResources().getString(R.string.et_length));
                    return;
                } else if (this.mCheckBox.isChecked()) {
                    // The arguments go in the order (password, verify, phone, code), which is the
                    // order of registerAccount's parameters rather than the order the fields were
                    // read.
                    registerAccount(password, verfiy, phone, code);
                    return;
                } else {
                    ToastUtils.show("请阅读并同意《示例应用用户协议》");
                    return;
                }
            default:
                return;
        }
    }

    public void sendPhoneCode(String phone, String verify) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{phone, verify}, this, changeQuickRedirect, false, 109)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, verify}, this, changeQuickRedirect, false, 109);
            return;
        }
        // JSONObject serialises these entries into the body sent by upJson.
        Map map = new HashMap();
        map.put("num", phone);
        map.put("code", "");
        map.put("verify", verify);
        JSONObject object = new JSONObject(map);
        // Adds the common headers to the shared OkGo instance, so they also go out with later
        // requests that use it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // ApiCallback receives the activity, an empty string and true. Only onSuccess is
        // overridden here.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new").tag(this).upJson(object.toString()).execute(new ApiCallback(this, "", true) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String obj, Call call, Response response) {
                handleResponse(obj, call, response);
            }

            public void handleResponse(String response, Call call, Response response2) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 342)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 342);
                    return;
                }
                // The reply is parsed only as a plain BaseModel, because only ret and msg are
                // read.
                BaseModel model = new Gson().fromJson(response, BaseModel.class);
                if (model.getRet().equals("0")) {
                    // When ret is "0", the button counts down 60 from type "1". start() and
                    // disabling the button happen only if no countdown is already running, so a
                    // second success does not restart it.
                    RegistActivity.this.mBtBindCode.setTimes(60L);
                    RegistActivity.this.mBtBindCode.setType("1");
                    if (!RegistActivity.this.mBtBindCode.isRunning()) {
                        RegistActivity.this.mBtBindCode.start();
                        RegistActivity.this.mBtBindCode.setEnabled(false);
                    }
                    ToastUtils.show(model.getMsg());
                    return;
                }
                // On any other ret a new captcha is loaded before the server's message is shown,
                // because the code path expects the old captcha to be spent.
                RegistActivity.this.loadVerifyImage();
                ToastUtils.show(model.getMsg());
            }
        });
    }

    public void registerAccount(String password, String verify, String phone, String phoneCode) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{password, verify, phone, phoneCode}, this, changeQuickRedirect, false, 110)) {
            PatchProxy.accessDispatchVoid(new Object[]{password, verify, phone, phoneCode}, this, changeQuickRedirect, false, 110);
            return;
        }
        Map map = new HashMap();
        map.put("password", password);
        // re_password repeats the same password, since the screen has only one password field.
        map.put("re_password", password);
        map.put("verify", verify);
        map.put("verify_id", this.verifyId);
        map.put("promoter", "");
        map.put("version", AppContext.versionName);
        map.put("platform", "android");
        // client_id is the MD5 of the device UUID from DeviceUuidFactory. loginAfterRegister
        // builds it the same way.
        map.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        map.put("phone", phone);
        map.put("phone_code", phoneCode);
        JSONObject object = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/reg_new_v1_v2").tag(this).upJson(object.toString()).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String response, Call call, Response response2) {
                handleResponse(response, call, response2);
            }

            public void handleResponse(String response, Call call, Response response2) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 256)) {
                    PatchProxy.accessDispatchVoid(new Object[]{response, call, response2}, this, changeQuickRedirect, false, 256);
                    return;
                }
                // Logs the raw reply at debug level through the logger library.
                com.orhanobut.logger.Logger.d("" + response, new Object[0]);
                Gson gson = new Gson();
                BaseModel model = gson.fromJson(response, BaseModel.class);
                // A ret of "0" means the account was created. Any other value reloads the captcha
                // and shows the server's message.
                if (model.getRet().equals("0")) {
                    Type type = new TypeToken<BaseModel<RegistPhone>>() {
                    }.getType();
                    BaseModel resModel = null;
                    try {
                        // Re-parses with the RegistPhone data type. If that throws, it falls back
                        // to an untyped BaseModel.
                        resModel = (BaseModel) gson.fromJson(response, type);
                    } catch (Exception e) {
                        resModel = gson.fromJson(response, BaseModel.class);
                    }
                    if (EmptyUtils.isNotEmpty(((RegistPhone) resModel.getData()).getIsBind()) && ((RegistPhone) resModel.getData()).getIsBind() == 1) {
                    }
                    // registration succeeded: log in with the new account right away (the login closes this screen)
                    RegistActivity.this.loginAfterRegister(phone, password);
                    return;
                }
                // A rejected registration may have used up the captcha, so a new one is loaded
                // before the message is shown.
                RegistActivity.this.loadVerifyImage();
                ToastUtils.show(model.getMsg());
            }
        });
    }

    public void loginAfterRegister(final String userName, final String password) {
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{userName, password}, this, changeQuickRedirect, false, 111)) {
            PatchProxy.accessDispatchVoid(new Object[]{userName, password}, this, changeQuickRedirect, false, 111);
            return;
        }
        // Logs in with the phone number as username and the password just registered.
        Map map = new HashMap();
        map.put("username", userName);
        map.put("password", password);
        map.put("client_id", MD5Util.md5(new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString()));
        // The device token comes from SessionManager and is sent along with client_id.
        map.put("device_token", SessionManager.getInstance().getDeviceToken());
        JSONObject object = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_v2").tag(this).upJson(object.toString()).execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(String o, Call call, Response response) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{o, call, response}, this, changeQuickRedirect, false, 362)) {
                    PatchProxy.accessDispatchVoid(new Object[]{o, call, response}, this, changeQuickRedirect, false, 362);
                    return;
                }
                Gson gson = new Gson();
                // A first untyped parse reads ret, which selects the branch: "0" for success, "1"
                // for the device-limit case checked below, anything else shows msg.
                BaseModel model = gson.fromJson(o, BaseModel.class);
                if (model.getRet().equals("0")) {
                    Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                    }.getType();
                    BaseModel resModel = null;
                    try {
                        // The data is parsed as a SessionEnetity. On a JsonSyntaxException it
                        // falls back to an untyped model, and the cast to SessionEnetity below
                        // then depends on what Gson put in data.
                        resModel = (BaseModel) gson.fromJson(o, type);
                    } catch (JsonSyntaxException e) {
                        resModel = gson.fromJson(o, BaseModel.class);
                    }
                    SessionEnetity sessionEnetity = (SessionEnetity) resModel.getData();
                    // The session is stored first, and then every profile field is copied one by
                    // one into UserInfoManager.
                    SessionManager.getInstance().setSession(sessionEnetity.getSession());
                    UserEnetity userEnetity = sessionEnetity.getUserInfo();
                    UserInfoManager.getInstance().setAvatar(userEnetity.getAvatar());
                    UserInfoManager.getInstance().setAwardFlag(userEnetity.getAward_flag());
                    UserInfoManager.getInstance().setId(userEnetity.getId());
                    UserInfoManager.getInstance().setUsername(userEnetity.getUsername());
                    UserInfoManager.getInstance().setShowName(userEnetity.getShowNmae());
                    UserInfoManager.getInstance().setNickName(userEnetity.getNick_name());
                    UserInfoManager.getInstance().setChange(userEnetity.getChange());
                    UserInfoManager.getInstance().setEmail(userEnetity.getEmail());
                    UserInfoManager.getInstance().setPhone(userEnetity.getPhone());
                    UserInfoManager.getInstance().setMoney(Double.valueOf(userEnetity.getMoney()));
                    UserInfoManager.getInstance().setLastTime(userEnetity.getLast_time());
                    UserInfoManager.getInstance().setLastTimeType(userEnetity.getLast_time_type());
                    UserInfoManager.getInstance().setStatus(userEnetity.getStatus());
                    UserInfoManager.getInstance().setToken(userEnetity.getToken());
                    UserInfoManager.getInstance().setNVipTime(userEnetity.getnVipTime());
                    UserInfoManager.getInstance().setSVipTime(userEnetity.getsVipTime());
                    UserInfoManager.getInstance().setCoupon(userEnetity.getCoupoum());
                    UserInfoManager.getInstance().setLogin(true);
                    UserInfoManager.getInstance().setThreeDayExpire(userEnetity.getThreeDayExpire());
                    // Marks the session as logged in with remember checked and the password kept.
                    // save() then writes the session out using this activity as context.
                    SessionManager.getInstance().setLoggedIn(true);
                    SessionManager.getInstance().setUserName(userEnetity.getShowNmae());
                    SessionManager.getInstance().setPassword(password);
                    SessionManager.getInstance().setCheckedRemember(true);
                    SessionManager.getInstance().save(RegistActivity.this);
                    // The login screen is finished through the activity stack before MainActivity
                    // starts and this screen finishes, so back does not return to either screen.
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                    Intent intent = new Intent(RegistActivity.this, MainActivity.class);
                    RegistActivity.this.startActivity(intent);
                    RegistActivity.this.finish();
                } else if (model.getRet().equals("1")) {
                    Type type2 = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                    }.getType();
                    BaseModel<List<ExceedUserEnetity>> exceedUser = null;
                    try {
                        exceedUser = (BaseModel) gson.fromJson(o, type2);
                    } catch (JsonSyntaxException e2) {
                        exceedUser = gson.fromJson(o, BaseModel.class);
                    }
                    String code = exceedUser.getCode();
                    // too many devices logged in: let the user pick one to sign out
                    if (code.equals("overtop")) {
                        // Passes the list from the reply to UIHelper.showTerminal together with
                        // the arguments "login_dialog" and "2".
                        UIHelper.showTerminal(RegistActivity.this, exceedUser.getData(), "login_dialog", "2");
                    } else {
                        ToastUtils.show(model.getMsg());
                    }
                } else {
                    ToastUtils.show(model.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 363)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 363);
                } else {
                    ToastUtils.show("");
                }
            }
        });
    }
}
