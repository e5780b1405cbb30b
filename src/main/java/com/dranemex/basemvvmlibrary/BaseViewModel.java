/*
 * Holds a reference to its screen, which BaseActivity sets and clears through the package-private
 * attach. The view model uses that reference to start screens and to finish its own. The lifecycle
 * hooks are empty, for subclasses to fill.
 */
package com.dranemex.basemvvmlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the screens' view models: receives its screen's lifecycle and can start another screen
 * or finish its own.
 */
public class BaseViewModel extends AndroidViewModel {

    public static final class ParameterKeys {
        /** Extra under which startActivity hands its bundle to the started screen. */
        public static String BUNDLE = "BUNDLE";
    }

    /**
     * Null before attach and again after the screen's onDestroy.
     */
    private Activity activity;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    void attach(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * The bundle is nested whole under ParameterKeys.BUNDLE, so the started screen reads it back
     * with getBundleExtra; a null bundle adds no extra.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(activity, clz);
        if (bundle != null) {
            intent.putExtra(ParameterKeys.BUNDLE, bundle);
        }
        activity.startActivity(intent);
    }

    public void finish() {
        activity.finish();
    }
}
