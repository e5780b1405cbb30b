/*
 * Stand-in for AndroidEventBus (org.simple.eventbus), which no registry serves: the thread a
 * subscriber method is called on.
 */
package org.simple.eventbus;

/**
 * Only MAIN and POST here; AndroidEventBus also has ASYNC.
 */
public enum ThreadMode {
    /** the main (UI) thread */
    MAIN,
    /** the thread that posts the event */
    POST
}
