package com.tl.sun.module.main;

import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.holder.UpdateStateInfo;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.language.CommSharedUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the update check. It records in update_show whether an update is reported and ends by
 * creating UpdateStateInfo "2" on reply or "1" on failure.
 */
final class MainActivity$6 extends ApiCallback<BaseResponse<UpdateEntity>> {
    final MainActivity activity;

    MainActivity$6(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSucc(BaseResponse<UpdateEntity> obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getCode().equals("1")) {
            int i = CommSharedUtil.getInstance(activity).getInt("update_code");
            UpdateEntity baseListResponse = (UpdateEntity) baseResponse.data;
            // The dialog shows when the server version is above the stored one, when nothing is
            // stored yet (0), or when the update is forced. For example, stored 12 with server
            // "12" shows only if forced. The version must parse as an integer.
            if (i < Integer.valueOf(baseListResponse.getVersion()).intValue() || i == 0 || baseListResponse.getForceUpdate().equals("true")) {
                CommSharedUtil.getInstance(activity).putInt("update_code", Integer.valueOf(baseListResponse.getVersion()));
                UIHelper.showUpdateAppDialog(activity, (UpdateEntity) baseResponse.data, true);
            }
            // update_show is true whenever the code is "1", even if no dialog was shown.
            CommSharedUtil.getInstance(activity).putBoolean("update_show", true);
        } else {
            // The coupon request is made only on this non-"1" branch.
            ApiRequests.post("ucenter/due_vip_coupon", new MainActivity$5(activity), activity, true);
            CommSharedUtil.getInstance(activity).putBoolean("update_show", false);
        }
        EventBus.getDefault().post(new UpdateStateInfo("2"));
    }

    @Override
    public final void onFail(ApiException apiException) {
        super.onFail(apiException);
        CommSharedUtil.getInstance(activity).putBoolean("update_show", false);
        EventBus.getDefault().post(new UpdateStateInfo("1"));
    }
}
