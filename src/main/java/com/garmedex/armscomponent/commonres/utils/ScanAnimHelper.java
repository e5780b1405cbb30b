/*
 * A thin wrapper whose two methods call the inherited start and cancel, so one helper runs at most
 * one pulse at a time.
 */
package com.garmedex.armscomponent.commonres.utils;

import android.view.View;

import com.garmedex.armscomponent.commonres.anim.AdAnimator;

/** Pulses a button to invite a tap: the same pulse as the ad animator's. */
public class ScanAnimHelper extends AdAnimator {

    public void startAnim(View view) {
        start(view);
    }

    public void stopAnim() {
        cancel();
    }
}
