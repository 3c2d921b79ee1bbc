/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.listener
 * .OnItemClickListener): added with RecyclerView.addOnItemTouchListener, it watches taps on the
 * list and reports which row (or which registered child view of a row) was tapped. As in the
 * library (where these come from SimpleClickListener), onItemClick by default calls
 * onSimpleItemClick; onItemChildClick is separate.
 * A tap on a view that the row registered (BaseViewHolder.addOnClickListener) is a child click
 * with that view; any other tap on a row is an item click with the row's root view.
 */
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    return dispatchTap(event);
                }
            });
        }
        // Only watches: the rows and the list still get every event.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private boolean dispatchTap(MotionEvent event) {
        RecyclerView rv = recyclerView;
        View row = rv.findChildViewUnder(event.getX(), event.getY());
        if (row == null) {
            return false;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        BaseQuickAdapter adapter = rv.getAdapter() instanceof BaseQuickAdapter
                ? (BaseQuickAdapter) rv.getAdapter() : null;
        if (holder instanceof BaseViewHolder) {
            View hit = null;
            long hitArea = Long.MAX_VALUE;
            for (View child : ((BaseViewHolder) holder).getChildClickViews()) {
                if (!child.isShown()) {
                    continue;
                }
                float[] origin = originIn(child, rv);
                if (origin == null) {
                    continue;
                }
                float x = event.getX() - origin[0];
                float y = event.getY() - origin[1];
                long area = (long) child.getWidth() * child.getHeight();
                if (x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight() && area < hitArea) {
                    hit = child;
                    hitArea = area;
                }
            }
            if (hit != null) {
                onItemChildClick(adapter, hit, position);
                return true;
            }
        }
        onItemClick(adapter, row, position);
        return true;
    }

    /** Top-left corner of {@code view} in {@code ancestor}'s coordinates, or null if not inside it. */
    private static float[] originIn(View view, View ancestor) {
        float x = 0;
        float y = 0;
        View current = view;
        while (current != ancestor) {
            x += current.getLeft() + current.getTranslationX();
            y += current.getTop() + current.getTranslationY();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return null;
            }
            current = (View) parent;
            if (current != ancestor) {
                x -= current.getScrollX();
                y -= current.getScrollY();
            }
        }
        return new float[]{x, y};
    }
}
