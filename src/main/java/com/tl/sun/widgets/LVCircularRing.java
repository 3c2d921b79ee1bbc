/*
 * A spinning loading ring. onMeasure takes the smaller side as the diameter, and onDraw paints a
 * faint full circle with a blue 100-degree arc on top. A repeating ValueAnimator moves the arc's
 * start angle. The arc stays at angle 0 until startAnimation is called. The paint is built once in
 * the constructor and reused on every draw.
 */
package com.tl.sun.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义view  画圆
 */
public class LVCircularRing extends View {

	public static ChangeQuickRedirect changeQuickRedirect;

	private Paint paint;
	private float diameter = 0;// 圆的直径
	private float inset = 0;// 直径的偏移量

	private float startAngle = 0;

	public LVCircularRing(Context context) {
		this(context, null);
	}

	public LVCircularRing(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LVCircularRing(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initPaint();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 1491)) {
			PatchProxy.accessDispatchVoid(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 1491);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 取测量宽高中较小的一个作为直径
		if (this.getMeasuredWidth() > this.getMeasuredHeight()) {
			diameter = this.getMeasuredHeight();
		} else {
			diameter = this.getMeasuredWidth();
		}
		// The 5px inset keeps the 8px stroke, which reaches 4px to each side of the path, inside
		// the view bounds.
		inset = 5;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, 1492)) {
			PatchProxy.accessDispatchVoid(new Object[]{canvas}, this, changeQuickRedirect, false, 1492);
			return;
		}
		super.onDraw(canvas);

		// 画一个透明的大圆
		paint.setColor(Color.argb(100, 255, 255, 255));
		// Circle and arc are anchored in the top-left square of the view. For a 200x100 view the
		// diameter is 100, so the circle is centred at (50,50) with radius 45 and the right half
		// of the view stays empty.
		canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - inset, paint);
		// 在灰色圆的上面画一个带有颜色的弧
		paint.setColor(Color.BLUE);
		RectF r = new RectF(inset, inset, diameter - inset, diameter - inset);
		// The sweep is fixed at 100 degrees, and with useCenter false only the arc's stroke is
		// drawn, with no wedge back to the centre.
		canvas.drawArc(r, startAngle, 100, false, paint);

	}
	/**
	 * 功能：对paint进行初始化<br/>
	 */
	private void initPaint() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1493)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1493);
			return;
		}
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);// 空心
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(8f);
	}

	ValueAnimator animator;// 定义一ValueAnimator动画

	/**
	 * 功能：开始动画<br/>
	 */
	public void startAnimation() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1494)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1494);
			return;
		}
		// Stopping first matters because createAnimator overwrites the field, and an old animator
		// left running would keep changing startAngle as well.
		this.stopAnimation();// 在开始动画前，先停止
		this.createAnimator(0, 1, 1000);
	}

	/**
	 * 功能：停止动画<br/>
	 */
	public void stopAnimation() {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1495)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 1495);
			return;
		}
		if (animator != null) {
			this.clearAnimation();
			animator.setRepeatCount(1);
			// startAngle is not reset, so the arc stays drawn at whatever angle it had when
			// cancelled.
			animator.cancel();
			animator.end();
		}
	}

	/**
	 * 功能：创建动画<br/>
	 */
	private ValueAnimator createAnimator(float from, float to, long time) {
		if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{from, to, time}, this, changeQuickRedirect, false, 1496)) {
			return (ValueAnimator) PatchProxy.accessDispatch(new Object[]{from, to, time}, this, changeQuickRedirect, false, 1496);
		}
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(time);
		animator.setInterpolator(new LinearInterpolator());
		// Running 0 to 1 linearly over 1000 ms with infinite restarts gives one full turn per
		// second: a value of 0.25 maps to startAngle 90.
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setRepeatMode(ValueAnimator.RESTART);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animator) {
				float value = (Float) animator.getAnimatedValue();
				startAngle = 360 * value;
				invalidate();// 不停的重绘View
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		if (!animator.isRunning()) {
			animator.start();
		}

		return animator;
	}
}
