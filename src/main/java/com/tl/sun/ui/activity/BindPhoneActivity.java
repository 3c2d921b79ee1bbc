/*
 * Screen where a user binds a phone number to an account: it binds its views, takes the user name
 * from the launching intent or the session, and loads an image code into mIvBindVerfiy on each
 * start. The code button checks the phone and posts it with the image code to
 * account/get_code_new, starting mBtBindCode's countdown when ret is "0". The submit button posts
 * phone, SMS code, user name, version and a hashed device id to account/set_phone, then opens a
 * success screen or closes. Both requests are tagged with the activity and cancelled in onDestroy.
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

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.account.VerifyCodeHelper;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.util.MD5Util;
import com.tl.sun.utils.common.PhoneValidator;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity{
    /**
     * Null unless a redirect is installed; each guarded method below then hands its call to
     * PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields are package-visible so BindPhoneActivity$$ViewBinder can assign them; they are null
     * before ButterKnife.bind and after unbind.
     */
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_bind_phone)
    EditText mEtBindPhone;
    @Bind(R.id.et_bind_code)
    EditText mEtBindCode;
    @Bind(R.id.bt_bind_code)
    ButtonTimer mBtBindCode;
    @Bind(R.id.et_bind_local_code)
    EditText mEtBindLocalCode;
    @Bind(R.id.iv_bind_local_code)
    ImageView mIvBindLocalCode;
    @Bind(R.id.tv_bind_submit)
    TextView mTvBindSubmit;
    @Bind(R.id.iv_bind_verfiy)
    ImageView mIvBindVerfiy;
    @Bind(R.id.et_bind_verfiy)
    EditText mEtBindVerfiy;


    /**
     * Set once in onCreate and sent as username by submitBindPhone; stays null if extras exist
     * without a "name" entry.
     */
    private String userName;
    /**
     * Overwritten with the phone field's text on every code or submit click.
     */
    private String phoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 314)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 314);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up every id in
        // it and throws on a missing one.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // Any extras bundle takes precedence over the session, even one that lacks "name".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userName = bundle.getString("name");
        } else {
            userName = SessionManager.getInstance().getUserName();
        }
        // Must come after bind, because it writes to mTvGenericTitle.
        initTitle();
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 315)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 315);
            return;
        }
        super.onDestroy();
        // Cancels in-flight requests tagged with this activity, which covers both calls made
        // below.
        OkGo.getInstance().cancelTag(this);
    }



    public void initTitle(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 316)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 316);
        } else {
            mTvGenericTitle.setText("绑定手机号");
        }
    }

    /**
     * Reached through the binder's debouncing listeners; phone checks run in the UI before any
     * request is sent.
     */
    @OnClick({R.id.rl_generic_back, R.id.bt_bind_code, R.id.iv_bind_local_code, R.id.tv_bind_submit, R.id.iv_bind_verfiy})
    public void onClick(View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 317)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 317);
            return;
        }
        // rl_generic_back, bt_bind_code and tv_bind_submit have cases; clicks on the two image
        // views fall to default and do nothing.
        switch (v.getId()) {

            case R.id.rl_generic_back:
                this.onBackPressed();
                break;
            case R.id.bt_bind_code:
                phoneNumber = mEtBindPhone.getText().toString();
                // The image code is read but not checked here; an empty value is sent as it
                // stands.
                String verfiycode = mEtBindVerfiy.getText().toString();
                if(TextUtils.isEmpty(phoneNumber))
                {
                    ToastUtils.show(getResources().getString(R.string.et_is_phone_empty));
                }else {
                    // An empty phone never gets here; a non-empty one must also pass
                    // PhoneValidator before a code is requested.
                    if(PhoneValidator.isPhoneNumber(phoneNumber)) {
                        requestVerifyCode(phoneNumber,verfiycode);
                    }else{
                        ToastUtils.show("手机号格式不正确");
                    }
                }
                break;
            case R.id.tv_bind_submit:
                phoneNumber = mEtBindPhone.getText().toString();
                String phonecode = mEtBindCode.getText().toString();
                // The empty-field toast shows only when both fields are empty; for phone "" with
                // code "1234" the test is false, so the empty phone goes to PhoneValidator
                // instead.
                if(TextUtils.isEmpty(phoneNumber)&&TextUtils.isEmpty(phonecode))
                {
                    ToastUtils.show(getResources().getString(R.string.et_is_phone_empty));
                }else {
                    if(PhoneValidator.isPhoneNumber(phoneNumber)) {
                        submitBindPhone(phoneNumber,phonecode);
                    }else{
                        ToastUtils.show("手机号格式不正确");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 318)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 318);
            return;
        }
        super.onStart();
        // Runs on every onStart, not only the first, so the image view is loaded again each time
        // the screen becomes visible.
        VerifyCodeHelper.loadImageCode(mIvBindVerfiy);
    }



    /**
     * str is the phone number and str1 the image code typed by the user; "code" carries a fixed
     * value on every call.
     */
    public void requestVerifyCode(String str,String str1) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str, str1}, this, changeQuickRedirect, false, 319)) {
            PatchProxy.accessDispatchVoid(new Object[]{str, str1}, this, changeQuickRedirect, false, 319);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("num", str);
        params.put("code", "rst_pass");
        params.put("verify", str1);
        JSONObject jsonObject = new JSONObject(params);
        // addCommonHeaders sets the headers on the shared OkGo instance, so they also go with
        // later OkGo requests, not just this one.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        // tag(this) is what lets onDestroy's cancelTag stop this call.
        OkGo.post(AppContext.getInstance().getBaseUrl()+"account/get_code_new").tag(this).upJson(jsonObject.toString())
                .execute(new ApiCallback(this,"加载中...",true) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // onSuccess only delegates, so the redirect check sits in handleResponse.
                        handleResponse(s,call,response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 17)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 17);
                            return;
                        }
                        Gson gson = new Gson();
                        BaseModel model = gson.fromJson(s,BaseModel.class);
                        // Only ret "0" counts as success; any other value takes the failure branch
                        // and shows the server message.
                        if(model.getRet().equals("0")){
                            //获取验证码成功
                            mBtBindCode.setTimes(60L);
                            // setTimes is called on every success, but start() and
                            // setEnabled(false) are skipped while the timer is already running, so
                            // a second success during a countdown does not start it again.
                            if (!mBtBindCode.isRunning()) {
                                mBtBindCode.start();
                                mBtBindCode.setEnabled(false);
                            }
                            ToastUtils.show(model.getMsg());
                        }else {
                            // On failure the image code is loaded again, so the next attempt uses
                            // a new image.
                            VerifyCodeHelper.loadImageCode(mIvBindVerfiy);
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });
    }


    /**
     * str is the phone number and str1 the SMS code; userName comes from onCreate and may be null.
     */
    public void submitBindPhone(String str,String str1) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{str, str1}, this, changeQuickRedirect, false, 320)) {
            PatchProxy.accessDispatchVoid(new Object[]{str, str1}, this, changeQuickRedirect, false, 320);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("version", AppContext.versionName);
        params.put("username", userName);
        params.put("phone", str);
        params.put("phone_code", str1);
        DeviceUuidFactory info = new DeviceUuidFactory(AppContext.getInstance());
        // client_id is the MD5 of the device UUID's string form, so the raw UUID is not sent.
        params.put("client_id", MD5Util.md5(info.getDeviceUuid().toString()));
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl()+"account/set_phone").tag(this).upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        handleResponse(s,call,response);
                    }

                    public void handleResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 164)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 164);
                            return;
                        }
                        Gson gson = new Gson();
                        BaseModel model = gson.fromJson(s,BaseModel.class);
                        // Same success rule as the code request: only ret "0" binds; anything else
                        // reloads the image and shows the message.
                        if(model.getRet().equals("0")){
                            //绑定手机成功
                            if(UserInfoManager.getInstance().getPhone().equals("")) {
                                Intent intent = new Intent(BindPhoneActivity.this , BindPhoneSuccessActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                ToastUtils.show("换绑成功");
                                finish();
                            }
                        }else {
                            // The image code is loaded again so the user can retry with a new one.
                            VerifyCodeHelper.loadImageCode(mIvBindVerfiy);
                            ToastUtils.show(model.getMsg());
                        }
                    }
                });
    }
}
