/*
 * Screen for adding or changing the account email: the title depends on whether an email extra was
 * passed, the typed address is validated, a verification code is requested, and then the address
 * is submitted together with that code. onCreate sets the layout and binds views before initView
 * writes to them. onClick routes the three tappable views, and sendCode and bindEmail post JSON to
 * the API. Each request is tagged with the activity so onDestroy can cancel any that are still
 * pending. A successful bind closes the screen, while a successful code request starts the send
 * button's timer.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.api.network.ApiCallback;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.utils.common.PhoneValidator;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.widgets.ButtonTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 简要说明:添加绑定邮箱
 */

public class EmailActivity extends BaseActivity {
    /**
     * Null unless a patch is installed; when set, each guarded method may hand its call to
     * PatchProxy and skip its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.et_bind_email)
    EditText mEtBindEmail;
    @Bind(R.id.bt_send_code)
    ButtonTimer mBtSendCode;
    @Bind(R.id.et_email_code)
    EditText mEtEmailCode;
    @Bind(R.id.tv_email_submit)
    TextView mTvEmailSubmit;

    /**
     * Starts empty so initView shows the bind title when no extras arrive. The intent extra, and
     * later each tap, overwrite it; if the extras lack "email", getString yields null, which
     * TextUtils.isEmpty treats as empty.
     */
    private String email = "";//邮箱
    /**
     * Only assigned on submit, from the code field.
     */
    private String emailCode;//验证码
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 46)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 46);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = bundle.getString("email");
        }
        // Runs after binding because it writes to the bound title and email views.
        initView();
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 47)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 47);
            return;
        }
        super.onDestroy();
        // Cancels the pending set_email or get_code requests, which are both tagged with this
        // activity, once the screen is gone.
        OkGo.getInstance().cancelTag(this);
    }

    public void initView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 48)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 48);
            return;
        }
        if (!TextUtils.isEmpty(email)) {
            title = "更换邮箱";
        } else {
            title = "绑定邮箱";
        }
        mTvGenericTitle.setText(title);
        mEtBindEmail.setText(email);
    }

    @OnClick({R.id.rl_generic_back, R.id.bt_send_code, R.id.tv_email_submit})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 49)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 49);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_generic_back:
                onBackPressed();
                break;
            case R.id.bt_send_code:
                //发送验证码
                email = mEtBindEmail.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    // Emptiness is checked before format, so an empty field gets its own message.
                    if (PhoneValidator.isEmail(email)) {
                        sendCode(email);
                    } else {
                        ToastUtils.show("邮箱格式不正确!");
                    }
                } else {
                    ToastUtils.show("邮箱不能为空!");
                }
                break;
            case R.id.tv_email_submit:
                // Submit checks email emptiness, then code emptiness, then email format, so an
                // empty code is reported before a malformed address.
                email = mEtBindEmail.getText().toString();
                emailCode = mEtEmailCode.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    if (!TextUtils.isEmpty(emailCode)) {
                        if (PhoneValidator.isEmail(email)) {
                            bindEmail(email, emailCode);
                        } else {
                            ToastUtils.show("邮箱格式不正确!");
                        }
                    } else {
                        ToastUtils.show("验证码不能为空!");
                    }
                } else {
                    ToastUtils.show("邮箱不能为空!");
                }
                break;
        }
    }

    /**
     * 绑定邮箱
     *
     * @param email
     * @param emailCode
     */
    public void bindEmail(String email, String emailCode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{email, emailCode}, this, changeQuickRedirect, false, 50)) {
            PatchProxy.accessDispatchVoid(new Object[]{email, emailCode}, this, changeQuickRedirect, false, 50);
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // Unlike get_code, this request carries the current session id so the server knows which
        // account to update.
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("email", email);
        map.put("email_code", emailCode);
        JSONObject jsonObject = new JSONObject(map);
        // addCommonHeaders is called on the shared OkGo instance rather than on this request.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        // Tagging with this activity is what lets onDestroy cancel the call.
        PostRequest postRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/set_email").tag(this).upJson(jsonObject.toString());
        postRequest.execute(new ApiCallback(this, "加载中...", true) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String o, Call call, Response response) {
                // Parsing is delegated to handleResponse, which has its own patch guard.
                handleResponse(o, call, response);
            }

            public void handleResponse(String data, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, call, response}, this, changeQuickRedirect, false, 349)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, call, response}, this, changeQuickRedirect, false, 349);
                    return;
                }
                Gson gson = new Gson();
                BaseModel entity = gson.fromJson(data, BaseModel.class);
                // Only ret "0" closes the screen; any other value leaves both inputs for another
                // try. The server's msg is shown in either case.
                if (entity.getRet().equals("0")) {
                    EmailActivity.this.finish();
                    ToastUtils.show(entity.getMsg());
                } else {
                    ToastUtils.show(entity.getMsg());
                }
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    public void sendCode(String phone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 51)) {
            PatchProxy.accessDispatchVoid(new Object[]{phone}, this, changeQuickRedirect, false, 51);
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        // The address goes to get_code under the key "num", and this request carries no session
        // id.
        map.put("num", phone);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        PostRequest postRequest = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_code").tag(this).upJson(jsonObject.toString());
        postRequest.execute(new ApiCallback(this, "加载中...", true) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String o, Call call, Response response) {
                handleResponse(o, call, response);
            }

            public void handleResponse(String data, Call call, Response response) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data, call, response}, this, changeQuickRedirect, false, 272)) {
                    PatchProxy.accessDispatchVoid(new Object[]{data, call, response}, this, changeQuickRedirect, false, 272);
                    return;
                }
                Gson gson = new Gson();
                BaseModel entity = gson.fromJson(data, BaseModel.class);
                if (entity.getRet().equals("0")) {
                    // setTimes is called on every success, but start and disabling happen only
                    // when the timer is not already running, so a repeated success does not
                    // restart it.
                    mBtSendCode.setTimes(60l);
                    if (!mBtSendCode.isRunning()) {
                        mBtSendCode.start();
                        mBtSendCode.setEnabled(false);
                    }
                    ToastUtils.show(entity.getMsg());
                } else {
                    ToastUtils.show(entity.getMsg());
                }
            }
        });
    }
}
