package com.tl.sun.module.start.fragment;

import com.logger.core.LogPrinter;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.InitEntity;
import com.tl.sun.util.IsInstall;

/**
 * Copies the InitEntity fields into AccountModel, writes them to cache, then calls
 * IsInstall.doLoginOut.
 */
final class AppConfigCallback extends ApiCallback<BaseResponse<InitEntity>> {

    final LauncherFragment fragment;

    AppConfigCallback(LauncherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucc(BaseResponse<InitEntity> obj) {
        final BaseResponse response = (BaseResponse) obj;

        AccountModel.getInstance().setHelpUrl(((InitEntity) response.data).getHelpurl());
        AccountModel.getInstance().setServiceUrl(((InitEntity) response.data).getZmServiceTerms());
        AccountModel.getInstance().setAgreement(((InitEntity) response.data).getAgreementUrl());
        AccountModel.getInstance().setJgAppIdNew(((InitEntity) response.data).getJgAppidNew());
        AccountModel.getInstance().setJgKey(((InitEntity) response.data).getJgKey());
        AccountModel.getInstance().setGo_api_url(((InitEntity) response.data).getGo_api_url());
        AccountModel.getInstance().setGo_static_url(((InitEntity) response.data).getGo_static_url());
        // The feedback and privacy URLs come from nested objects. Each is wrapped on its own, so
        // if one throws it is only logged and the remaining values are still saved.
        try {
            AccountModel.getInstance().setFeedbackUrl(((InitEntity) response.data).getFeedback().getTaiyang());
        } catch (Exception e) {
            LogPrinter.print(e.getMessage());
        }
        try {
            AccountModel.getInstance().setPrivacyAgreement(((InitEntity) response.data).getAgreement().getTaiyang().getPrivacy());
        } catch (Exception e) {
            LogPrinter.print(e.getMessage());
        }
        // The cache write comes after every setter, so it includes all of the fields above.
        AccountModel.getInstance().writeToCache();
        IsInstall.doLoginOut(fragment.getActivity(), false);

    }
}
