/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.BaseQuickAdapter): a
 * RecyclerView adapter over a list that inflates one row layout and lets the subclass bind each
 * row. The app calls it under the real names (convert, setNewData, getView...) and under the
 * one-letter names of an obfuscated build: a(holder, item) = convert, a(List) = setNewData,
 * a() and b() = getData, field b = the context.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private final int layoutResId;
    private List<T> data;

    /** The context of the RecyclerView the rows are made for (mContext in the library). */
    protected Context b;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /** Binds one row. Subclasses override this or its one-letter twin {@link #a(BaseViewHolder, Object)}. */
    protected void convert(K helper, T item) {
        a(helper, item);
    }

    /** convert under its obfuscated name. */
    protected void a(K helper, T item) {
    }

    /** Replaces the list (the list itself is kept, not copied) and redraws. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** setNewData under its obfuscated name. */
    public void a(List<T> data) {
        setNewData(data);
    }

    /** setNewData as the app's "me" screens call it. */
    public void setData(List<T> data) {
        setNewData(data);
    }

    /** getData under its obfuscated name (new version). */
    public List<T> a() {
        return data;
    }

    /** getData under its obfuscated name (old version). */
    public List<T> b() {
        return data;
    }

    /** The layout inflated for rows of this view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        b = recyclerView.getContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        b = parent.getContext();
        View view = LayoutInflater.from(b).inflate(getLayoutId(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
