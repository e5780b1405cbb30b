package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.util.Log;

public class Logger {

    /** Logs the arguments, separated by spaces, under the tag. */
    public static void exi(String tag, Object... args) {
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
