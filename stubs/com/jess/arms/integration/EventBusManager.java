/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: the app's one door to the event
 * bus (AndroidEventBus), posting with a tag.
 */
package com.jess.arms.integration;

import org.simple.eventbus.EventBus;

/**
 * Only AndroidEventBus here; MVPArms' manager also uses greenrobot EventBus when present.
 */
public final class EventBusManager {
    private static final EventBusManager INSTANCE = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event, String tag) {
        EventBus.getDefault().post(event, tag);
    }
}
