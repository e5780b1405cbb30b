package com.garmedex.armscomponent.commonres.utils;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;

/** Plays the Lottie animations kept in the assets. */
public class LottieHelper {

    /** Plays the asset's animation from its start in the view. */
    public static void play(Activity activity, LottieAnimationView view, String assetName) {
        if (activity.isFinishing() || view == null) {
            return;
        }
        view.setAnimation(assetName);
        view.playAnimation();
    }
}
