/*
 * Binds to the main looper whatever thread builds it, so messages are always handled on the main
 * thread. Every message goes straight to the callback, whatever its what value.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that hands its messages to a callback. It holds its screen weakly, so a
 * pending message does not keep a closed screen alive.
 */
public class JumpHandler extends Handler {
    private final WeakReference<Activity> activityRef;
    /**
     * The callback is held strongly, so whatever it references stays reachable while messages are
     * queued.
     */
    private final HandlerMessageCallback callback;

    public JumpHandler(Activity activity, HandlerMessageCallback callback) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }
}
