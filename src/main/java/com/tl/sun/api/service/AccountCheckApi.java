/*
 * Sends the account-availability check as a JSON post to account/chk_account_enable. The reply
 * body type is Void, so the result lies in the BaseResponse wrapper itself.
 */
package com.tl.sun.api.service;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;

import java.util.Map;

/**
 * 账号资源可用校验
 */

public final class AccountCheckApi {

    /**
     * 校验账号是否可用
     * @param params   参数
     * @param callback 回调
     */
    public static void checkAccountEnable(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, final Object tag) {
        ApiRequests.postJson("account/chk_account_enable", params, callback, tag, true);

    }

}
