package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.DisplayMetrics;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppUtils {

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
}
