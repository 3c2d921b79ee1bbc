/*
 * Service-side queries: customer service info and the user info check go through ApiRequests.post
 * with no params map. Advertisements and the update check send the caller's params as JSON through
 * postJson. Every method passes its tag and a true flag along unchanged.
 */
package com.tl.sun.api.service;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.model.entity.AboutEntity;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.model.entity.UserTime;

import java.util.List;
import java.util.Map;

/**
 * 服务
 */
public final class ServiceApi {

    /**
     * 客服信息
     *
     */
    public static void getServiceInfo(final ApiCallback<BaseResponse<AboutEntity>> callback
            , final Object tag) {
        ApiRequests.post("service/kefu", callback, tag,true);
    }

    /**
     * 获取到期时间
     * @param callback 回调
     * @param tag 标签
     */
    public static void checkUserInfo(final ApiCallback<BaseResponse<UserTime>> callback,final Object tag){
        // The reply is parsed into UserTime and carries no request parameters.
        ApiRequests.post("ucenter/check_user_info",callback,tag,true);
    }

    /**
     * 获取广告
     *
     */
    public static void getAdvertisements( Map<String,String> params,final ApiCallback<BaseResponse<List<AdSEntity>>> callback,
                                          final Object tag) {
        ApiRequests.postJson("advertisement/adv", params,callback,tag,true);
    }

    /**
     * 检查更新
     * @param params   参数
     * @param callback 回调
     * @param tag 标签
     */
    public static void checkUpdate( Map<String, String> params, ApiCallback<BaseResponse<UpdateEntity>> callback, Object tag) {
        // Posts to the v3_check_update endpoint and types the reply as UpdateEntity.
        ApiRequests.postJson("client/v3_check_update", params, callback,tag, true);
    }
}
