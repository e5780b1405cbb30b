/*
 * Tests the hexagon view in two ways. It renders the view into a bitmap and samples pixels, and it
 * reads the private animator field by reflection to watch that animator stop, restart, and pause
 * with the window. Native graphics mode makes draw paint real pixels that can be read back.
 */
package com.dranemex.module.clean.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleanHexagonSgViewTest {

    /** Number of tinted points on a ring of radius 150 px around the centre of a 600 px square. */
    private static int tintedPoints(View view) {
        // The ring is sampled at 12 points, 30 degrees apart. For example, 0 degrees gives (450,
        // 300) and 90 degrees gives (300, 450). A point counts as tinted when its alpha is above
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int tinted = 0;
        for (int degrees = 0; degrees < 360; degrees += 30) {
            double angle = Math.toRadians(degrees);
            int x = (int) (300 + 150 * Math.cos(angle));
            int y = (int) (300 + 150 * Math.sin(angle));
            if (Color.alpha(bitmap.getPixel(x, y)) > 0) {
                tinted++;
            }
        }
        return tinted;
    }

    @Test
    public void drawsHexagonsOnlyAfterLayout() {
        CleanHexagonSgView view = new CleanHexagonSgView(RuntimeEnvironment.getApplication());
        // Before layout the view has zero width and height, so no sampled point can be painted.
        assertEquals(0, tintedPoints(view));

        view.layout(0, 0, 600, 600);
        // After a 600 by 600 layout, at least half of the twelve samples must carry paint.
        assertTrue(tintedPoints(view) >= 6);
    }

    /** Robolectric ends animators on the first frame, so the test looks at the animator itself. */
    @Test
    public void animationStopsAndRestarts() {
        CleanHexagonSgView view = new CleanHexagonSgView(RuntimeEnvironment.getApplication());
        // There is no getter, so the field is read by name, and that name must match the view's
        // field.
        ValueAnimator first = ReflectionHelpers.getField(view, "animator");
        assertTrue(first.isRunning());

        view.stopAnimation();
        assertFalse(first.isRunning());

        // The activity's content frame is a window-attached parent that the view can be added to
        // and removed from.
        FrameLayout root = Robolectric.buildActivity(Activity.class).setup().get().findViewById(android.R.id.content);
        view.restartAnimation();
        ValueAnimator second = ReflectionHelpers.getField(view, "animator");
        assertTrue(second.isRunning());
        // Right after the restart, the new animator reports 270 as its current value.
        assertEquals(270, second.getAnimatedValue());
        // out of its window the animation pauses, and it goes on when the view is back
        root.addView(view);
        // Detaching from the window is what pauses the animator, and attaching again resumes that
        // same object rather than creating a new one.
        root.removeView(view);
        assertTrue(second.isPaused());
        root.addView(view);
        assertFalse(second.isPaused());
        assertTrue(second.isRunning());
    }
}
