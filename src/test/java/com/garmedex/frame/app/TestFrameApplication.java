/*
 * Does its test setup ahead of CommonApplication.onCreate; an IOException from the backend start
 * stops the application with IllegalStateException.
 */
package com.garmedex.frame.app;

import android.net.Uri;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.IOException;

import backend.BackendServer;

/**
 * The application under Robolectric: starts the backend stand-in where the app's setting points,
 * and seeds ARouter's route cache before the app starts it.
 */
public class TestFrameApplication extends CommonApplication {
    @Override
    public void onCreate() {
        try {
            BackendServer.start(Uri.parse(getString(R.string.frame_base_url)).getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Kept ahead of super.onCreate() so the cache is written before ARouter starts.
        ARouterRobolectric.seedRouteCache(this);
        super.onCreate();
    }
}
