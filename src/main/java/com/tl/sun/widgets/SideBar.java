/*
 * A vertical A–Z index strip. onDraw spreads the 27 entries of letters evenly down the view and
 * highlights the selected one. Touch handling maps the finger's y to an entry and reports changes
 * to the listener and an optional overlay TextView. setChoicePosition selects an entry from code.
 * selectedIndex is the state shared by drawing and both ways of selecting.
 */
package com.tl.sun.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class SideBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView textView;

    /**
     * Shared by every SideBar; its length sets both the row height and the touch mapping.
     */
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private int selectedIndex = -1;
    private Paint paint = new Paint();
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    protected void onDraw(Canvas canvas) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 1513)) {
            PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 1513);
            return;
        }
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540px-high view gives 20px rows, and letter i has its baseline at
        // 20*(i+1); any leftover pixels stay empty at the bottom.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(125, 125, 125));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            float x = width / 2 - paint.measureText(letters[i]) / 2;
            float y = singleHeight * i + singleHeight;
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setFakeBoldText(true);
                Paint mFocusPaint = new Paint();
                mFocusPaint.setColor(Color.parseColor("#ed7e00"));
                // With 20px rows, the highlight for row i spans x 6 to 26 and y 20i+5 to 20i+25,
                // with corner radii of 20. Its horizontal position depends only on row height, not
                // on view width.
                Rect mRect = new Rect(singleHeight/3, singleHeight * i + singleHeight/4, singleHeight*4/3,
                        (i + 1) * singleHeight + singleHeight/4);
                RectF mRectF = new RectF(mRect);
                canvas.drawRoundRect(mRectF, singleHeight, singleHeight, mFocusPaint);
            }
            canvas.drawText(letters[i], x, y, paint);
            // reset clears the white colour and fake bold set for the selected letter, which is
            // why the style is set again at the top of each pass.
            paint.reset();
        }
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 1514)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 1514);
        }
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelectedIndex = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps y to a row by proportion: y=100 in a 540px view gives 100/540*27 = 5, the letter E.
        // The cast truncates toward zero, so a y just above the top (-10 gives -0.5) still becomes
        // row 0.
        final int letterIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            // Lifting the finger only hides the overlay; selectedIndex and the background stay, so
            // the last letter remains highlighted.
            case MotionEvent.ACTION_UP:
                if (null != textView) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                // Moves within the same row send nothing, so the listener hears each letter once
                // per entry; rows past 26, from dragging below the strip, are ignored.
                if (oldSelectedIndex != letterIndex) {
                    if (letterIndex >= 0 && letterIndex < letters.length) {
                        if (listener != null) {
                            listener.onLetterChanged(letters[letterIndex]);
                        }
                        if (null != textView) {
                            textView.setText(letters[letterIndex]);
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = letterIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture, including moves off the strip,
        // coming to this view.
        return true;
    }

    public void setChoicePosition(String choice) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{choice}, this, changeQuickRedirect, false, 1515)) {
            PatchProxy.accessDispatchVoid(new Object[]{choice}, this, changeQuickRedirect, false, 1515);
            return;
        }
        // A choice that matches no letter, null included, falls back to 0 and highlights #.
        int back = 0;
        for (int i = 0; i < letters.length; i++) {
            if (letters[i].equals(choice)) {
                back = i;
                break;
            }
        }
        selectedIndex = back;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String s);
    }


}
