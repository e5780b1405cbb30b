/*
 * Static helpers that do nothing when the view is null. The play methods also skip a finishing
 * activity, while pause and stop ignore both the activity and the asset name.
 */
package com.garmedex.armscomponent.commonres.utils;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

/** Plays the Lottie animations kept in the assets. */
public class LottieHelper {

    /** Plays the asset's animation from its start in the view. */
    public static void play(Activity activity, LottieAnimationView view, String assetName) {
        // activity must not be null here, unlike in playAnimation.
        if (activity.isFinishing() || view == null) {
            return;
        }
        view.setAnimation(assetName);
        view.playAnimation();
    }

    /** Plays the asset's animation from where it stands. */
    public static void playAnimation(Activity activity, LottieAnimationView view, String assetName) {
        if (activity == null || activity.isFinishing() || view == null) {
            return;
        }
        // An asset is loaded only into an empty view, so a view already holding an animation
        // resumes that one, whatever assetName says.
        if (view.getComposition() == null) {
            view.setAnimation(assetName);
        }
        view.resumeAnimation();
    }

    public static void pauseAnimation(Activity activity, LottieAnimationView view, String assetName) {
        if (view != null) {
            view.pauseAnimation();
        }
    }

    /** Stops the animation and hides nothing. */
    public static void stopAnimation(Activity activity, LottieAnimationView view, String assetName) {
        if (view != null) {
            view.cancelAnimation();
        }
    }
}
