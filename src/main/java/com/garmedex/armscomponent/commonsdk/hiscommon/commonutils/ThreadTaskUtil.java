/*
 * Hands tasks to one cached thread pool, which reuses idle threads and creates new ones without a
 * limit.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background work on a shared pool of worker threads. */
public class ThreadTaskUtil {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs the task on a worker thread named after it. */
    public static void executeNormalTask(final String name, final Runnable task) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                // Threads are reused, so the name is set on every run. It stays on the thread
                // after the task ends, until the next task renames it.
                Thread.currentThread().setName(name);
                task.run();
            }
        });
    }
}
