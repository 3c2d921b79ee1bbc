/*
 * Shows a screen titled for phone binding. When the caller flags the account as registered, it
 * also logs in with the credentials passed in the Intent. onCreate copies the name, pass and
 * regist extras into fields, which onClick later reads. login posts them as JSON to
 * account/login_v2, and handleLoginResponse branches on ret. With "0" it fills SessionManager and
 * UserInfoManager, saves the session and opens MainActivity. With "1" and code overtop it shows a
 * terminal list. Any other result shows the server message as a toast.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.ActivityStack;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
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
import com.tl.sun.utils.common.DialogHelper.LoadingDialog;
import com.tl.sun.util.MD5Util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class BindPhoneSuccessActivity extends BaseActivity {
    /**
     * Robust hook. When it is non-null, PatchProxy may take over any method below that checks it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_bind_submit)
    TextView mTvBindSubmit;

    /**
     * Set from the name and pass extras. They are sent only when registered is true, which needs
     * the same bundle, so a missing bundle never reaches login.
     */
    private String username, password;
    /**
     * Bundle.getBoolean yields false when regist is absent, so by default submit only closes the
     * screen.
     */
    private boolean registered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 149)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 149);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_success);
        // Must follow setContentView so the bound views exist. initTitle dereferences
        // mTvGenericTitle right after.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            username = bundle.getString("name");
            password = bundle.getString("pass");
            registered = bundle.getBoolean("regist");
        }
        initTitle();
    }

    public void initTitle() {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 150)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 150);
            return;
        }
        mTvGenericTitle.setText("绑定手机号");
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_bind_submit})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 151)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 151);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.tv_bind_submit:
                // finish runs whether or not login started, so the screen closes at once. The
                // asynchronous login result arrives later through the callback.
                if (registered) {
                    login(username, password);
                }
                finish();
                break;
        }
    }

    public void login(final String name, final String password) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{name, password}, this, changeQuickRedirect, false, 152)) {
            PatchProxy.accessDispatchVoid(new Object[]{name, password}, this, changeQuickRedirect, false, 152);
            return;
        }
        LoadingDialog loading = DialogHelper.getLoadingDialog(this);
        if (loading != null) {
            loading.dismiss();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        // device_token comes from SessionManager's stored value and is sent alongside the
        // credentials.
        map.put("device_token", SessionManager.getInstance().getDeviceToken());

        DeviceUuidFactory deviceInfo = new DeviceUuidFactory(AppContext.getInstance());

        // client_id is the MD5 hash of the DeviceUuidFactory UUID's string form, not the raw UUID.
        map.put("client_id", MD5Util.md5(deviceInfo.getDeviceUuid().toString()));

        JSONObject jsonObject = new JSONObject(map);

        // The headers go onto the shared OkGo instance, so they also apply to later requests made
        // through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(this));

        // The request is tagged with this activity, and the body is the credential map serialized
        // by JSONObject.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_v2")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // onSuccess has no redirect check of its own. The check sits in
                        // handleLoginResponse.
                        handleLoginResponse(s, call, response);
                    }

                    public void handleLoginResponse(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 132)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 132);
                            return;
                        }
                        Type type;
                        BaseModel enetity;


                        Gson gson = new Gson();
                        // This first parse reads only the envelope, so ret can choose the data
                        // type for the second, typed parse of the same string s.
                        BaseModel baseEnetity = gson.fromJson(s, BaseModel.class);
                        // ret "0" is the success path. The data is expected to carry both a
                        // session and user info.
                        if (baseEnetity.getRet().equals("0")) {
                            type = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();

                            try {
                                //Gson直接解析为对应的实体类，如果不能解析，捕获该异常，重新解析为BaseModel对象
                                enetity = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                enetity = gson.fromJson(s, BaseModel.class);
                            }
                            // The cast relies on the typed parse having produced a SessionEnetity
                            // as data.
                            SessionEnetity o = (SessionEnetity) enetity.getData();
                            SessionManager.getInstance().setSession(o.getSession());

                            // The response's user fields are copied into the UserInfoManager
                            // singleton before the user is marked logged in there.
                            UserEnetity userEnetity = o.getUserInfo();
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

                            // SessionManager keeps the password argument given to login, not one
                            // from the response. save runs after all setters so the stored state
                            // includes them.
                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setUserName(userEnetity.getShowNmae());
                            SessionManager.getInstance().setPassword(password);
                            SessionManager.getInstance().setAutoLogin(true);
                            SessionManager.getInstance().save(BindPhoneSuccessActivity.this);
                            // Any LoginActivity left in ActivityStack is closed first, then
                            // MainActivity starts and this screen finishes.
                            ActivityStack.getInstance().finishActivity(LoginActivity.class);
                            Intent intent = new Intent(BindPhoneSuccessActivity.this, MainActivity.class);
                            startActivity(intent);
                            BindPhoneSuccessActivity.this.finish();
                        } else if (baseEnetity.getRet().equals("1")) {
                            type = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();

                            try {
                                enetity = gson.fromJson(s, type);
                            } catch (JsonSyntaxException e) {
                                enetity = gson.fromJson(s, BaseModel.class);
                            }
                            // Only code overtop opens UIHelper.showTerminal with that list. Any
                            // other code falls back to the envelope's msg.
                            if (enetity.getCode().equals("overtop")) {
                                UIHelper.showTerminal(BindPhoneSuccessActivity.this, (List<ExceedUserEnetity>) enetity.getData(), "login_dialog", "2");
                            } else {
                                ToastUtils.show(baseEnetity.getMsg());
                            }
                        } else {
                            // Any ret other than "0" or "1" just shows the server message.
                            ToastUtils.show(baseEnetity.getMsg());
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 133)) {
                            PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 133);
                            return;
                        }
                        // Transport or HTTP failures show a fixed toast. No state is changed and
                        // the user stays logged out.
                        ToastUtils.show("网络请求失败");
                    }

                });
    }


}
