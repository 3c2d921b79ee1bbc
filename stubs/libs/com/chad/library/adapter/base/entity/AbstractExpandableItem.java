/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity
 * .AbstractExpandableItem): a list item that holds sub items, which a BaseMultiItemQuickAdapter
 * shows below it when expanded (the app's message list: a message holding its detail item).
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public boolean hasSubItem() {
        return subItems != null && !subItems.isEmpty();
    }

    /** The sub item at {@code position}, or null when there is none there. */
    public T getSubItem(int position) {
        if (subItems == null || position < 0 || position >= subItems.size()) {
            return null;
        }
        return subItems.get(position);
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }
}
