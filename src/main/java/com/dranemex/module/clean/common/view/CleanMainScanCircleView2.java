/*
 * Draws one arc from the top whose sweep follows a repeating 0 to 360 animator. Each frame stores
 * the angle and invalidates the view. The start, stop, reset and finish methods only drive the
 * animator and the angle, so the caller decides when each one runs.
 */
package com.dranemex.module.clean.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A ring that turns while a scan runs, in the colour of the page's button style (0, 1, 2). */
public class CleanMainScanCircleView2 extends View {
    /**
     * setColor indexes this array; any index other than 0, 1 or 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {Color.rgb(0xFF, 0xB0, 0x20), Color.rgb(0xFF, 0x43, 0x59), Color.rgb(0x2E, 0xC7, 0x6A)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
    private float angle;

    public CleanMainScanCircleView2(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        // One turn lasts 1.5 s and repeats until the animator is cancelled.
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void setColor(int color) {
        paint.setColor(COLORS[color]);
        invalidate();
    }

    public void resetAnimation() {
        animator.cancel();
        // Sets the angle without invalidate, so the old arc stays on screen until the next draw.
        angle = 0;
    }

    public void startAnimation() {
        animator.start();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    /** Stops with the ring closed. */
    public void finishAnimation() {
        animator.cancel();
        // 360 draws a closed circle.
        angle = 360;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // Insets the oval by the 8 px stroke width so the stroke stays inside the view. A start of
        // -90 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, angle, false, paint);
    }
}
