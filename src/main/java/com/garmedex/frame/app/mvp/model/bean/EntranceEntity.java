/*
 * A Serializable holder for one entrance code, so it can travel as an Intent extra. The setter
 * returns this, so it can be built and passed in one expression.
 */
package com.garmedex.frame.app.mvp.model.bean;

import java.io.Serializable;

/** How a screen was entered: 1 from the launcher icon, 2 from the privacy-protocol page. */
public class EntranceEntity implements Serializable {
    private int jumpEntrance;

    public int getJumpEntrance() {
        return jumpEntrance;
    }

    public EntranceEntity setJumpEntrance(int jumpEntrance) {
        this.jumpEntrance = jumpEntrance;
        return this;
    }
}
