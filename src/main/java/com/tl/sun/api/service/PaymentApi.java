/*
 * Payment requests: order creation goes through ApiRequests.postJsonToBase to core/bus/gateway.
 * The coupon list and the pay types use ApiRequests.post and send no params map.
 */
package com.tl.sun.api.service;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.model.entity.DiscountEntity;
import com.tl.sun.model.entity.OrderEntity;
import com.tl.sun.model.entity.PayTypeEntity;

import java.util.List;
import java.util.Map;

/**
 * 支付接口
 */

public final class PaymentApi {

    /**
     * 创建订单
     *
     */
    public static void createOrder(Map<String, String> params, final ApiCallback<BaseResponse<OrderEntity>> callback, final Object tag) {
        // Uses postJsonToBase rather than postJson and passes no trailing boolean flag, unlike the
        // other calls here.
        ApiRequests.postJsonToBase("core/bus/gateway", params, callback,tag);
    }

    /**
     * 优惠卷
     */
    public static void getCouponList( final ApiCallback<BaseResponse<List<DiscountEntity>>> callback, final Object tag) {
        // Only the callback and tag are passed; the reply is parsed as a list of DiscountEntity.
        ApiRequests.post("ucenter/coupon_list", callback,tag, true);
    }

    /**
     * 支付类型
     */
    public static void getPayTypes( final ApiCallback<BaseResponse<PayTypeEntity>> callback,
                                    final Object tag) {
        ApiRequests.post("pay_btn/index" , callback, tag,true);
    }
}
