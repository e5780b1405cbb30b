/*
 * onCreate stores the application context, builds one Retrofit-backed repository manager and wraps
 * it in the AppComponent, then starts ARouter. Every later call to getAppContext or
 * getAppComponent returns what that single run set.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.garmedex.armscomponent.commonresource.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: keeps the context every module reaches through {@link #getAppContext()},
 * the AppComponent the screens are set up with (its repository manager reaches the backend the
 * setting frame_base_url names), and starts the router.
 */
public class CommonApplication extends Application implements App {
    /**
     * Null until onCreate runs.
     */
    private static Context appContext;

    private AppComponent appComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything the rest of onCreate starts can already reach the context.
        appContext = this;
        // Gson parses the answers, and the RxJava2 adapter lets service calls return the
        // Observables the presenters subscribe to.
        final IRepositoryManager repositoryManager = new RepositoryManager(new Retrofit.Builder()
                .baseUrl(getString(R.string.frame_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        appComponent = new AppComponent() {
            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }
        };
        // Runs last, after the context and the component exist.
        ARouter.init(this);
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
