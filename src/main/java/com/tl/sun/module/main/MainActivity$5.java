package com.tl.sun.module.main;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.model.entity.VipDiscountEntity;
import com.tl.sun.module.UIHelper;

/**
 * Handles the due VIP coupon reply. It is requested only when the update check returns a code
 * other than "1".
 */
final class MainActivity$5 extends ApiCallback<BaseResponse<VipDiscountEntity>> {
    final MainActivity activity;

    MainActivity$5(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSucc(BaseResponse<VipDiscountEntity> obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // A non-null send_coupon selects the second dialog variant; otherwise the plain discount
        // dialog is shown.
        if (((VipDiscountEntity) baseResponse.data).getSend_coupon() != null) {
            UIHelper.showVipDiscountTwoDialog(activity, (VipDiscountEntity) baseResponse.data);
        } else {
            UIHelper.showVipDiscountDialog(activity, (VipDiscountEntity) baseResponse.data);
        }
    }

    @Override
    public final void onFail(ApiException apiException) {
    }
}
