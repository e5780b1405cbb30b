/*
 * start replaces any running pulse with one that scales the view to 105% and back each second,
 * forever; cancel stops it.
 */
package com.garmedex.armscomponent.commonres.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/** A gentle endless pulse that draws the eye to an ad's action block. */
public class AdAnimator {
    private ObjectAnimator animator;

    public void start(View view) {
        // Cancelling first means two starts never leave two animators running on the same view.
        cancel();
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
