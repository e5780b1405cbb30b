/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: ends a request's stream when its screen is destroyed.
 */
package com.jess.arms.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        // A view that is not a LifecycleOwner gets its stream unchanged here; MVPArms throws
        // IllegalArgumentException for a view that is not Lifecycleable.
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        Observable<Lifecycle.Event> destroyed = Observable.create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onNext(event);
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
        return upstream -> upstream.takeUntil(destroyed);
    }
}
