/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity
 * .MultiItemEntity): a list item that says which row type it is, so a BaseMultiItemQuickAdapter
 * can pick its layout.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
