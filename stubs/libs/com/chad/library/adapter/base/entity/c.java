/*
 * Stand-in for BaseRecyclerViewAdapterHelper's multi-item entity (MultiItemEntity), under the
 * one-letter name the app calls it by (com.chad.library.adapter.base.entity.c): a list item that
 * says which row type it is, so a BaseMultiItemQuickAdapter can pick its layout.
 */
package com.chad.library.adapter.base.entity;

public interface c {
    int getItemType();
}
