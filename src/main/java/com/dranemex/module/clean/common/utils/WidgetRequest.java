/*
 * Keeps only the interrupted flag given at construction; the context is not stored.
 */
package com.dranemex.module.clean.common.utils;

import android.content.Context;

/** A page's wish to show its scan result outside the app, and whether the user has moved on. */
public class WidgetRequest {
    private final boolean interrupted;

    public WidgetRequest(Context context, boolean interrupted) {
        this.interrupted = interrupted;
    }

    public boolean isInterrupted() {
        return interrupted;
    }
}
