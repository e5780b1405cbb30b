package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class AppUtils {

    public static String getString(int resId) {
        return CommonApplication.getAppContext().getString(resId);
    }
}
