/*
 * Handles a successful app config response. It copies the URLs and keys from the returned entity
 * into the shared AccountModel, stores them with writeToCache, and then calls IsInstall.doLoginOut
 * with the fragment's activity. Only onSucc is overridden.
 */
package com.tl.sun.module.start.fragment;

import com.logger.core.LogPrinter;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.InitEntity;
import com.tl.sun.util.IsInstall;

final class AppConfigCallback extends ApiCallback<BaseResponse<InitEntity>> {

    final LauncherFragment fragment;

    AppConfigCallback(LauncherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucc(BaseResponse<InitEntity> obj) {
        AccountModel.getInstance().setHelpUrl(obj.data.getHelpurl());
        AccountModel.getInstance().setServiceUrl(obj.data.getZmServiceTerms());
        AccountModel.getInstance().setAgreement(obj.data.getAgreementUrl());
        AccountModel.getInstance().setJgAppIdNew(obj.data.getJgAppidNew());
        AccountModel.getInstance().setJgKey(obj.data.getJgKey());
        AccountModel.getInstance().setGo_api_url(obj.data.getGo_api_url());
        AccountModel.getInstance().setGo_static_url(obj.data.getGo_static_url());
        // The feedback and privacy values are read through nested objects. Any exception there,
        // such as a missing nested object, is printed and skipped, so the other settings are still
        // cached.
        try {
            AccountModel.getInstance().setFeedbackUrl(obj.data.getFeedback().getTaiyang());
        } catch (Exception e) {
            LogPrinter.print(e.getMessage());
        }
        try {
            AccountModel.getInstance().setPrivacyAgreement(obj.data.getAgreement().getTaiyang().getPrivacy());
        } catch (Exception e) {
            LogPrinter.print(e.getMessage());
        }
        // This runs after all the setters, so the stored copy holds every value set above.
        AccountModel.getInstance().writeToCache();
        IsInstall.doLoginOut(fragment.getActivity(), false);

    }
}
