/*
 * A mutable record per seat: the code is fixed at creation, while the state and the configuration
 * start as 0 and null until set.
 */
package com.garmedex.frame.app.splash;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** Where one splash ad seat stands: 2 failed, 4 shown. */
public class SplashAdState {
    public final String adCode;
    public int adState;
    public AdControllerInfo adInfo;

    public SplashAdState(String adCode) {
        this.adCode = adCode;
    }
}
