/*
 * A process-wide singleton that the pages read and write. setTotalSize changes the size at once,
 * while updateSize changes it later on the main thread.
 */
package com.dranemex.module.clean.common.utils;

import android.os.Handler;
import android.os.Looper;

/** The size of the garbage the pages last found and have not cleaned, shared by the pages. */
public class GarbageSizeTracker {
    private static final GarbageSizeTracker INSTANCE = new GarbageSizeTracker();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile, so a size written on one thread is seen by the next read on another.
     */
    private volatile long totalSize;

    public static GarbageSizeTracker getInstance() {
        return INSTANCE;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** Takes the new size once the page's count-up, delayMillis long, has shown it. */
    public void updateSize(final long size, int delayMillis) {
        // Each call posts its own task, so pending updates land in order of their due time and the
        // last one wins. A setTotalSize made in between is overwritten.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                totalSize = size;
            }
        }, delayMillis);
    }
}
