/*
 * Fetches the line list by posting the caller's params as JSON to server/line_list_new, with the
 * reply typed as a list of ProvinceEnetity for the callback.
 */
package com.tl.sun.api.service;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.model.entity.ProvinceEnetity;

import java.util.List;
import java.util.Map;

/**
 * 线路
 */

public final class ProvinceApi {

    /**
     * 线路列表
     *
     * @param params   参数
     * @param callback 回调
     */
    public static void getLineList(Map<String, String> params, ApiCallback<BaseResponse<List<ProvinceEnetity>>> callback, final Object tag) {
        ApiRequests.postJson("server/line_list_new", params, callback, tag, true);

    }
}
