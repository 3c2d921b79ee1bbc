package com.tl.sun.module.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.logger.core.LogPrinter;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.model.entity.VerifiedStatuEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.language.CommSharedUtil;

/**
 * Handles the auth-status reply. It decides whether to show the verification dialog and records
 * the outcome in verified_status.
 */
final class MainActivity$3 extends ApiCallback<BaseResponse<VerifiedStatuEntity>> {
    final MainActivity activity;

    MainActivity$3(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSucc(BaseResponse<VerifiedStatuEntity> obj) {
        VerifiedStatuEntity verifiedStatuEntity = (VerifiedStatuEntity) ((BaseResponse) obj).data;
        String str = "";
        try {
            str = CommSharedUtil.getInstance(activity).getString("verified_show");
            // Dates are kept as "yyyy-MM-dd" strings, which sort in calendar order, so compareTo
            // acts as a date comparison.
            String timeStamp2Date = UIUtils.timeStamp2Date(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
            if (verifiedStatuEntity == null || verifiedStatuEntity.getData() == null) {
                if (verifiedStatuEntity != null) activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                CommSharedUtil.getInstance(activity).putString("verified_show", timeStamp2Date);
                CommSharedUtil.getInstance(activity).putString("verified_status", "false");
            } else if (TextUtils.equals(verifiedStatuEntity.getConstraint(), "true")) {
                if ((verifiedStatuEntity.getData().getPersonal() == null || verifiedStatuEntity.getData().getPersonal().getStatus() != 1) && (verifiedStatuEntity.getData().getCompany() == null || verifiedStatuEntity.getData().getCompany().getStatus() != 1)) {
                    activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                    UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                    CommSharedUtil.getInstance(activity).putString("verified_show", timeStamp2Date);
                    CommSharedUtil.getInstance(activity).putString("verified_status", "false");
                    return;
                }
                CommSharedUtil.getInstance(activity).putString("verified_status", "true");
            } else if ((ObjectUtils.isNotEmpty(str) && str.compareTo(timeStamp2Date) >= 0) || ((verifiedStatuEntity.getData().getPersonal() != null && verifiedStatuEntity.getData().getPersonal().getStatus() == 1) || (verifiedStatuEntity.getData().getCompany() != null && verifiedStatuEntity.getData().getCompany().getStatus() == 1))) {
                CommSharedUtil.getInstance(activity).putString("verified_status", "true");
            } else {
                // Showing the dialog stores today's date, so outside the constraint the prompt
                // appears at most once a day.
                activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                CommSharedUtil.getInstance(activity).putString("verified_show", timeStamp2Date);
                CommSharedUtil.getInstance(activity).putString("verified_status", "false");
            }
        } catch (Exception e) {
            // Any failure here is only logged, and whatever was already stored stays as it was.
            LogPrinter.error(e.getMessage());
        }
    }

    @Override
    public final void onFail(ApiException apiException) {
    }
}
