/*
 * Stand-in for indexlib (com.mcxtzhang.indexlib.IndexBar.widget.IndexBar): a vertical bar of
 * index letters beside a list. Given the list's items it sorts them by index tag (in place, so
 * the adapter over the same list shows them grouped); touching a letter shows it in the hint
 * TextView and scrolls the list to the first item with that tag.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final List<String> ALL_INDEXES = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    private static final int PRESSED_BACKGROUND = 0x39000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> indexes = ALL_INDEXES;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text size, colour and pressed background are fixed here and the layout attributes are
        // not read. The library's IndexBar instead takes indexBarTextSize and
        // indexBarPressBackground from the layout.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The view that shows the touched letter while the bar is pressed. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: only the letters of the items given; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    /** The layout manager scrolled to the touched letter's first item. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** The list's items: sorted here by index tag, in place. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean left, BaseIndexPinyinBean right) {
                    return order(left.getBaseIndexTag()) - order(right.getBaseIndexTag());
                }
            });
        }
        updateIndexes();
        return this;
    }

    private static int order(String tag) {
        int index = ALL_INDEXES.indexOf(tag);
        return index < 0 ? ALL_INDEXES.size() : index;
    }

    private void updateIndexes() {
        if (needRealIndex && sourceDatas != null) {
            List<String> real = new ArrayList<>();
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (!real.contains(tag)) {
                    real.add(tag);
                }
            }
            indexes = real;
        } else {
            indexes = ALL_INDEXES;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (String index : indexes) {
            maxWidth = Math.max(maxWidth, paint.measureText(index));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float letterHeight = metrics.descent - metrics.ascent;
        int width = (int) (maxWidth + dp(12)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (letterHeight * 1.4f * indexes.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float gapHeight() {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        return indexes.isEmpty() ? 0 : available / (float) indexes.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = gapHeight();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2f;
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexes.get(i), x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(PRESSED_BACKGROUND);
                float gap = gapHeight();
                if (gap <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(index, indexes.size() - 1));
                if (index != pressedIndex) {
                    pressedIndex = index;
                    onIndexPressed(indexes.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                pressedIndex = -1;
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private void onIndexPressed(String index) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setVisibility(VISIBLE);
            pressedShowTextView.setText(index);
        }
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (index.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
