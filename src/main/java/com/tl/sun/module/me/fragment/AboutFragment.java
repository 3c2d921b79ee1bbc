/*
 * Shows the app version and contact details on an about page, and turns taps on the contact and
 * agreement rows into outside actions. initView sets the version at once and asks ServiceApi for
 * the contact data. When that returns, it fills aboutEntity and three text views. onViewClicked
 * then reads that shared entity or the text views it filled, so most rows do nothing until the
 * response has arrived.
 */
package com.tl.sun.module.me.fragment;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.logger.core.LogPrinter;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.service.ServiceApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.entity.AboutEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.core.ToastUtil;

/**
 * 关于我们
 */
public class AboutFragment extends BaseTitleFragment {

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @BindView(R.id.tv_about_wechat)
    TextView mTvAboutWechat;

    @BindView(R.id.tv_about_qq)
    TextView mTvAboutQq;
    @BindView(R.id.tv_about_phone)
    TextView mTvAboutPhone;

    /**
     * Null until getServiceInfo succeeds. Taps can arrive before the response, so each click branch
     * either checks it or catches the failure.
     */
    AboutEntity aboutEntity;

    /**
     * The arguments bundle is empty; the fragment reads no arguments.
     */
    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.about_us);
        mTvAboutVersion.setText(AppContext.getInstance().getVersionName());
        // this is passed as the second argument, which hands the fragment to ServiceApi along with
        // the callback. Only success is handled here, so if the request fails the contact rows
        // keep their layout text and aboutEntity stays null.
        ServiceApi.getServiceInfo(new ApiCallback<BaseResponse<AboutEntity>>() {

            @Override
            public void onSucc(BaseResponse<AboutEntity> data) {
                aboutEntity = data.data;
                mTvAboutWechat.setText(aboutEntity.getWechat());
                mTvAboutQq.setText(aboutEntity.getQq());
                mTvAboutPhone.setText(aboutEntity.getPhone());
            }
        }, this);

    }

    @OnClick({R.id.ll_about_wechat, R.id.ll_about_qq, R.id.ll_about_phone, R.id.ll_user_agreement, R.id.ll_privacy_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The install check runs before the null check, so the install toast appears even
            // while the contact data is still loading.
            case R.id.ll_about_qq:
                if (!IsInstall.isQQClientAvailable(getActivity())) {
                    ToastUtil.showToasts(getString(R.string.install_qq));
                    return;
                }

                if (ObjectUtils.isNotEmpty(aboutEntity)) {
                    // The number from the entity goes into the uin query parameter of a
                    // custom-scheme URI, which ACTION_VIEW hands to whichever app handles that
                    // scheme.
                    String skipStr = "mqqwpa://im/chat?chat_type=wpa&uin=" + aboutEntity.getQq() + "&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(skipStr));
                    startActivity(intent);
                }

                break;
            case R.id.ll_about_phone:
                if (ObjectUtils.isNotEmpty(aboutEntity)) {
                    // The number is read from the text view, which onSucc filled from the same
                    // entity. ACTION_DIAL only opens the dialer with the number filled in and
                    // places no call.
                    String phoneNum = mTvAboutPhone.getText().toString().trim();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }

                break;
            case R.id.ll_about_wechat:
                if (ObjectUtils.isNotEmpty(aboutEntity)) {
                    // Copies the displayed id so the user can paste it, then starts the launcher
                    // activity of the package named in the ComponentName. FLAG_ACTIVITY_NEW_TASK
                    // runs that activity in its own task.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(mTvAboutWechat.getText().toString().trim());
                    ToastUtil.showToasts("复制成功");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivity(intent);
                }
                break;
            case R.id.ll_user_agreement:
                // There is no null check here: a null aboutEntity or null link in the agreement
                // chain throws, and the catch only logs the message, so the tap does nothing. The
                // title passed to WebEntity is empty.
                try {
                    UIHelper.showWebPage(getActivity(),new WebEntity
                            ("",aboutEntity.getAgreement().getTaiyang().getUser()));
                } catch (Exception e) {
                    LogPrinter.error(e.getMessage());
                }
                break;
            case R.id.ll_privacy_agreement:
                // Uses the same guard-by-catch as the user agreement row, but opens the privacy
                // link instead.
                try {
                    UIHelper.showWebPage(getActivity(),new WebEntity
                            ("",aboutEntity.getAgreement().getTaiyang().getPrivacy()));
                } catch (Exception e) {
                    LogPrinter.error(e.getMessage());
                }
                break;
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_about;
    }
}
