/*
 * Turns millisecond times into yyyyMMdd integers in the device's default time zone. Two times fall
 * on the same day exactly when their numbers match.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Days as the app counts them. */
public class TimeUtil {

    /** Whether the time (in ms) falls on today. */
    public static boolean isJudgetoDayLong(long time) {
        return day(time) == getTimeByDay();
    }

    /** Today as a number that grows day by day: 20261215 for 15 December 2026. */
    public static int getTimeByDay() {
        return day(System.currentTimeMillis());
    }

    private static int day(long time) {
        // A new SimpleDateFormat is made per call because that class is not thread-safe. Locale.US
        // keeps the digits ASCII, so parseInt succeeds whatever the device language.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time)));
    }
}
