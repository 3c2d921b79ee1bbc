package com.tl.sun.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.LineEntity;
import com.tl.sun.model.NewLineMode;
import com.tl.sun.ui.activity.LineActivity;

import java.util.List;

/**
 * Rows of lines: the cities that have lines (LineFragment; a picked city shows a button that opens
 * its servers on LineActivity) or the servers of one city (LineActivity). Of type "1" (all lines)
 * a city row also names its province.
 */
public class LineAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    private String type;

    @SuppressWarnings("unchecked")
    public LineAdapter(List<?> data) {
        super(R.layout.item_line_city, (List<Object>) data);
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        View enter = helper.getView(R.id.tv_line_enter);
        if (item instanceof NewLineMode.RetDataBean) {
            final NewLineMode.RetDataBean city = (NewLineMode.RetDataBean) item;
            helper.setText(R.id.tv_line_name, "1".equals(type) ? city.getProvince() + " " + city.getCity() : city.getCity());
            helper.itemView.setSelected(city.isShow());
            enter.setVisibility(city.isShow() ? View.VISIBLE : View.GONE);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), LineActivity.class);
                    intent.putExtra("province", city.getProvince());
                    intent.putExtra("city", city.getCity());
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            LineEntity line = (LineEntity) item;
            helper.setText(R.id.tv_line_name, line.getIp());
            enter.setVisibility(View.GONE);
        }
    }
}
