/*
 * Logs the message at error level with a new IllegalStateException attached for its stack trace.
 * Nothing is thrown.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi;

import android.util.Log;

/** Reports a problem that the app works around, without stopping it. */
public class SafeThrowException {

    public static void send(String message) {
        Log.e("SafeThrowException", message, new IllegalStateException(message));
    }
}
