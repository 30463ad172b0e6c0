/*
 * Draws expanding, fading ripples behind the layout's children. One infinite, linear ValueAnimator
 * moves progress from 0 to 1 every 3 seconds and triggers a redraw on each tick. onDraw derives
 * the phase of each ripple from that single value. A second start or stop call does nothing, and
 * detaching the view from its window stops the animation.
 */
package com.talvator.smart.widget.contact;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.talvator.smart.R;

/**
 * 声波配网时的水波纹动画
 * Draws RIPPLE_COUNT circles that grow from the centre to the edge and fade out, evenly spaced in
 * time, behind whatever child views the layout holds.
 */
public class RippleLayout extends RelativeLayout {

    /**
     * Number of ripples on screen at once. Their phases are spread evenly, 1/RIPPLE_COUNT apart.
     */
    private static final int RIPPLE_COUNT = 3;
    /**
     * Time in milliseconds for one ripple to grow from the centre to the edge.
     */
    private static final long RIPPLE_DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set while the animation runs, null otherwise.
     */
    private ValueAnimator animator;
    /**
     * 0 to 1, the phase of the first ripple.
     */
    private float progress = 0f;

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; clearing this flag makes onDraw run, so the circles
        // are drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.custom_main));
    }

    public void startRippleAnimation() {
        // A second start while running is ignored, so only one animator ever writes progress.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RIPPLE_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each frame stores the new value and invalidates, and onDraw reads it from the field.
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator == null) {
            return;
        }
        // Cancel stops the repeating updates. Clearing the field lets isRippleAnimationRunning
        // report false and lets a later start build a fresh animator.
        animator.cancel();
        animator = null;
        progress = 0f;
        // With animator null, onDraw returns early, so this redraw clears the circles at once.
        invalidate();
    }

    public boolean isRippleAnimationRunning() {
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Circles grow only to the nearer edge, so they stay within the view's shorter dimension.
        float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // Offsets the phases by 1/3: at progress 0.5 they are 0.5, 0.833 and 0.167 (1.167
            // wrapped by % 1f).
            float phase = (progress + (float) i / RIPPLE_COUNT) % 1f;
            // Opacity falls linearly from half of full (127) at the centre to 0 at the edge; for
            // example, phase 0.5 gives (int)(255 × 0.5 × 0.5) = 63.
            paint.setAlpha((int) (255 * (1f - phase) * 0.5f));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator, so it stops invalidating a view that is no longer
        // attached.
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
