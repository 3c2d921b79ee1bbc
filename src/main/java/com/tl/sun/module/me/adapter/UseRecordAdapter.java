/*
 * Binds usage records to item_use_record rows, showing each session's start time and its duration.
 */
package com.tl.sun.module.me.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.UseRecordEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class UseRecordAdapter extends BaseQuickAdapter<UseRecordEntity, BaseViewHolder> {
    public UseRecordAdapter(List<UseRecordEntity> datas) {
        super(R.layout.item_use_record, datas);
    }

    @Override
    protected final void convert(BaseViewHolder helper, UseRecordEntity entity) {
        // startTime is in seconds and is multiplied by 1000L before formatting, e.g. 60 becomes
        // 60000 ms; the duration is shown as returned, without conversion.
        helper.setText(R.id.tv_use_time, TimeUtils.millis2String(entity.getStartTime() * 1000L,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())))
                .setText(R.id.tv_use_duration, entity.getAcctsessiontime());
    }
}
