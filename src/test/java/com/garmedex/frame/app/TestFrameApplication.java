package com.garmedex.frame.app;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** The application under Robolectric: seeds ARouter's route cache before the app starts it. */
public class TestFrameApplication extends CommonApplication {
    @Override
    public void onCreate() {
        ARouterRobolectric.seedRouteCache(this);
        super.onCreate();
    }
}
