/*
 * Runs the personal identity check as a sequence of server calls around the Alipay verification
 * SDK. initViews fetches the current status, and showState picks which panel is visible. Tapping
 * next validates the name and ID number, asks the server for a certify id and URL, and starts the
 * SDK. The SDK callback raises needScanResult; the next onResume then asks for the scan result
 * and, if that succeeds, submit sends the final request, whose reply goes back to showState.
 * certifyId and the two EditText values are the state shared across these steps.
 */
package com.tl.sun.module.me.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.blankj.utilcode.util.ObjectUtils;
import com.dyhdyh.widget.loading.dialog.LoadingDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseActivity;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.StatusInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.VerifiedStatuEntity;
import com.tl.sun.model.entity.VerifiedauthEntity;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;
import com.tl.sun.widget.LoadingConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人实名认证: the personal counterpart of VerifiedCompanyActivity. It reads the personal
 * verification state; unverified users give name and ID number and pass the Alipay face scan,
 * after which the verification is submitted. Shows the form, the review, the success or the
 * failure.
 */
public class VerifiedPersonalActivity extends BaseActivity {
    /**
     * showState makes at most one of these four panels visible; a status other than -1, 0 or 1
     * leaves all four hidden.
     */
    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;
    @BindView(R.id.ll_person_verified)
    LinearLayout mLlPersonVerified;
    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;
    /**
     * Read again in submit, so the values sent there are the current text, not a copy taken when
     * the scan started.
     */
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;

    /**
     * Taken from the api_certify_auth reply and sent with both the scan result query and the final
     * submit.
     */
    private String certifyId;
    /**
     * Raised only by the SDK callback and cleared by the first onResume that sees it, so the scan
     * result is asked for once each time it is raised.
     */
    boolean needScanResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void onDestroy() {
        // Subscribers get CountInfo(996) every time this screen is destroyed, whichever path
        // closed it.
        EventBus.getDefault().post(new CountInfo(996));
        super.onDestroy();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_verified_personal;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // The user can dismiss this dialog; dismissLoading is still called when the request ends
        // either way.
        showLoading("加载中，请稍后...");
        ApiRequests.post(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status",
                new ApiCallback<BaseResponse<VerifiedStatuEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedStatuEntity> response) {
                        dismissLoading();
                        VerifiedStatuEntity entity = response.data;
                        // A missing data object and missing inner data both count as not verified
                        // and show the form.
                        showState(entity == null || entity.getData() == null ? null : entity.getData().getPersonal());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissLoading();
                        // A failed status request also falls back to the form.
                        showState(null);
                    }
                }, this);
    }

    /** null: not verified yet (the form); status -1 failed, 0 in review, 1 verified. */
    final void showState(VerifiedStatuEntity.PersonalBean personal) {
        mLlNoVerified.setVisibility(personal == null ? View.VISIBLE : View.GONE);
        mLlVerifiedFailed.setVisibility(personal != null && personal.getStatus() == -1 ? View.VISIBLE : View.GONE);
        mLlPersonVerified.setVisibility(personal != null && personal.getStatus() == 0 ? View.VISIBLE : View.GONE);
        mLlVerifiedSuccess.setVisibility(personal != null && personal.getStatus() == 1 ? View.VISIBLE : View.GONE);
        // Only status 1 also posts StatusInfo("true"), stores "verified_status" as "true" through
        // CommSharedUtil, and fills in the name and ID through UIUtils.commonDisplay.
        if (personal != null && personal.getStatus() == 1) {
            EventBus.getDefault().post(new StatusInfo("true"));
            CommSharedUtil.getInstance(this).putString("verified_status", "true");
            mTvUserName.setText(UserModel.getInstance().getShowUsername());
            mTvCardName.setText(UIUtils.commonDisplay(personal.getName()));
            mTvCardNum.setText(UIUtils.commonDisplay(personal.getIdentity()));
        }
    }

    @OnClick({R.id.tv_verified_next, R.id.tv_verified_again, R.id.tv_use, R.id.ll_verified_urge, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verified_next:
                // The checks read the raw text in order: name present, ID present, then
                // UIUtils.checkIdentityCode; the first failure shows a toast and returns.
                if (ObjectUtils.isEmpty(mEtVerifiedName.getText().toString())) {
                    ToastUtil.showToasts("请输入真实姓名");
                    return;
                }
                if (ObjectUtils.isEmpty(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入身份证号");
                    return;
                }
                if (!UIUtils.checkIdentityCode(mEtVerifiedCard.getText().toString())) {
                    ToastUtil.showToasts("请输入真实身份证号");
                    return;
                }
                // Fetched before the request and held as final so the response callback can add it
                // to the SDK parameters.
                final String bizCode = ServiceFactory.build().getBizCode(this);
                Map<String, String> param = new HashMap<>();
                param.put("name", mEtVerifiedName.getText().toString());
                param.put("identity", mEtVerifiedCard.getText().toString());
                param.put("type", "personal");
                // There is no onFail override here, so a failed request leaves the form showing
                // and goes to ApiCallback's own failure handling.
                ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_certify_auth",
                        param, new ApiCallback<BaseResponse<VerifiedauthEntity>>() {
                            @Override
                            public void onSucc(BaseResponse<VerifiedauthEntity> response) {
                                // Stored in the field because onResume and submit need it after
                                // the user returns from the SDK.
                                certifyId = response.data.getCertify_id();
                                JSONObject verifyParams = new JSONObject();
                                verifyParams.put("url", response.data.getUrl());
                                verifyParams.put("certifyId", certifyId);
                                verifyParams.put("bizCode", bizCode);
                                ServiceFactory.build().startService(VerifiedPersonalActivity.this, verifyParams, new ICallback() {
                                    @Override
                                    public void onResponse(Map<String, String> resultData) {
                                        // 9001: the scan was started; its result is asked for on return
                                        if ("9001".equals(resultData.get("resultStatus"))) {
                                            needScanResult = true;
                                        }
                                    }
                                });
                            }
                        }, this);
                break;
            case R.id.tv_verified_again:
                // The server is asked to reset the personal verification; the form comes back only
                // if that succeeds.
                Map<String, String> again = new HashMap<>();
                again.put("type", "personal");
                ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/re_user_auth",
                        again, new ApiCallback() {
                            @Override
                            public void onSucc(Object result) {
                                showState(null);
                            }
                        }, this);
                break;
            case R.id.tv_use:
                // CountInfo(1) is posted now, and finish then leads to onDestroy posting
                // CountInfo(996), so subscribers see 1 before 996.
                EventBus.getDefault().post(new CountInfo(1));
                finish();
                break;
            case R.id.ll_verified_urge:
                // Needs the chat client checked by IsInstall.isQQClientAvailable; if the client is
                // present but UserModel has no number, the tap does nothing.
                if (!IsInstall.isQQClientAvailable(this)) {
                    ToastUtil.showToasts(getString(R.string.install_qq));
                    return;
                }
                if (ObjectUtils.isNotEmpty(UserModel.getInstance().getQq())) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + UserModel.getInstance().getQq() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the query, so later resumes do not ask again, even if this
        // query fails.
        if (needScanResult) {
            needScanResult = false;
            Map<String, String> scan = new HashMap<>();
            scan.put("certify_id", certifyId);
            ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_scan_face_result",
                    scan, new ApiCallback() {
                        @Override
                        public void onSucc(Object result) {
                            // submit runs only when the scan result request succeeds.
                            submit();
                        }
                    }, this);
        }
    }

    /** The face scan passed: the personal verification is submitted. */
    private void submit() {
        Map<String, String> param = new HashMap<>();
        param.put("name", mEtVerifiedName.getText().toString());
        param.put("identity", mEtVerifiedCard.getText().toString());
        param.put("type", "personal");
        param.put("certify_id", certifyId);
        ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/user_auth",
                param, new ApiCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
                    @Override
                    public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> response) {
                        // response.data goes straight to showState, so a null body shows the form
                        // again.
                        showState(response.data);
                    }
                }, this);
    }

    /**
     * Each call builds a new LoadingDialog with the app's LoadingConfig.
     */
    private void showLoading(String text) {
        LoadingDialog.make(this, new LoadingConfig())
                .setMessage(text)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Closes the dialog through LoadingDialog's static cancel, not through the instance made in
     * showLoading.
     */
    private static void dismissLoading() {
        LoadingDialog.cancel();
    }
}
