/*
 * Draws two concentric filled hexagons, 200dp and 160dp from centre to corner, each shaded by a
 * sweep gradient that fades from translucent white to transparent. A looping ValueAnimator turns
 * the gradients so the light appears to spin. The animator starts from the constructor through
 * initPaints. Each update stores the angle and posts a redraw, and onDraw rebuilds both shaders at
 * that angle around the centre computed in onSizeChanged. Attaching to a window resumes the
 * animator and detaching pauses it. Until the first size change the paths are null and nothing is
 * painted.
 */
package com.dranemex.module.clean.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dranemex.module.clean.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;

public class CleanHexagonSgView extends View {

    private Paint paintOuter;

    private Paint paintInner;

    private Path outerPath;

    private Path innerPath;

    private ValueAnimator animator;

    /**
     * With no positions given, the five stops sit at 0, 0.25, 0.5, 0.75 and 1 of a turn. The
     * colour therefore fades over the first three quarters and stays fully transparent over the
     * last quarter. The colours are resolved once per instance from the application context.
     */
    int[] outerColors = new int[]{CommonApplication.getAppContext().getResources().getColor(R.color.alpha_25_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.alpha_20_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.alpha_05_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.public_transparent),
            CommonApplication.getAppContext().getResources().getColor(R.color.public_transparent)
    };
    int[] innerColors = new int[]{CommonApplication.getAppContext().getResources().getColor(R.color.alpha_20_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.alpha_15_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.alpha_05_white),
            CommonApplication.getAppContext().getResources().getColor(R.color.public_transparent),
            CommonApplication.getAppContext().getResources().getColor(R.color.public_transparent)
    };

    /**
     * Stays 0 until onSizeChanged runs; both the paths and the gradients are built around this
     * point.
     */
    int centerX;
    int centerY;
    /**
     * Gradient rotation in degrees, overwritten by each animator update.
     */
    int rotationAngle = 0;

    public CleanHexagonSgView(Context context) {
        super(context);
        initPaints();
    }

    public CleanHexagonSgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
    }

    public CleanHexagonSgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private SweepGradient createSweepGradient(int[] colors) {
        SweepGradient gradient = new SweepGradient(centerX, centerY, colors, null);

        // 应用当前旋转角度到渐变
        Matrix matrix = new Matrix();
        // Rotating the shader's local matrix about the centre moves where the sweep starts,
        // without rebuilding the hexagon paths.
        matrix.setRotate(rotationAngle, centerX, centerY);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }


    /**
     * Builds a pointy-top hexagon with circumradius size, going top, upper-left, lower-left,
     * bottom, lower-right, upper-right. For size 200 the side vertices sit about 173 px left or
     * right of centre and 100 px above or below it. x3 equals x2, and x1 serves both right-hand
     * vertices.
     */
    private Path createHexagonPath(int centerX, int centerY, float size) {
        Path path = new Path();

        double angle = Math.PI / 3; // 每个角度为60度（π/3）
        float x1 = (float) (centerX + size * Math.sin(angle));
        float x2 = (float) (centerX - size * Math.sin(angle));
        float y2 = (float) (centerY - size * Math.cos(angle));
        float x3 = (float) (centerX - size * Math.sin(angle));
        float y3 = (float) (centerY + size * Math.cos(angle));

        path.moveTo(centerX, centerY - size);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(centerX, centerY + size);
        path.lineTo(x1, y3);
        path.lineTo(x1, y2);
        path.close();

        return path;
    }

    private void initPaints() {
        // 初始化画笔
        paintOuter = new Paint();
        paintOuter.setStyle(Paint.Style.FILL);

        paintInner = new Paint();
        paintInner.setStyle(Paint.Style.FILL);

        // 开始旋转动画
        startAnimation();
    }

    private void startAnimation() {
        // Counting from 270 down to -90 covers one full reverse turn every 2 s. Because 270 and
        // -90 are the same angle, RESTART wraps around without a visible jump.
        animator = ValueAnimator.ofInt(270, -90);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (int) animation.getAnimatedValue();
                // postInvalidate only schedules a redraw, so the update listener does not draw
                // directly.
                postInvalidate();
            }
        });
        animator.start();
    }

    /**
     * 重新启动动画
     */
    public void restartAnimation() {
        stopAnimation();
        startAnimation();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /** The animation pauses while the view is out of a window and goes on when it is back. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制六边形
        paintOuter.setShader(createSweepGradient(outerColors));
        paintInner.setShader(createSweepGradient(innerColors));

        // The paths are null before the first size change, so the view stays blank until it is
        // laid out.
        if (paintOuter != null && outerPath != null) {
            canvas.drawPath(outerPath, paintOuter);
        }
        if (paintInner != null && innerPath != null) {
            canvas.drawPath(innerPath, paintInner);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 确定六边形的中心和大小
        centerX = (getRight() - getLeft()) / 2;
        centerY = (getBottom() - getTop()) / 2;
        // The radii are fixed in dp and do not depend on w or h.
        int hexagonSize = DisplayUtil.dip2px(CommonApplication.getAppContext(), 200f);
        int hexagonSizeInner = DisplayUtil.dip2px(CommonApplication.getAppContext(), 160f);
        outerPath = createHexagonPath(centerX, centerY, hexagonSize);
        innerPath = createHexagonPath(centerX, centerY, hexagonSizeInner);
    }
}
