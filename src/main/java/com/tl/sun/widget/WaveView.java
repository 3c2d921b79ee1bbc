/*
 * Draws circles centred in the view that grow and fade. start runs a self-reposting Runnable that
 * records one start time every speed ms. onDraw turns each start time's age over duration into a
 * radius and an alpha, drops circles that have reached full age, and keeps redrawing while any
 * remain. Detaching stops new circles.
 */
package com.tl.sun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripples around the connect button: every speed ms a circle starts at initialRadius and grows to
 * maxRadius (px) in duration ms, fading out as it grows.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Start times of live circles, in ms, oldest first.
     */
    private final List<Long> circleStarts = new ArrayList<>();
    private float initialRadius;
    private float maxRadius = 100;
    private long duration = 2000;
    private int speed = 500;
    private boolean running;
    /**
     * Lets newCircle skip a call that comes less than speed ms after the last circle.
     */
    private long lastCreated;

    private final Runnable createCircle = new Runnable() {
        @Override
        public void run() {
            if (running) {
                newCircle();
                postDelayed(this, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start() {
        if (!running) {
            running = true;
            // Makes the first circle at once; newCircle calls invalidate, so start belongs on the
            // UI thread.
            createCircle.run();
        }
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        if (now - lastCreated < speed) {
            return;
        }
        circleStarts.add(now);
        lastCreated = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // The alpha from setColor is the level each circle fades down from, and it is restored
        // after each circle.
        int baseAlpha = paint.getAlpha();
        Iterator<Long> iterator = circleStarts.iterator();
        while (iterator.hasNext()) {
            // With the defaults (duration 2000, radii 0 to 100), a circle 500 ms old has fraction
            // 0.25, radius 25 px and 75% of the base alpha.
            float fraction = (now - iterator.next()) / (float) duration;
            if (fraction >= 1f) {
                iterator.remove();
                continue;
            }
            float radius = initialRadius + (maxRadius - initialRadius) * fraction;
            paint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setAlpha(baseAlpha);
        }
        if (!circleStarts.isEmpty()) {
            // Reposts only while circles remain, so redrawing ends by itself once the last circle
            // has aged out.
            postInvalidateDelayed(16);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(createCircle);
    }
}
