package com.tl.sun.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.ExceedUserEnetity;

import java.util.List;

/**
 * The logged-in terminals of the account. Of type "2" (the terminal screen) each row has a button
 * that signs the terminal out (an item-child click).
 */
public class OnlineUserAdapter extends BaseQuickAdapter<ExceedUserEnetity, BaseViewHolder> {
    private final String type;

    public OnlineUserAdapter(List<ExceedUserEnetity> data, String type) {
        super(R.layout.item_terminal, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExceedUserEnetity item) {
        helper.setText(R.id.tv_terminal_name, item.getUsername());
        helper.setText(R.id.tv_terminal_session, item.getSession_id());
        helper.getView(R.id.tv_terminal_kick).setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
        helper.addOnClickListener(R.id.tv_terminal_kick);
    }
}
