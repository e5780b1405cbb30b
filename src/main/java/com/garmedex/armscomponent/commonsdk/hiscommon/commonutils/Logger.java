/*
 * Writes logcat lines under a tag the caller chooses. The three public tag fields are the shared
 * names that callers pass back in as tag.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

public class Logger {
    /** Tag of the scan and ad-config logs. */
    public static String acan = "acan";
    /** Tag of the clean pages' logs. */
    public static String ZYTAG = "ZYTAG";
    /** Tag of the VIP and pay logs. */
    public static String hbq = "hbq";

    /** Debug line: the tag, then the message under its sub-tag. */
    public static void d(String tag, String subTag, String message) {
        Log.d(tag, subTag + " " + message);
    }

    /**
     * Uses the same layout as d, but at info level: subTag and message joined by one space, so a
     * null subTag prints as "null".
     */
    public static void i(String tag, String subTag, String message) {
        Log.i(tag, subTag + " " + message);
    }

    /** Logs the arguments, separated by spaces, under the tag. */
    public static void exi(String tag, Object... args) {
        // Each argument goes through StringBuilder.append(Object), so null prints as "null". A
        // space goes only between items, so ("T", 1, "a") logs "1 a", and no arguments logs an
        // empty line.
        StringBuilder message = new StringBuilder();
        for (Object arg : args) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(arg);
        }
        Log.i(tag, message.toString());
    }
}
