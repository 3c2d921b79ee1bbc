/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base
 * .BaseMultiItemQuickAdapter): a BaseQuickAdapter whose rows have several types
 * (MultiItemEntity items, one layout per type), with expand/collapse of AbstractExpandableItem
 * rows: expanding puts the item's sub items into the list right below it, collapsing takes them
 * out again.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Shows the sub items of the expandable item at {@code position}; returns how many were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        List<T> data = getData();
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) data.get(position);
        if (item.isExpanded() || !item.hasSubItem()) {
            return 0;
        }
        List<T> subItems = item.getSubItems();
        data.addAll(position + 1, subItems);
        item.setExpanded(true);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /** Hides the sub items of the expanded item at {@code position}; returns how many were removed. */
    @SuppressWarnings("unchecked")
    public int collapse(int position) {
        List<T> data = getData();
        if (position < 0 || position >= data.size() || !(data.get(position) instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<T> item = (AbstractExpandableItem<T>) data.get(position);
        if (!item.isExpanded()) {
            return 0;
        }
        int count = 0;
        if (item.hasSubItem()) {
            for (T sub : item.getSubItems()) {
                int index = data.indexOf(sub);
                if (index > position) {
                    data.remove(index);
                    count++;
                }
            }
        }
        item.setExpanded(false);
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }
}
