package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppUtils {
    /** Taps closer together than this count as one. */
    private static final long FAST_CLICK_MS = 500;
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
        return longSide >= 2 * shortSide;
    }

    /** Whether this tap follows the last one too closely to count. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_MS;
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
}
