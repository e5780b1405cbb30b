/*
 * Static helpers shared by the modules: resource strings through the application context, a screen
 * shape test, two tap debouncers with separate clocks, the stored attribution channel, and byte
 * size formatting that keeps the number short.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.Locale;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppUtils {
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
    /**
     * -1 means no tap yet, so the first tap never counts as fast.
     */
    private static long lastClickTime = -1;
    private static long lastTwoSecondClickTime = -1;

    public static String getString(int resId) {
        return CommonApplication.getAppContext().getString(resId);
    }

    /** Whether the screen is at least twice as tall as it is wide (18:9 and longer). */
    public static boolean isLongScreen() {
        DisplayMetrics metrics = CommonApplication.getAppContext().getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The sides are compared regardless of orientation: 1080x2160 gives true, 1080x1920 gives
        // false.
        return longSide >= 2 * shortSide;
    }

    /** Whether this tap follows the last one too closely to count. */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime is unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_MS;
        // Updated even for a rejected tap, so the gap is measured from the latest tap, not the
        // last accepted one: taps at 0, 300 and 700 ms give false, true, true.
        lastClickTime = now;
        return fast;
    }

    /** Whether this tap comes within two seconds of the last one (for taps that start a purchase). */
    public static synchronized boolean isFastTwoSecondClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTwoSecondClickTime >= 0 && now - lastTwoSecondClickTime < 2000;
        lastTwoSecondClickTime = now;
        return fast;
    }

    /** The channel the user was attributed to, or null before the backend named one. */
    public static String getAttrChannel() {
        return PrefsUtil.getInstance().getObject("attr_channel", String.class);
    }

    public static void saveAttrChannel(String attrChannel) {
        PrefsUtil.getInstance().putObject("attr_channel", attrChannel);
    }

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** A size as a number of at most three digits and its unit: 1536 gives {"1.50", "KB"}. */
    public static String[] formetSizeThreeNumberWithUnit(long size) {
        // Negative sizes show as 0 B.
        double value = Math.max(size, 0);
        int unit = 0;
        // Dividing by 1024 once the value reaches 1000 keeps the number short: 1000 B gives "0.98"
        // KB, and 150 × 1024 × 1024 gives "150" MB. TB is the last unit, so larger sizes keep more
        // digits.
        while (value >= 1000 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        String number;
        if (unit == 0) {
            // Bytes are whole numbers, so they get no decimals.
            number = String.valueOf((long) value);
        } else if (value >= 100) {
            number = String.format(Locale.US, "%.0f", value);
        } else if (value >= 10) {
            number = String.format(Locale.US, "%.1f", value);
        } else {
            number = String.format(Locale.US, "%.2f", value);
        }
        return new String[]{number, UNITS[unit]};
    }

    /** The two apps built from these modules. */
    public static final int PACKAGE_FOR_PHONEMASTER = 1;
    public static final int PACKAGE_FOR_CLEAN = 2;

    /** This build is the cleaner. */
    public static int getCurrentPackageType() {
        return PACKAGE_FOR_CLEAN;
    }

    /** A size as {number, unit}, like {@link #formetSizeThreeNumberWithUnit}. */
    public static String[] formetFileSizeArray(long size) {
        return formetSizeThreeNumberWithUnit(size);
    }

    /** A size as "number=unit". */
    public static String formetSizeThreeNumberStr(long size) {
        String[] parts = formetSizeThreeNumberWithUnit(size);
        // For example, 1536 gives "1.50=KB".
        return parts[0] + "=" + parts[1];
    }

    /** A size as "numberunit", such as "1.50KB". */
    public static String formetSizeThreeNumber(long size) {
        String[] parts = formetSizeThreeNumberWithUnit(size);
        return parts[0] + parts[1];
    }
}
