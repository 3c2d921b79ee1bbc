/*
 * Draws a horizontal progress bar from 0 to 100 and, over the bar the superclass draws, the
 * current progress as centred white text such as "42%". setProgress forces a redraw so the text
 * follows each update.
 */
package com.tl.sun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download bar of the update dialog: a horizontal bar from 0 to 100 with the percentage
 * written in its middle.
 */
public class UpdataAPPProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UpdataAPPProgressBar(Context context) {
        this(context, null);
    }

    public UpdataAPPProgressBar(Context context, AttributeSet attrs) {
        // The horizontal style is passed as defStyleAttr, so the bar is horizontal even when the
        // layout gives no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setIndeterminate(false);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp turned into pixels with scaledDensity, so the text follows the user's font size.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline that centres the text: ascent is negative, so this moves it down from the
        // middle; e.g. height 40, ascent -11 and descent 3 give 20 + 4 = 24.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getProgress() + "%", getWidth() / 2f, y, textPaint);
    }
}
