/*
 * Sends a message to logcat at debug level under the fixed tag "LogUtils".
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

/** Short debug logs under one tag. */
public class LogUtils {

    public static void d(String message) {
        Log.d("LogUtils", message);
    }
}
