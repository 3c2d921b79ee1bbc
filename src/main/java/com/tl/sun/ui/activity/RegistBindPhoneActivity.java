/*
 * Handles the registration step where an account gets a phone number bound to it, with a shortcut
 * to log straight in. The account name, display name and password come from the launching Intent's
 * extras or, when there are none, from SessionManager. onStart loads a captcha image. The user
 * then requests an SMS code (phone plus captcha), submits phone plus SMS code to bind, or taps the
 * header's next button to log in with the stored display name and password. The code, bind and
 * login requests are OkGo JSON posts tagged with the activity, which onDestroy cancels. A rejected
 * code or bind request reloads the captcha. A successful bind opens BindPhoneSuccessActivity; a
 * successful login fills UserInfoManager and SessionManager and opens MainActivity.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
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

import com.blankj.utilcode.utils.EmptyUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.ActivityStack;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.utils.common.DialogHelper;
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

public class RegistBindPhoneActivity extends BaseActivity {
    /**
     * Robust patch slot; every method below checks it first and returns early when a patch takes
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by the ViewBinder during ButterKnife.bind in onCreate and nulled by its unbind, so
     * these fields are only usable between those calls.
     */
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Bind(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @Bind(R.id.et_bind_code)
    EditText mEtBindCode;
    /**
     * Countdown button: started after the server accepts a code request and disabled while it
     * runs.
     */
    @Bind(R.id.bt_bind_code)
    ButtonTimer mBtBindCode;
    @Bind(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    @Bind(R.id.et_bind_verfiy)
    EditText mEtBindVerfiy;
    @Bind(R.id.iv_bind_verfiy)
    ImageView mIvBindVerfiy;
    @Bind(R.id.next_head)
    TextView mNextView;

    /**
     * userName is sent as the account in the bind request; showName and password are used for
     * login and are passed on to the success screen.
     */
    private String userName;
    private String password;
    private String showName;
    /**
     * Overwritten from the phone field on every code or submit click, so it holds the last number
     * read rather than the last number sent.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A patch that takes onCreate also skips super.onCreate and the setContentView below, so
        // it must do that work itself.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 153)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 153);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_bind_phone);
        // Must follow setContentView, because the binder looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // With extras, the values are read from the keys "name", "show_name" and "pass", and a
        // missing key yields null. Without extras, the values saved in SessionManager are used
        // instead.
        if (bundle != null) {
            userName = bundle.getString("name");
            showName = bundle.getString("show_name");
            password = bundle.getString("pass");
        } else {
            userName = SessionManager.getInstance().getUserName();
            showName = SessionManager.getInstance().getShowName();
            password = SessionManager.getInstance().getPassword();
        }
        // Runs after binding because it writes to the bound title and next views.
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 154)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 154);
            return;
        }
        super.onDestroy();
        // Cancels pending code, bind and login requests so their callbacks do not touch views
        // after teardown. The captcha request uses the tag "verify" and is not cancelled here.
        OkGo.getInstance().cancelTag(this);
    }

    public void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 155)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 155);
            return;
        }
        mTvGenericTitle.setText("");
        // The header's next button is hidden by default in the shared header and is shown here as
        // the entry to direct login.
        mNextView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_generic_back, R.id.bt_bind_code, R.id.tv_bind_submit,R.id.next_head,R.id.iv_bind_verfiy})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 156)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 156);
            return;
        }
        // One handler for all five clickable views, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_bind_verfiy:
                loadVerifyCode();
                break;
            case R.id.rl_generic_back:
                //返回上一页
                onBackPressed();
                break;
            // Checks run in order: empty phone, then PhoneValidator format, then empty captcha
            // text. Only when all three pass is a code request sent; for example, "138" with a
            // captcha gets the format toast and no request.
            case R.id.bt_bind_code://获取验证码
                phone = mEtBindPhone.getText().toString();
                String verify = mEtBindVerfiy.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.et_is_phone_empty));
                } else if (!PhoneValidator.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号格式不正确!");
                } else if (EmptyUtils.isEmpty(verify)) {
                    ToastUtils.show(getString(R.string.et_is_verify_empty));
                } else {
                    sendPhoneCode(phone, verify);
                }
                break;
            // Reads the phone and SMS code fields and calls bindPhone only after the phone passes
            // PhoneValidator and the code field is non-empty.
            case R.id.tv_bind_submit: //绑定新手机号
                phone = mEtBindPhone.getText().toString();
                String code = mEtBindCode.getText().toString();
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(code)) {
                    ToastUtils.show(getResources().getString(R.string.et_is_phone_empty));
                } else if (!PhoneValidator.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号格式不正确!");
                } else if (EmptyUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.et_is_code_empty));
                } else {
                    bindPhone(phone, code);
                }
                break;
            // Logs in with the showName and password held since onCreate, not with anything typed
            // on this screen.
            case R.id.next_head://登录
                login(showName, password);
                break;
            default:
                break;
        }

    }

    /**
     * Posts to account/verify; BindPhoneCallback decodes the body to a Bitmap and shows it on the
     * captcha image. Called from onStart, from a tap on the image, and after a failed code or bind
     * request.
     */
    public void loadVerifyCode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 157)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 157);
            return;
        }
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify").tag("verify").execute(new BitmapCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                // onSuccess only forwards to showVerifyImage, so the display step can be patched
                // separately from the callback.
                showVerifyImage(bitmap, call, response);
            }

            public void showVerifyImage(Bitmap bitmap, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bitmap, call, response}, this, changeQuickRedirect, false, 307)) {
                    PatchProxy.accessDispatchVoid(new Object[]{bitmap, call, response}, this, changeQuickRedirect, false, 307);
                    return;
                }
                mIvBindVerfiy.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 158)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 158);
            return;
        }
        // Runs on every start, so returning to this screen from the background also fetches a
        // fresh captcha.
        super.onStart();
        loadVerifyCode();
    }

    /**
     * 注册第二部时，发送验证码
     *
     * @param phone
     */
    public void sendPhoneCode(String phone, String verify) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, verify}, this, changeQuickRedirect, false, 159)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, verify}, this, changeQuickRedirect, false, 159);
            return;
        }
        // Request body: the phone as "num", the typed captcha as "verify", plus a "code" entry,
        // serialised into a JSON object.
        Map<String, String> params = new HashMap<>();
        params.put("num", phone);
        params.put("code", "");
        params.put("verify", verify);
        JSONObject jsonObject = new JSONObject(params);
        // The headers are added to the shared OkGo instance, so they also apply to later requests
        // from other screens; they are refreshed before each post here.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code_new")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new ApiCallback(this, "", true) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleSendCodeResponse(s, call, response);
                    }

                    public void handleSendCodeResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 361)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 361);
                            return;
                        }
                        // Parsed as a raw BaseModel, since only ret and msg are read; ret "0"
                        // means the server accepted the request.
                        Gson gson = new Gson();
                        BaseModel<String> data = gson.fromJson(s, BaseModel.class);
                        if (data.getRet().equals("0")) {
                            // Sets the countdown to 60 and starts it only when no countdown is
                            // running, so a second accepted request does not restart one in
                            // progress; the button stays disabled while counting.
                            mBtBindCode.setTimes((long) 60);
                            mBtBindCode.setType("1");
                            if (!mBtBindCode.isRunning()) {
                                mBtBindCode.start();//启动倒计时
                                mBtBindCode.setEnabled(false);
                            }
                            ToastUtils.show(data.getMsg());
                        } else {
                            // On rejection, the captcha is reloaded so the user can enter a fresh
                            // one before trying again, and the server's message is shown.
                            loadVerifyCode();
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }


    public void bindPhone(String phone, String code) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone, code}, this, changeQuickRedirect, false, 160)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone, code}, this, changeQuickRedirect, false, 160);
            return;
        }
        // Bind body: app version, the account userName, the new phone, the SMS code as
        // "phone_code", and a client id.
        Map<String, String> params = new HashMap<>();
        params.put("version", AppContext.versionName);
        params.put("username", userName);
        params.put("phone", phone);
        params.put("phone_code", code);
        DeviceUuidFactory deviceInfo = new DeviceUuidFactory(AppContext.getInstance());
        // The client id is the MD5 of the device UUID's string form, matching how login builds the
        // same field.
        params.put("client_id", MD5Util.md5(deviceInfo.getDeviceUuid().toString()));
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_phone_bind")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleBindResponse(s, call, response);
                    }

                    public void handleBindResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 279)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 279);
                            return;
                        }
                        Gson gson = new Gson();
                        // Raw parse again: only ret and msg are used, and the parsed model is
                        // logged for debugging.
                        BaseModel<String> data = gson.fromJson(s, BaseModel.class);
                        com.orhanobut.logger.Logger.d("" + data.toString(), new Object[0]);
                        // On success the next screen gets showName under "name" (not userName),
                        // the password, and "regist" set to true. finish removes this screen from
                        // the back stack.
                        if (data.getRet().equals("0")) {
                            Intent intent = new Intent(RegistBindPhoneActivity.this, BindPhoneSuccessActivity.class);
                            intent.putExtra("name", showName);
                            intent.putExtra("pass", password);
                            intent.putExtra("regist", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // On failure the captcha is refreshed so the user can retry with a new
                            // one, and the server's message is shown.
                            loadVerifyCode();
                            ToastUtils.show(data.getMsg());
                        }
                    }
                });
    }

    /**
     * 登录
     */
    public void login(String name, String pwd) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{name, pwd}, this, changeQuickRedirect, false, 161)) {
            PatchProxy.accessDispatchVoid(new Object[]{name, pwd}, this, changeQuickRedirect, false, 161);
            return;
        }
        // The dialog may be null, so each show and dismiss is guarded; both the success and error
        // paths dismiss it.
        DialogHelper.LoadingDialog dialog = DialogHelper.getLoadingDialog(RegistBindPhoneActivity.this);
        if (dialog != null) {
            dialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", pwd);
        DeviceUuidFactory deviceInfo = new DeviceUuidFactory(AppContext.getInstance());
        params.put("client_id", MD5Util.md5(deviceInfo.getDeviceUuid().toString()));
        // The login body adds the stored device token to the same client id used for binding.
        params.put("device_token", SessionManager.getInstance().getDeviceToken());
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_v2")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleLoginResponse(s, call, response);
                    }

                    public void handleLoginResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 347)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 347);
                            return;
                        }
                        // Dismissed before parsing, so the dialog closes whatever the result is.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Gson gson = new Gson();
                        // The first raw parse only reads ret. On "0" the body is parsed again with
                        // a TypeToken so that getData returns a SessionEnetity; if that parse
                        // throws, it falls back to the raw model.
                        BaseModel<SessionEnetity> data = gson.fromJson(s, BaseModel.class);
                        if (data.getRet().equals("0")) {
                            Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();
                            try {
                                data = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                data = gson.fromJson(s, BaseModel.class);
                            }
                            SessionEnetity enetity = data.getData();
                            // The session is stored first, and then each user-info field from the
                            // response is copied into UserInfoManager.
                            SessionManager.getInstance().setSession(enetity.getSession());
                            UserEnetity userEnetity = enetity.getUserInfo();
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
                            // Marks the session as logged in with auto-login, keeps the password
                            // from the pwd argument, and saves it all through this context.
                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setShowName(userEnetity.getShowNmae());
                            SessionManager.getInstance().setPassword(pwd);
                            SessionManager.getInstance().setAutoLogin(true);
                            SessionManager.getInstance().save(RegistBindPhoneActivity.this);
                            // Closes LoginActivity through ActivityStack before opening
                            // MainActivity, so going back from MainActivity skips the login
                            // screen; this screen also finishes.
                            ActivityStack.getInstance().finishActivity(LoginActivity.class);
                            Intent intent = new Intent(RegistBindPhoneActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (data.getRet().equals("1")) {
                            Type type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();
                            BaseModel<List<ExceedUserEnetity>> exceedData;
                            try {
                                exceedData = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                exceedData = gson.fromJson(s, BaseModel.class);
                            }
                            if (exceedData.getCode().equals("overtop")) {
                                UIHelper.showTerminal(RegistBindPhoneActivity.this, (List) exceedData.getData(), "login_dialog", "2");
                            } else {
                                ToastUtils.show(data.getMsg());
                            }
                        } else {
                            // Any other ret shows the server's message and leaves the user on this
                            // screen.
                            ToastUtils.show(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 348)) {
                            PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 348);
                            return;
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastUtils.show("");
                    }
                });
    }

}
