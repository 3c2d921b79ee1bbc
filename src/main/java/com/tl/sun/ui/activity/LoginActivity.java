/*
 * Runs the login screen: it restores remembered credentials, then logs in with username and
 * password or through WeChat. The password path posts JSON to account/login_v2. The WeChat path
 * starts from a WxCodeEvent, trades the code for an access token, fetches the profile and posts it
 * to wx/wx_login, each request fired from the previous one's success callback. Both server replies
 * follow one scheme: ret "0" fills the SessionManager and UserInfoManager singletons, saves, opens
 * MainActivity and finishes; ret "1" with code "overtop" opens a terminal dialog; otherwise the
 * server message is toasted.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.LoginEvent;
import com.tl.sun.event.WxCodeEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.model.entity.WxUserEnetity;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.MD5Util;
import com.tl.sun.utils.core.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseActivity {
    @Bind(R.id.iv_login_name)
    ImageView mIvLoginName;
    @Bind(R.id.iv_login_pass)
    ImageView mIvLoginPass;

    @Bind(R.id.btn_login_submit)
    Button mBtnLoginSubmit;
    @Bind(R.id.et_login_name)
    EditText mEtLoginName;
    @Bind(R.id.rl_login_name)
    RelativeLayout mRlLoginName;
    @Bind(R.id.et_login_password)
    EditText mEtLoginPassword;
    @Bind(R.id.rl_login_password)
    RelativeLayout mRlLoginPassword;
    @Bind(R.id.tv_login_forget)
    TextView mTvLoginForget;
    @Bind(R.id.cb_login_pass)
    CheckBox mCbLoginPass;
    @Bind(R.id.btn_login_regist)
    Button mBtnLoginRegist;

    /**
     * Created and registered in onCreate and used by loginWechat; it stays null until onCreate has
     * run.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated call from throwing; registration has to come before any LoginEvent or
        // WxCodeEvent meant for this screen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Binding needs the content view set just above, and must happen before initLoginState,
        // which reads and writes the bound fields.
        ButterKnife.bind(LoginActivity.this);

        // The same app id goes to createWXAPI, with signature checking on, and to registerApp;
        // loginWechat later sends its request through this instance.
        wxApi = WXAPIFactory.createWXAPI(this.getApplicationContext(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        initLoginState();
    }

    /**
     * Invoked from onCreate after binding; it only reads SessionManager and wires focus listeners,
     * sending no request.
     */
    public void initLoginState() {

        // Opening this screen clears the logged-in flag; in this activity it is set back to true
        // only inside a successful login reply.
        SessionManager.getInstance().setLoggedIn(false);

        // With remembering on, the box is ticked, but the form is filled only when both the stored
        // name and password are non-empty; a stored name alone leaves both fields as they were.
        if (SessionManager.getInstance().isRememberPassword()) {
            mCbLoginPass.setChecked(true);
            String name = SessionManager.getInstance().getUserName();
            String pass = SessionManager.getInstance().getPassword();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pass)) {
                mEtLoginName.setText(name);
                mEtLoginPassword.setText(pass);
            }

        } else {
            mCbLoginPass.setChecked(false);
        }

        // The two focus listeners keep each field's surrounding RelativeLayout selected while that
        // field has focus: gaining focus selects its own row and clears the other, and losing
        // focus clears its own.
        mEtLoginName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlLoginName.setSelected(true);
                    mRlLoginPassword.setSelected(false);
                } else {
                    mRlLoginName.setSelected(false);
                }
            }
        });

        mEtLoginPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mRlLoginPassword.setSelected(true);
                    mRlLoginName.setSelected(false);
                } else {
                    mRlLoginPassword.setSelected(false);
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the requests tagged with this activity, that is login and the WeChat profile
        // request; the token request and wx_login are tagged "login" and are not cancelled here.
        // Unregistering stops further events from reaching this finished screen.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_login_forget, R.id.btn_login_submit, R.id.btn_login_regist, R.id.tv_login_wechat, R.id.tv_login_qr})
    public void onClick(View view) {

        // The view id picks the action; each id listed in @OnClick has a case, and the binder
        // routes all five clicks here.
        switch (view.getId()) {

            case R.id.tv_login_forget:
                // Forgot-password and register open their own screens without finishing this one,
                // so going back returns here.
                startActivity(new Intent(LoginActivity.this, ForGetActivity.class));

                break;

            case R.id.btn_login_submit:
                String username = mEtLoginName.getText().toString();
                String password = mEtLoginPassword.getText().toString();

                // The username is checked before the password, so with both empty only the
                // username prompt shows; login runs only when both are non-empty.
                if (StringUtils.isNotEmpty(username)) {
                    if (StringUtils.isNotEmpty(password)) {

                        login(username, password);

                    } else {
                        ToastUtils.show("请填写密码");
                    }
                } else {
                    ToastUtils.show("请填写用户名");
                }
                break;

            case R.id.btn_login_regist:
                startActivity(new Intent(LoginActivity.this, RegistActivity.class));
            break;

            case R.id.tv_login_wechat:
                loginWechat();
                break;

            case R.id.tv_login_qr:
                // The QR option leaves everything to UIHelper.showQR, passing this activity.
                UIHelper.showQR(this);
                break;
        }
    }

    /**
     * Runs on the main thread because it writes into views; it overwrites the form and the
     * remember box with the event's values, empty or not.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        mCbLoginPass.setChecked(event.isRememberPass());
        mEtLoginName.setText(event.getUsername());
        mEtLoginPassword.setText(event.getPassword());
    }

    /**
     * Builds the request body from four keys; client_id is the MD5 of the device UUID string, so
     * repeated logins from one device send the same id.
     */
    public void login(final String username, final String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("device_token", SessionManager.getInstance().getDeviceToken());
        DeviceUuidFactory dfo = new DeviceUuidFactory(AppContext.getInstance());
        String deviceInfo = dfo.getDeviceUuid().toString();
        String clientId = MD5Util.md5(deviceInfo);
        map.put("client_id", clientId);
        JSONObject jsonObject = new JSONObject(map);

        // The common headers are added to the shared OkGo instance, so they also apply to later
        // requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(LoginActivity.this));

        // Tagging with this activity lets onDestroy cancel the call; upJson sends the map's JSON
        // string as the body.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_v2")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseLoginResponse(s, call, response);
                    }

                    public void parseLoginResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        // This first untyped parse only supplies ret and msg; data is parsed again
                        // with a concrete type inside the branch that needs it.
                        BaseModel b0 = gson.fromJson(s, BaseModel.class);
                        if (b0.getRet().equals("0")) {
                            Type t = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();
                            BaseModel<SessionEnetity> lb;
                            try {
                                lb = gson.fromJson(s, t);
                            } catch (JsonSyntaxException e) {
                                lb = gson.fromJson(s, BaseModel.class); // data has another shape, parse untyped
                            }

                            // Login type "0" marks a password login; the WeChat path stores "1".
                            SessionManager.getInstance().setLoginType("0");
                            SessionEnetity sessionEnetity = lb.getData();
                            SessionManager.getInstance().setSession(sessionEnetity.getSession());
                            UserEnetity userInfo = sessionEnetity.getUserInfo();
                            UserInfoManager.getInstance().setAvatar(userInfo.getAvatar());
                            UserInfoManager.getInstance().setAwardFlag(userInfo.getAward_flag());
                            UserInfoManager.getInstance().setId(userInfo.getId());
                            UserInfoManager.getInstance().setUsername(userInfo.getUsername());
                            UserInfoManager.getInstance().setShowName(userInfo.getShowNmae());
                            UserInfoManager.getInstance().setNickName(userInfo.getNick_name());
                            UserInfoManager.getInstance().setChange(userInfo.getChange());
                            UserInfoManager.getInstance().setEmail(userInfo.getEmail());
                            UserInfoManager.getInstance().setPhone(userInfo.getPhone());
                            UserInfoManager.getInstance().setMoney(Double.valueOf(userInfo.getMoney()));
                            UserInfoManager.getInstance().setLastTime(userInfo.getLast_time());
                            UserInfoManager.getInstance().setLastTimeType(userInfo.getLast_time_type());
                            UserInfoManager.getInstance().setStatus(userInfo.getStatus());
                            UserInfoManager.getInstance().setToken(userInfo.getToken());
                            UserInfoManager.getInstance().setNVipTime(userInfo.getnVipTime());
                            UserInfoManager.getInstance().setSVipTime(userInfo.getsVipTime());
                            UserInfoManager.getInstance().setCoupon(userInfo.getCoupoum());
                            UserInfoManager.getInstance().setLogin(true);
                            UserInfoManager.getInstance().setOrigin(userInfo.getOrigin());
                            UserInfoManager.getInstance().setThreeDayExpire(userInfo.getThreeDayExpire());

                            // The logged-in flag and show name are set only after every user field
                            // has been copied.
                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setShowName(userInfo.getShowNmae());

                            // 保存密码状态
                            SessionManager.getInstance().setPassword(password);
                            // The password has already been stored before this check, whatever the
                            // box says; the box only decides the remember flag, and save runs in
                            // both branches.
                            if (mCbLoginPass.isChecked()) {
                                SessionManager.getInstance().setCheckedRemember(true);
                                SessionManager.getInstance().save(LoginActivity.this);
                            } else {
                                SessionManager.getInstance().setCheckedRemember(false);
                                SessionManager.getInstance().save(LoginActivity.this);
                            }
                            // Finishing after starting MainActivity removes the login screen from
                            // the back stack.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (b0.getRet().equals("1")) {
                            // For ret "1", data is read as a list of ExceedUserEnetity; with code
                            // "overtop" that list goes to UIHelper.showTerminal with
                            // "login_dialog" and "2", and any other code toasts the message from
                            // the first parse.
                            Type t = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();
                            BaseModel<List<ExceedUserEnetity>> lb;
                            try {
                                lb = gson.fromJson(s, t);
                            } catch (JsonSyntaxException e) {
                                lb = gson.fromJson(s, BaseModel.class); // data has another shape, parse untyped
                            }

                            if (lb.getCode().equals("overtop")) {
                                UIHelper.showTerminal(LoginActivity.this, lb.getData(), "login_dialog", "2");
                            } else {
                                ToastUtils.show(b0.getMsg());
                            }
                        } else {
                            ToastUtils.show(b0.getMsg());
                        }
                    }

                    // Any transport failure gets one generic toast; the form keeps its contents,
                    // so the user can tap submit again.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.show("网络请求失败");
                    }
                });



    }

    /**
     * Needs WeChat installed, otherwise it only shows a toast. The request asks for the
     * snsapi_userinfo scope with a fixed state, and the flow continues only when a WxCodeEvent
     * reaches onMessage below.
     */
    protected void loginWechat() {
        if (IsInstall.isWeixinAvilible(LoginActivity.this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "md_helper";
            wxApi.sendReq(req);
        } else {
            ToastUtils.show(getResources().getString(R.string.general_wx_install));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WxCodeEvent event) {
        // An empty code ends the WeChat flow with a toast; a non-empty one starts the
        // three-request chain.
        if (StringUtils.isNotEmpty(event.getCode())) {
            requestWxAccessToken(event.getCode());
        } else {
            ToastUtils.show("获取信息失败");
        }
    }

    /**
     * Step one of the chain: the authorization code is exchanged for an access token and openid,
     * which the success callback passes straight to requestWxUserInfo.
     */
    private void requestWxAccessToken(String code) {
        OkGo.get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+ code +"&grant_type=authorization_code")
                .tag("login")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseAccessToken(s, call, response);
                    }

                    public void parseAccessToken(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        Type t = new TypeToken<WxUserEnetity>() {
                        }.getType();

                        // One WxUserEnetity type parses both this token reply and the profile
                        // reply below, each reading only the fields it needs.
                        WxUserEnetity wxUserEnetity = gson.fromJson(s, t);
                        requestWxUserInfo(wxUserEnetity.getAccessToken(), wxUserEnetity.getOpenId());
                    }
                });
    }

    /**
     * Step two fetches the WeChat profile using the token and openid from step one.
     */
    private void requestWxUserInfo(String accessToken, String openid) {
        OkGo.get("https://api.weixin.qq.com/sns/userinfo?access_token="+accessToken+"&openid="+ openid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseUserInfo(s, call, response);

                    }

                    public void parseUserInfo(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        Type t = new TypeToken<WxUserEnetity>() {
                        }.getType();

                        WxUserEnetity u = gson.fromJson(s, t);
                        // The profile's openid, nickname and uid become the three arguments of
                        // wxLogin, with the uid sent as the union id.
                        wxLogin(u.getOpenId(), u.getNickName(), u.getUid());
                    }
                });
    }

    /**
     * Step three: unlike login, the values go as form parameters, not JSON, with user_type fixed
     * at "2"; the reply follows the same ret scheme as parseLoginResponse.
     */
    private void wxLogin(final String openId, final String nickname, final String unionId) {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(LoginActivity.this));

        OkGo.post(AppContext.getInstance().getBaseUrl() + "wx/wx_login")
                .params("openid", openId)
                .params("nickname", nickname)
                .params("unionid", unionId)
                .params("user_type", "2")
                .tag("login")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        parseWxLoginResponse(s, call, response);
                    }

                    public void parseWxLoginResponse(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        BaseModel b0 = gson.fromJson(s, BaseModel.class);
                        if (b0.getRet().equals("0")) {
                            Type t = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();
                            BaseModel<SessionEnetity> lb;
                            try {
                                lb = gson.fromJson(s, t);
                            } catch (JsonSyntaxException e) {
                                lb = gson.fromJson(s, BaseModel.class); // data has another shape, parse untyped
                            }
                            SessionEnetity sessionEnetity = lb.getData();
                            SessionManager.getInstance().setSession(sessionEnetity.getSession());
                            UserEnetity userInfo = sessionEnetity.getUserInfo();
                            // Login type "1" marks a WeChat login; the openId, nickname and
                            // unionId stored here are the values passed in, not fields of the
                            // server reply.
                            SessionManager.getInstance().setLoginType("1");
                            SessionManager.getInstance().setOpenId(openId);
                            SessionManager.getInstance().setNickName(nickname);
                            SessionManager.getInstance().setUnionId(unionId);
                            // Compared with the password path, this copy skips the avatar and the
                            // UserInfoManager show name, and adds the radius pass on
                            // SessionManager further down.
                            UserInfoManager.getInstance().setAwardFlag(userInfo.getAward_flag());
                            UserInfoManager.getInstance().setId(userInfo.getId());
                            UserInfoManager.getInstance().setUsername(userInfo.getUsername());
                            UserInfoManager.getInstance().setNickName(userInfo.getNick_name());
                            UserInfoManager.getInstance().setChange(userInfo.getChange());
                            UserInfoManager.getInstance().setEmail(userInfo.getEmail());
                            UserInfoManager.getInstance().setPhone(userInfo.getPhone());
                            UserInfoManager.getInstance().setOrigin(userInfo.getOrigin());
                            UserInfoManager.getInstance().setMoney(Double.valueOf(userInfo.getMoney()));
                            UserInfoManager.getInstance().setLastTime(userInfo.getLast_time());
                            UserInfoManager.getInstance().setLastTimeType(userInfo.getLast_time_type());
                            UserInfoManager.getInstance().setStatus(userInfo.getStatus());
                            UserInfoManager.getInstance().setToken(userInfo.getToken());
                            UserInfoManager.getInstance().setNVipTime(userInfo.getnVipTime());
                            UserInfoManager.getInstance().setSVipTime(userInfo.getsVipTime());
                            UserInfoManager.getInstance().setCoupon(userInfo.getCoupoum());
                            UserInfoManager.getInstance().setLogin(true);
                            UserInfoManager.getInstance().setThreeDayExpire(userInfo.getThreeDayExpire());

                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setShowName(userInfo.getShowNmae());
                            SessionManager.getInstance().setRadiusPass(userInfo.getRadiusPass());
                            // Saved once, with no change to the password or remember flag, which
                            // only the password path sets.
                            SessionManager.getInstance().save(LoginActivity.this);

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (b0.getRet().equals("1")) {
                            Type t = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();
                            BaseModel<List<ExceedUserEnetity>> lb;
                            try {
                                lb = gson.fromJson(s, t);
                            } catch (JsonSyntaxException e) {
                                lb = gson.fromJson(s, BaseModel.class); // data has another shape, parse untyped
                            }

                            // Same handling as the password path: an "overtop" code opens the
                            // terminal dialog with the returned list.
                            if (lb.getCode().equals("overtop")) {
                                UIHelper.showTerminal(LoginActivity.this, lb.getData(), "login_dialog", "2");
                            } else {
                                ToastUtils.show(b0.getMsg());
                            }
                        } else {
                            ToastUtils.show(b0.getMsg());
                        }
                    }
                });
    }
}
