package com.tl.sun.module.main;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.module.UIHelper;

import java.util.List;

/**
 * Handles the ad list requested with type "index".
 */
final class MainActivity$4 extends ApiCallback<BaseResponse<List<AdSEntity>>> {
    final MainActivity activity;

    MainActivity$4(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSucc(BaseResponse<List<AdSEntity>> obj) {
        List list = (List) ((BaseResponse) obj).data;
        if (ObjectUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                AdSEntity adSEntity = (AdSEntity) list.get(i);
                // Only the first entry with place 24 opens a dialog, and later ones are ignored.
                // An empty or null list shows nothing.
                if (adSEntity.getPlace() == 24) {
                    UIHelper.showActiveDialog(activity, adSEntity);
                    return;
                }
            }
        }
    }
}
