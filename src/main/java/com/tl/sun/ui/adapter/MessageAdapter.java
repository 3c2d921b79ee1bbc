/*
 * Renders a flat list in which title rows (Level0Item) and their messages (ChildMsg) sit side by
 * side. The base adapter's expand and collapse insert or remove the child rows of a title. A child
 * row finds its title by scanning the data, so the read event can say which message of which title
 * was opened.
 */
package com.tl.sun.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tl.sun.R;
import com.tl.sun.event.ItemReadEvent;
import com.tl.sun.model.ChildMsg;
import com.tl.sun.model.Level0Item;
import com.tl.sun.ui.activity.SystemMsgDescActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * System messages: a title row (unread ones marked) that expands to the message text; tapping the
 * text marks the message read (ItemReadEvent) and opens it on SystemMsgDescActivity.
 */
public class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public MessageAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item's getItemType must return one of these two types, or the base adapter has no
        // layout for it.
        addItemType(Level0Item.TYPE, R.layout.item_system_msg);
        addItemType(ChildMsg.TYPE, R.layout.item_system_msg_child);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof Level0Item) {
            final Level0Item level0Item = (Level0Item) item;
            helper.setText(R.id.tv_msg_title, level0Item.getTitle())
                    .setText(R.id.tv_msg_date, level0Item.getSend_date());
            TextView unread = helper.getView(R.id.tv_msg_unread);
            // Only a readFlag of "1" hides the unread mark; null or any other value shows it.
            unread.setVisibility("1".equals(level0Item.getReadFlag()) ? View.GONE : View.VISIBLE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, because expanding or collapsing other
                    // titles shifts rows after this holder was bound.
                    int position = helper.getAdapterPosition();
                    if (level0Item.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                }
            });
        } else {
            final ChildMsg childMsg = (ChildMsg) item;
            helper.setText(R.id.tv_msg_content, childMsg.getContent());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A child with no title in the data still opens its detail screen, but no read
                    // event is posted.
                    Level0Item parent = parentOf(childMsg);
                    if (parent != null) {
                        // The index is the message's place among its title's sub-items, not its
                        // adapter position; indexOf uses equals and gives the first match.
                        EventBus.getDefault().post(new ItemReadEvent(parent, parent.getSubItems().indexOf(childMsg)));
                    }
                    Intent intent = new Intent(v.getContext(), SystemMsgDescActivity.class);
                    intent.putExtra("SystemMsgDescActivity", childMsg);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * Scans every row in order and returns the first title whose sub-items contain the message, or
     * null if none does.
     */
    private Level0Item parentOf(ChildMsg childMsg) {
        for (MultiItemEntity row : getData()) {
            if (row instanceof Level0Item && ((Level0Item) row).hasSubItem()
                    && ((Level0Item) row).getSubItems().contains(childMsg)) {
                return (Level0Item) row;
            }
        }
        return null;
    }
}
