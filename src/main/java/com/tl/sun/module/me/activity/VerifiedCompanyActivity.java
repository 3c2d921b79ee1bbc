/*
 * Runs a step-by-step company verification screen. On open it fetches the current verification
 * status, maps it to a step index and shows that step. The user then enters a name and ID number,
 * passes face verification through the Alipay verify SDK, uploads a license image and submits.
 * Status responses go through showStep, which recolors the step indicators and swaps the visible
 * content panel. The face step finishes asynchronously: the SDK callback or a return link sets
 * needScanResult, and onResume then queries the scan result. certifyId, bizCode and
 * uploadedImagePath are filled by earlier steps and read by later requests.
 */
package com.tl.sun.module.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.logger.util.LogUtil;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.tl.sun.model.entity.UploadFileEntity;
import com.tl.sun.model.entity.VerifiedStatuEntity;
import com.tl.sun.model.entity.VerifiedauthEntity;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.core.ImageLoader;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;
import com.tl.sun.widget.LoadingConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for company verification; its panels and indicators are driven by step indices 0 through
 * 5 passed to showStep.
 */
public class VerifiedCompanyActivity extends BaseActivity {
    @BindView(R.id.ll_verified_personal)
    LinearLayout mLlVerifiedPersonal;
    @BindView(R.id.tv_verified_again)
    TextView mTvVerifiedAgain;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.ll_verified_failed)
    LinearLayout mLlVerifiedFailed;
    @BindView(R.id.tv_customer)
    TextView mTvCustomer;
    @BindView(R.id.tv_verified_yyzz_next)
    TextView mTvVerifiedYyzzNext;

    @BindView(R.id.ll_verified_success)
    LinearLayout mLlVerifiedSuccess;
    @BindView(R.id.ll_verified_urge)
    LinearLayout mLlVerifiedUrge;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    @BindView(R.id.iv_yz_img)
    ImageView mIvYzImg;

    @BindView(R.id.ll_no_verified)
    LinearLayout mLlNoVerified;



    @BindView(R.id.ll_person_verified)
    LinearLayout mLlPersonVerified;

    @BindView(R.id.ll_yyzz)
    LinearLayout mLlYyzz;
    /**
     * The five numbered step badges. initViews places them in step order so that showStep can
     * index them by step.
     */
    @BindView(R.id.tv_verified_one)
    TextView mTvVerifiedOne;
    @BindView(R.id.tv_verified_two)
    TextView mTvVerifiedTwo;
    @BindView(R.id.tv_verified_three)
    TextView mTvVerifiedThree;
    @BindView(R.id.tv_verified_four)
    TextView mTvVerifiedFour;
    @BindView(R.id.tv_verified_five)
    TextView mTvVerifiedFive;

    /**
     * Titles shown under the badges, in the same order. showStep recolors them, and its failure
     * branch changes the fifth title's text.
     */
    @BindView(R.id.tv_verified_one_txt)
    TextView mTvVerifiedOneTxt;
    @BindView(R.id.tv_verified_two_txt)
    TextView mTvVerifiedTwoTxt;
    @BindView(R.id.tv_verified_three_txt)
    TextView mTvVerifiedThreeTxt;

    @BindView(R.id.tv_verified_four_txt)
    TextView mTvVerifiedFourTxt;

    @BindView(R.id.view_one)
    View mViewOne;
    @BindView(R.id.view_two)
    View mViewTwo;
    @BindView(R.id.view_three)
    View mViewThree;
    @BindView(R.id.view_four)
    View mViewFour;
    @BindView(R.id.ll_toup_img)
    LinearLayout mLlToupImg;
    @BindView(R.id.tv_user_name_2)
    TextView mTvUserName2;
    @BindView(R.id.tv_verified_five_txt)
    TextView mTvVerifiedFiveTxt;
    @BindView(R.id.et_verified_name)
    EditText mEtVerifiedName;
    @BindView(R.id.et_verified_card)
    EditText mEtVerifiedCard;
    @BindView(R.id.tv_verified_next)
    TextView mTvVerifiedNext;
    @BindView(R.id.iv_select_img)
    ImageView mIvSelectImg;
    @BindView(R.id.view_five)
    View mViewFive;
    @BindView(R.id.view_six)
    View mViewSix;
    @BindView(R.id.view_seven)
    View mViewSeven;
    @BindView(R.id.view_eight)
    View mViewEight;
    /**
     * Step badges indexed by step number. They are filled in initViews, so showStep must not run
     * before initViews has populated the lists.
     */
    private List<TextView> stepNumberViews = new ArrayList<>();
    private List<TextView> stepTitleViews = new ArrayList<>();
    /**
     * Eight connector segments between the badges. showStep colors the first step * 2 of them as
     * reached.
     */
    private List<View> stepLineViews = new ArrayList<>();
    /**
     * Content panels indexed by step: 0 and 1 are the same no-verification panel, 2 is the license
     * upload, 3 is the personal-verify panel, 4 is success and 5 is failure. Step 5 exists only
     * here, not in the five badge lists.
     */
    private List<LinearLayout> stepContentLayouts = new ArrayList<>();


    public VerifiedCompanyActivity() {
    }


    /**
     * Handles the launch intent here, so a link opened with queryResult=true arms the scan-result
     * query that onResume runs right after creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Posts a CountInfo event to EventBus subscribers every time this screen is destroyed,
        // including after tv_use has already posted its own CountInfo.
        EventBus.getDefault().post(new CountInfo(996));
        super.onDestroy();

    }



    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_verified_company;
    }

    /**
     * Set from the verify SDK just before the certify request and passed back in the SDK start
     * parameters; it holds nothing until tv_verified_next has been clicked.
     */
    String bizCode;
    @Override
    protected final void initViews() {
        super.initViews();
        // The add order in each list defines the step index used by showStep, so reordering these
        // calls changes which badge, title or panel a step lights up.
        stepNumberViews.add(mTvVerifiedOne);
        stepNumberViews.add(mTvVerifiedTwo);
        stepNumberViews.add(mTvVerifiedThree);
        stepNumberViews.add(mTvVerifiedFour);
        stepNumberViews.add(mTvVerifiedFive);


        stepTitleViews.add(mTvVerifiedOneTxt);
        stepTitleViews.add(mTvVerifiedTwoTxt);
        stepTitleViews.add(mTvVerifiedThreeTxt);
        stepTitleViews.add(mTvVerifiedFourTxt);
        stepTitleViews.add(mTvVerifiedFiveTxt);


        stepContentLayouts.add(mLlNoVerified);
        stepContentLayouts.add(mLlNoVerified);
        stepContentLayouts.add(mLlYyzz);
        stepContentLayouts.add(mLlPersonVerified);
        stepContentLayouts.add(mLlVerifiedSuccess);
        stepContentLayouts.add(mLlVerifiedFailed);


        stepLineViews.add(mViewOne);
        stepLineViews.add(mViewTwo);
        stepLineViews.add(mViewThree);
        stepLineViews.add(mViewFour);
        stepLineViews.add(mViewFive);
        stepLineViews.add(mViewSix);
        stepLineViews.add(mViewSeven);
        stepLineViews.add(mViewEight);


        // The color span covers characters 8 up to 12, the four characters asking the user to
        // contact customer service. Clicks on this view are handled under tv_customer in
        // onViewClicked.
        SpannableString spannableString = new SpannableString("模拟器实名认证请联系客服  >>");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_4373fb));
        spannableString.setSpan(colorSpan, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvCustomer.setText(spannableString);
        mTvCustomer.setMovementMethod(new LinkMovementMethod());
        // The loading dialog stays up until one of the two callbacks below dismisses it.
        showLoading("加载中，请稍后...");
        //获取认证状态
        ApiRequests.post(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new ApiCallback<BaseResponse<VerifiedStatuEntity>>() {
            @Override
            public void onSucc(BaseResponse<VerifiedStatuEntity> data) {

                // Dismissed first so that every branch below, including an early return, leaves no
                // dialog behind.
                dismissLoading();
                VerifiedStatuEntity verifiedStatuEntity = data.data;
                // A response without an entity, or without its inner data, counts as never
                // verified and shows step 0.
                if (verifiedStatuEntity == null || verifiedStatuEntity.getData() == null) {
                    //无认证  第一步
                    showStep(0, true);
                    return;
                }
                // Reads the company entry from the status data. A missing company entry falls to
                // step 0 in the first branch below.
                VerifiedStatuEntity.PersonalBean personal = verifiedStatuEntity.getData().getCompany();
                // Any exception while mapping the status is logged and falls back to step 0.
                // Status -1 shows the failure panel (step 5, isCheck false), 0 shows step 3 and 1
                // shows step 4. Any other value leaves the screen unchanged.
                try {
                    if (personal == null) {
                        //无认证  第一步
                        showStep(0, true);
                    } else if (personal.getStatus() == -1) {
                        //异常认证  第五步
                        showStep(5, false);
                    } else if (personal.getStatus() == 0) {
                        //认证中  第四步
                        showStep(3, true);
                    } else if (personal.getStatus() == 1) {
                        //认证成功  第五步
                        showStep(4, true);
                        // On success the verified flag is both broadcast as a StatusInfo event and
                        // saved under "verified_status". Display errors in the inner try are only
                        // logged and do not undo the step change.
                        EventBus.getDefault().post(new StatusInfo("true"));
                        try {
                            CommSharedUtil.getInstance(VerifiedCompanyActivity.this).putString("verified_status", "true");

                            mTvUserName.setText(UserModel.getInstance().getShowUsername());
                            mTvCardName.setText(UIUtils.commonDisplay(personal.getName()));
                            mTvCardNum.setText(UIUtils.commonDisplay(personal.getIdentity()));
                            // The license image URL is the static base, a slash, then the stored
                            // license path. For example, base S and license a/b.jpg give
                            // S/a/b.jpg.
                            ImageLoader.displayByUrl(VerifiedCompanyActivity.this, AccountModel.getInstance().getGo_static_url() + "/" + personal.getLicense(), mIvYzImg);
                        } catch (Exception e) {
                            LogUtil.w(e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    LogUtil.w(e.getMessage());
                    //无认证  第一步
                    showStep(0, true);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only the dialog closes; the step indicators stay in their initial
                // state.
                super.onFail(e);
                dismissLoading();
            }
        }, this);

    }


    /**
     * One click handler for all bound controls, dispatching on view id.
     */
    @OnClick({R.id.tv_verified_yyzz_next, R.id.ll_verified_personal, R.id.ll_verified_urge, R.id.tv_customer, R.id.tv_use, R.id.tv_verified_again, R.id.tv_verified_next, R.id.iv_title_left, R.id.ll_toup_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Launches the image picker; its chosen file comes back through onActivityResult under
            // PictureSelector.CHOOSE_REQUEST.
            case R.id.ll_toup_img:
                //从相册选择图片
                new PictureSelectionModel(PictureSelector.create(this))
                        .e()
                        .f()
                        .h()
                        .a()
                        .l()
                        .k()
                        .j()
                        .b()
                        .i()
                        .g()
                        .d()
                        .c()
                        .forResult();
                break;
            case R.id.tv_verified_next:
                // Checks run in order: empty name, empty ID number, then
                // UIUtils.checkIdentityCode. Each failure toasts and returns before any request is
                // sent.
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
                // Obtained fresh on every attempt and kept in the field so the anonymous callback
                // below can put it into the SDK parameters.
                bizCode = ServiceFactory.build().getBizCode(this);
                Map<String, String> param = new HashMap<>();
                param.put("name", mEtVerifiedName.getText().toString());
                param.put("identity", mEtVerifiedCard.getText().toString());
                param.put("type", "company");
                ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/api_certify_auth",
                        param, new ApiCallback<BaseResponse<VerifiedauthEntity>>() {
                            @Override
                            public void onSucc(BaseResponse<VerifiedauthEntity> data) {
                                final VerifiedauthEntity verifiedauthEntity = data.data;
                                // Kept for the later get_scan_face_result query and for the final
                                // user_auth submission.
                                certifyId = verifiedauthEntity.getCertify_id();
                                //启动支付宝刷脸
                                JSONObject verifyParams = new JSONObject();
                                verifyParams.put("url", verifiedauthEntity.getUrl());
                                verifyParams.put("certifyId", verifiedauthEntity.getCertify_id());
                                verifyParams.put("bizCode", bizCode);


                                // The SDK receives the server-issued URL, certifyId and bizCode
                                // together and reports back through onResponse.
                                ServiceFactory.build().startService(VerifiedCompanyActivity.this, verifyParams, new ICallback() {
                                    @Override
                                    public void onResponse(Map<String, String> resultData) {
                                        String resultStatus = resultData.get("resultStatus");
                                        // Only the status string 9001 arms the result query for
                                        // the next onResume. Any other status leaves
                                        // needScanResult as it was, so the screen stays on its
                                        // current step.
                                        if ("9001".equals(resultStatus)) {
                                            //回到页面时查询刷脸结果
                                            needScanResult = true;
                                        }
                                    }
                                });


                            }

                            @Override
                            public void onFail(ApiException e) {
                                super.onFail(e);
                                dismissLoading();
                            }
                        }, this);
                break;
            case R.id.tv_verified_yyzz_next:
                // Final submission. It sends the name and ID still in the edit fields, plus
                // whatever uploadedImagePath and certifyId earlier steps stored; each of those two
                // is null if its step did not run.
                Map<String, String> param3 = new HashMap<>();
                param3.put("name", mEtVerifiedName.getText().toString());
                param3.put("identity", mEtVerifiedCard.getText().toString());
                param3.put("type", "company");
                param3.put("images", uploadedImagePath);
                param3.put("certify_id", certifyId);
                ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/user_auth",
                        param3, new ApiCallback<BaseResponse<VerifiedStatuEntity.PersonalBean>>() {
                            @Override
                            public void onSucc(BaseResponse<VerifiedStatuEntity.PersonalBean> data) {
                                // Maps the response to a step the same way initViews maps the
                                // fetched status, with the same success side effects.
                                VerifiedStatuEntity.PersonalBean personal = data.data;
                                try {
                                    if (personal == null) {
                                        //无认证  第一步
                                        showStep(0, true);
                                    } else if (personal.getStatus() == -1) {
                                        //异常认证  第五步
                                        showStep(5, false);
                                    } else if (personal.getStatus() == 0) {
                                        //认证中  第四步
                                        showStep(3, true);
                                    } else if (personal.getStatus() == 1) {
                                        //认证成功  第五步
                                        showStep(4, true);
                                        EventBus.getDefault().post(new StatusInfo("true"));
                                        try {
                                            CommSharedUtil.getInstance(VerifiedCompanyActivity.this).putString("verified_status", "true");

                                            mTvUserName.setText(UserModel.getInstance().getShowUsername());
                                            mTvCardName.setText(UIUtils.commonDisplay(personal.getName()));
                                            mTvCardNum.setText(UIUtils.commonDisplay(personal.getIdentity()));
                                            ImageLoader.displayByUrl(VerifiedCompanyActivity.this, AccountModel.getInstance().getGo_static_url() + "/" + personal.getLicense(), mIvYzImg);
                                        } catch (Exception e) {
                                            LogUtil.w(e.getMessage());
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtil.w(e.getMessage());
                                    //无认证  第一步
                                    showStep(0, true);
                                }
                            }

                            @Override
                            public void onFail(ApiException e) {
                                super.onFail(e);
                                dismissLoading();
                            }
                        }, this);
                break;
            case R.id.tv_verified_again:
                // Asks the server to restart company verification; a successful reply returns the
                // screen to step 0.
                Map<String, String> param2 = new HashMap<>();
                param2.put("type", "company");
                ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/re_user_auth",
                        param2, new ApiCallback() {
                            @Override
                            public void onSucc(Object data) {
                                dismissLoading();
                                //重新认证 返回第一步
                                showStep(0, true);
                            }

                            @Override
                            public void onFail(ApiException e) {
                                super.onFail(e);
                                dismissLoading();
                            }
                        }, this);
                break;
            case R.id.tv_use:
                // Broadcasts CountInfo(1) before finishing; onDestroy then broadcasts its own
                // CountInfo as well.
                EventBus.getDefault().post(new CountInfo(1));
                finish();

                break;
            case R.id.tv_customer:
            // Both controls open a chat with the contact number held by UserModel. The toast and
            // return happen only when IsInstall reports the client missing. With an empty contact
            // number the click does nothing.
            case R.id.ll_verified_urge:
                //催审核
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
            // Switches to the personal verification screen and closes this one, so back does not
            // return here.
            case R.id.ll_verified_personal:
                startActivity(new Intent(this, VerifiedPersonalActivity.class));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * Marks badges and titles 0 through step as reached and the rest as default, shows the panel
     * at index step and colors step * 2 connector segments. For example, step 2 highlights badges
     * 0 to 2, shows the license panel and colors segments 0 to 3 out of 8. With isCheck false it
     * also marks the fifth badge as failed.
     */
    final void showStep(int step, boolean isCheck) {
        for (int i = 0; i < stepNumberViews.size(); i++) {
            if (i <= step) {
                stepNumberViews.get(i).setBackgroundResource(R.drawable.account_tv_select);
                stepTitleViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_4373fb));
            } else {
                stepNumberViews.get(i).setBackgroundResource(R.drawable.account_top_default);
                stepTitleViews.get(i).setTextColor(ContextCompat.getColor(this, R.color.color_c2c2c2));
            }
            // Hides panels 1 through 5. Panel 0 is the same view as panel 1, so it is hidden too
            // before the chosen panel is shown.
            stepContentLayouts.get(i + 1).setVisibility(View.GONE);
        }

        stepContentLayouts.get(step).setVisibility(View.VISIBLE);

        // Two segments per reached step. Step 4 gives 8, coloring every segment, and step 5 gives
        // 10, which also colors all 8.
        int checkStep = step * 2;
        for (int i = 0; i < stepLineViews.size(); i++) {
            if (i < checkStep) {
                stepLineViews.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_4373fb));
            } else {
                stepLineViews.get(i).setBackgroundColor(ContextCompat.getColor(this, R.color.color_c2c2c2));
            }
        }
        // The success branch always resets the fifth title to the success text, undoing a failure
        // label left by an earlier showStep call.
        if (isCheck) {
            mTvVerifiedFiveTxt.setText("认证成功");
            stepNumberViews.get(step).setBackgroundResource(R.drawable.account_tv_select);
            stepTitleViews.get(step).setTextColor(ContextCompat.getColor(this, R.color.color_4373fb));
        } else {
            mTvVerifiedFiveTxt.setText("认证失败");
            mTvUserName2.setText(UserModel.getInstance().getShowUsername());
            mTvVerifiedFive.setBackgroundResource(R.drawable.account_btn_failed_bg);
            mTvVerifiedFiveTxt.setTextColor(ContextCompat.getColor(this, R.color.color_eb9fa2));
        }
    }

    /**
     * Server path returned by the upload and sent as "images" in the final submission; it holds
     * nothing until an upload has succeeded.
     */
    String uploadedImagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result starts an upload; cancelled picks and other request codes
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureSelector.CHOOSE_REQUEST) {
            showLoading("上传中，请稍后...");
            try {
                List<LocalMedia> local;
                // A null intent or a missing extra becomes an empty list. get(0) then throws, and
                // the catch below logs it.
                if (data == null) {
                    local = new ArrayList<>();
                } else {
                    local = (List<LocalMedia>) data.getSerializableExtra("extra_result_media");
                    if (local == null) {
                        local = new ArrayList<>();
                    }
                }
                String filePath = local.get(0).getPath();
                final File file = new File(filePath);
                // Uploads the first picked file. The dialog opened above is closed in either
                // callback.
                ApiRequests.uploadFile(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/file_upload", file, new ApiCallback<BaseResponse<UploadFileEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<UploadFileEntity> data) {
                        dismissLoading();
                        // Each successful upload overwrites the stored path, so only the latest
                        // image is submitted.
                        uploadedImagePath = data.data.getPath();
                        ToastUtil.showToasts("上传成功");

                    }

                    @Override
                    public void onFail(ApiException e) {
                        super.onFail(e);
                        dismissLoading();
                        // On failure the preview returns to the default license placeholder.
                        ImageLoader.displayByRes(VerifiedCompanyActivity.this, R.mipmap.icon_verified_conpany_yyzz, mIvSelectImg);
                    }
                }, this);
                // The preview shows the chosen file at once, before the upload has finished.
                ImageLoader.loadFileImage(this, file, mIvSelectImg);
            } catch (Exception e) {
                LogUtil.w(e.getMessage());

            }
        }
    }

    /**
     * Issued by the certify request; it links the face scan to the result query and the final
     * submission.
     */
    String certifyId;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A return link can arrive at an existing instance; this path arms needScanResult before
        // the following onResume.
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the request, so each arming triggers exactly one query.
        if (needScanResult) {
            needScanResult = false;
            Map<String, String> param3 = new HashMap<>();
            param3.put("certify_id", certifyId);
            ApiRequests.postJsonWithSession(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_scan_face_result",
                    param3, new ApiCallback() {
                        @Override
                        public void onSucc(Object data) {
                            //到营业执照
                            showStep(2, true);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            super.onFail(e);
                            dismissLoading();
                        }
                    }, this);

        }
    }

    /**
     * Armed by the SDK callback or by handleIntent, and consumed in onResume.
     */
    boolean needScanResult = false;

    /**
     * A return link with queryResult=true sets needScanResult. Android calls onNewIntent before
     * onResume, so a return through this link runs the result query in onResume.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String verifyResult = uri.getQueryParameter("queryResult");
        // Any other value or a missing parameter leaves needScanResult as it was rather than
        // clearing it.
        if ("true".equals(verifyResult)) {
            needScanResult = true;
        }
    }

    /**
     * Opens a cancelable loading dialog; the user can close it before the request it covers has
     * returned.
     */
    private void showLoading(String text) {
        LoadingDialog.make(this, new LoadingConfig())
                .setMessage(text)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Static, and it closes the dialog through LoadingDialog.cancel() without referring to this
     * activity instance.
     */
    public static void dismissLoading() {
        LoadingDialog.cancel();
    }

}
