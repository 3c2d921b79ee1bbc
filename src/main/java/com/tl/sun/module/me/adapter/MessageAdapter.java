/*
 * Binds messages to item_message rows, showing the send time as a formatted date and the message
 * text.
 */
package com.tl.sun.module.me.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.MessageEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class MessageAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    public MessageAdapter(List<MessageEntity> datas) {
        super(R.layout.item_message, datas);
    }

    @Override
    protected final void convert(BaseViewHolder helper, MessageEntity entity) {
        // sendDate is a string of seconds; Long.valueOf parses it (throwing NumberFormatException
        // on non-numeric text) and the product is computed as a long, e.g. "60" gives 60000 ms.
        helper.setText(R.id.tv_message_time, TimeUtils.millis2String(Long.valueOf(entity.getSendDate()) * 1000,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())))
                .setText(R.id.tv_message_content, entity.getContent());
    }
}
