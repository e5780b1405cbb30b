/*
 * Only forwards the Application to PicSplashViewModel, so all behaviour is inherited unchanged.
 */
package com.garmedex.frame.app.mvvm.gui.clean;

import android.app.Application;

import androidx.annotation.NonNull;

import com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashViewModel;

/** The clean splash runs the same ad flow as the pic splash. */
public class CleanSplashViewModel extends PicSplashViewModel {

    public CleanSplashViewModel(@NonNull Application application) {
        super(application);
    }
}
