/*
 * Stand-in for the analytics wrapper over the Umeng SDK, which is not served: it records each event
 * with its attributes and logs it, sending nothing.
 */
package com.open.umeng.push;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UMengAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private UMengAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void onEventCount(Context context, String eventId, Map<String, String> attributes) {
        record(eventId, attributes);
    }

    /** The events recorded so far, oldest first, each as "id" or "id {attributes}". */
    public static List<String> recordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String eventId, Map<String, String> attributes) {
        String entry = attributes == null ? String.valueOf(eventId) : eventId + " " + attributes;
        EVENTS.add(entry);
        Log.i("UMengAgent", entry);
    }
}
