/*
 * Lets a user bind a username and password to their account, then logs in with the same
 * credentials. Submit checks the two text fields in a fixed order and calls bindAccount. A bind
 * response with ret "0" triggers login, whose success response is parsed into a session and a user
 * profile. These are stored in the SessionManager and UserInfoManager singletons and saved before
 * the activity finishes. Both requests add headers to the shared OkGo instance and tag themselves
 * with this activity, and every method first offers the call to a Robust patch redirect.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.util.MD5Util;
import com.tl.sun.utils.common.PhoneValidator;
import com.tl.sun.utils.core.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CreateAccountActiviy extends BaseActivity {
    /**
     * Robust patch redirect for the activity; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_account_name)
    EditText mEtAccountName;
    @Bind(R.id.et_account_pass)
    EditText mEtAccountPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11);
            // Returning here skips super.onCreate and view binding, so an installed patch for this
            // method has to do that work itself.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and the title set on the next line depends on it.
        ButterKnife.bind(this);
        mTvGenericTitle.setText("绑定/创建账号");
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_account_submit})
    public void onViewClicked(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 12)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 12);
            return;
        }
        // The binder routes only the back area and the submit button here, so any other id falls
        // through the switch with no effect.
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.tv_account_submit:
                //提交
                String name = mEtAccountName.getText().toString();
                String pass = mEtAccountPass.getText().toString();
                // Checks run in order and stop at the first failure: empty name, empty password,
                // password length, then the username check. For example, name "ab" with password
                // "12345" shows the length message, because the length test fails (5 is below 6)
                // before the username is checked.
                if (StringUtils.isNotEmpty(name)) {
                    if (StringUtils.isNotEmpty(pass)) {
                        // Both length bounds are inclusive: passwords of 6 and 20 characters pass,
                        // while 5 and 21 fail.
                        if (pass.length() >= 6 && pass.length() <= 20) {
                            if (PhoneValidator.isValidUsername(name)) {
                                bindAccount(name,pass);
                            }else {
                                // Shown when PhoneValidator.isValidUsername rejects the name; the
                                // text describes the rule as 6 to 20 letters and digits.
                                ToastUtils.show("用户名须是6~20位字母,数字");
                            }
                        } else {
                            ToastUtils.show(getResources().getString(R.string.et_length));
                        }
                    } else {
                        ToastUtils.show(getResources().getString(R.string.et_is_password_empty));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.et_is_name_empty));
                }
                break;
        }
    }

    /**
     * Sends the credentials as form parameters to the wx/bind_account endpoint. Only the success
     * callback is handled, and a ret of "0" chains straight into login with the same username and
     * password.
     */
    private void bindAccount(final String username, final String password) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{username, password}, this, changeQuickRedirect, false, 13)) {
            PatchProxy.accessDispatchVoid(new Object[]{username, password}, this, changeQuickRedirect, false, 13);
            return;
        }
        // The headers go onto the OkGo singleton rather than onto this request, so they also apply
        // to later requests through the same instance. login adds its own set before its request.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));
        PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "wx/bind_account")
                .params("username", username)
                .params("password", password)
                .tag(this);
        request.execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            public void parseResponse(String s, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 223)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 223);
                    return;
                }
                Gson gson=new Gson();
                BaseModel   mBaseModel = gson.fromJson(s, BaseModel.class);
                // Any ret other than "0" counts as a failure, and the server's msg is shown as a
                // toast.
                if (mBaseModel.getRet().equals("0")) {
                    login(username, password);
                }else {
                    ToastUtils.show(mBaseModel.getMsg());
                }
            }
        });
    }

    /**
     * Logs in by sending JSON rather than form parameters, adding the device token and a client id
     * derived from the device UUID. On ret "0" it fills the session and user managers, saves the
     * session and closes the screen. Any other ret leaves the screen open with no message, and a
     * transport failure shows a toast from onError.
     */
    public void login(final String username,final String password) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{username, password}, this, changeQuickRedirect, false, 14)) {
            PatchProxy.accessDispatchVoid(new Object[]{username, password}, this, changeQuickRedirect, false, 14);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("username",username);
        params.put("password",password);
        params.put("device_token", SessionManager.getInstance().getDeviceToken());
        DeviceUuidFactory deviceInfo = new DeviceUuidFactory(AppContext.getInstance());
        // client_id is the MD5 of the device UUID, not the raw value.
        params.put("client_id", MD5Util.md5(deviceInfo.getDeviceUuid().toString()));
        // Building a JSONObject from the map gives a flat object of four string fields, which
        // upJson sends as the raw request body.
        JSONObject jsonObject = new JSONObject(params);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        PostRequest request= OkGo.post(AppContext.getInstance().getBaseUrl()+"account/login_v2")
                .tag(this)
                .upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseResponse(s, call, response);
            }

            public void parseResponse(String s, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 135)) {
                    PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 135);
                    return;
                }
                Gson gson = new Gson();
                BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                // This first parse is used only to read ret; the body is parsed again below with
                // its data type.
                if (baseModel.getRet().equals("0")) {
                    // 登录成功之后执行的操作
                    Type type = new TypeToken<BaseModel<SessionEnetity>>() {
                    }.getType();
                    try {
                        baseModel = gson.fromJson(s, type);
                    } catch (JsonSyntaxException e) {
                        // fall back to the untyped model
                        baseModel = gson.fromJson(s, BaseModel.class);
                    }
                    SessionManager.getInstance().setLoginType("0");
                    SessionEnetity mSessionEnetity = (SessionEnetity) baseModel.getData();
                    String session = mSessionEnetity.getSession();
                    SessionManager.getInstance().setSession(session);
                    UserEnetity mUserEnetity = mSessionEnetity.getUserInfo();
                    UserInfoManager.getInstance().setAvatar(mUserEnetity.getAvatar());
                    UserInfoManager.getInstance().setAwardFlag(mUserEnetity.getAward_flag());
                    UserInfoManager.getInstance().setId(mUserEnetity.getId());
                    UserInfoManager.getInstance().setUsername(mUserEnetity.getUsername());
                    UserInfoManager.getInstance().setShowName(mUserEnetity.getShowNmae());
                    UserInfoManager.getInstance().setNickName(mUserEnetity.getNick_name());
                    UserInfoManager.getInstance().setChange(mUserEnetity.getChange());
                    UserInfoManager.getInstance().setEmail(mUserEnetity.getEmail());
                    UserInfoManager.getInstance().setPhone(mUserEnetity.getPhone());
                    UserInfoManager.getInstance().setMoney(Double.valueOf(mUserEnetity.getMoney()));
                    UserInfoManager.getInstance().setLastTime(mUserEnetity.getLast_time());
                    UserInfoManager.getInstance().setLastTimeType(mUserEnetity.getLast_time_type());
                    UserInfoManager.getInstance().setStatus(mUserEnetity.getStatus());
                    UserInfoManager.getInstance().setToken(mUserEnetity.getToken());
                    UserInfoManager.getInstance().setNVipTime(mUserEnetity.getnVipTime());
                    UserInfoManager.getInstance().setSVipTime(mUserEnetity.getsVipTime());
                    UserInfoManager.getInstance().setCoupon(mUserEnetity.getCoupoum());
                    UserInfoManager.getInstance().setLogin(true);
                    UserInfoManager.getInstance().setOrigin(mUserEnetity.getOrigin());
                    UserInfoManager.getInstance().setThreeDayExpire(mUserEnetity.getThreeDayExpire());
                    SessionManager.getInstance().setLoggedIn(true);
                    SessionManager.getInstance().setShowName(mUserEnetity.getShowNmae());
                    SessionManager.getInstance().setPassword(password);
                    SessionManager.getInstance().setAutoLogin(true);
                    // save runs only after every SessionManager setter above, so none of those
                    // values is changed after it. finish then closes the screen.
                    SessionManager.getInstance().save(CreateAccountActiviy.this);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 136)) {
                    PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 136);
                    return;
                }
                // Reached when the request fails. The toast text reports that the network request
                // failed.
                ToastUtils.show("网络请求失败");
            }
        });
    }
}
