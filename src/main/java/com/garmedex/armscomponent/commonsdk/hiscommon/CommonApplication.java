package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

/**
 * The application: keeps the context every module reaches through {@link #getAppContext()},
 * the AppComponent the screens are set up with, and starts the router.
 */
public class CommonApplication extends Application implements App {
    private static Context appContext;

    private final AppComponent appComponent = new AppComponent() {
    };

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ARouter.init(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
