/*
 * Stand-in for SpringView (com.liaoinstan.springview.widget.SpringView): a pull-to-refresh
 * container around one content view (e.g. a RecyclerView). Pulling down when the content is at
 * its top shows the header; letting go past the header's height starts a refresh (listener
 * onRefresh()). Pulling up when the content is at its end shows the footer; letting go past its
 * height starts a load (listener onLoadmore()). The view then stays open, showing the loading
 * state, until onFinishFreshAndLoad() is called on it, when it springs back.
 */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseContainer;

public class SpringView extends FrameLayout {
    /** OVERLAP: the content slides over a header/footer that stays put; FOLLOW: they move together. */
    public enum Type {
        OVERLAP, FOLLOW
    }

    /** onRefresh: the user asked for a refresh; onLoadmore: the user asked for more. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;

    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private BaseContainer header;
    private BaseContainer footer;
    private final int touchSlop;

    /** Content offset in px: above 0 pulled down (header showing), below 0 pulled up (footer). */
    private float offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean draggingDown;
    private boolean refreshing;
    private boolean loading;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet is not read for the library's own attributes such as type, header and
     * footer. So type starts as OVERLAP, and a header or footer appears only through setHeader or
     * setFooter.
     */
    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type == null ? Type.OVERLAP : type;
        requestLayout();
        applyOffset();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseContainer header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            header.onStateChanged(BaseContainer.STATE_PULL, true);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        applyOffset();
    }

    public void setFooter(BaseContainer footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        if (footer != null) {
            footer.onStateChanged(BaseContainer.STATE_PULL, false);
            addView(footer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyOffset();
    }

    /** Ends a refresh or load: springs back and resets the header and footer. */
    public void onFinishFreshAndLoad() {
        refreshing = false;
        loading = false;
        animateTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canStartDrag(float dy) {
        if (refreshing || loading) {
            return false;
        }
        View content = content();
        if (dy > touchSlop && header != null) {
            return content == null || !content.canScrollVertically(-1);
        }
        if (dy < -touchSlop && footer != null) {
            return content == null || !content.canScrollVertically(1);
        }
        return false;
    }

    private void startDrag(float y) {
        dragging = true;
        draggingDown = y > downY;
        lastY = y;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getY() - downY)) {
                    startDrag(ev.getY());
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (canStartDrag(ev.getY() - downY)) {
                        startDrag(ev.getY());
                    }
                    return true;
                }
                float next = offset + (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                if (draggingDown) {
                    next = Math.max(0, Math.min(next, header.getDragLimitHeight() * 3f));
                } else {
                    next = Math.min(0, Math.max(next, -footer.getDragLimitHeight() * 3f));
                }
                offset = next;
                applyOffset();
                updateDragState();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void updateDragState() {
        if (offset > 0 && header != null) {
            header.onStateChanged(offset >= header.getDragLimitHeight()
                    ? BaseContainer.STATE_RELEASE : BaseContainer.STATE_PULL, true);
        } else if (offset < 0 && footer != null) {
            footer.onStateChanged(-offset >= footer.getDragLimitHeight()
                    ? BaseContainer.STATE_RELEASE : BaseContainer.STATE_PULL, false);
        }
    }

    private void release() {
        if (offset > 0 && header != null && offset >= header.getDragLimitHeight()) {
            refreshing = true;
            header.onStateChanged(BaseContainer.STATE_LOADING, true);
            animateTo(header.getDragLimitHeight());
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && footer != null && -offset >= footer.getDragLimitHeight()) {
            loading = true;
            footer.onStateChanged(BaseContainer.STATE_LOADING, false);
            animateTo(-footer.getDragLimitHeight());
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (offset == target) {
            onSettled();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
                if (animation.getAnimatedFraction() >= 1f) {
                    onSettled();
                }
            }
        });
        animator.start();
    }

    private void onSettled() {
        if (offset == 0 && !refreshing && !loading) {
            if (header != null) {
                header.onStateChanged(BaseContainer.STATE_PULL, true);
            }
            if (footer != null) {
                footer.onStateChanged(BaseContainer.STATE_PULL, false);
            }
        }
    }

    private void applyOffset() {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        boolean follow = type == Type.FOLLOW;
        if (header != null) {
            header.setTranslationY(follow ? offset : 0);
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            footer.setTranslationY(follow ? offset : 0);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (type == Type.FOLLOW) {
            // Header just above the top edge and footer just below the bottom edge, so they come
            // into view with the content.
            int width = right - left;
            int height = bottom - top;
            if (header != null) {
                int h = header.getMeasuredHeight();
                header.layout(0, -h, width, 0);
            }
            if (footer != null) {
                int h = footer.getMeasuredHeight();
                footer.layout(0, height, width, height + h);
            }
        }
    }
}
