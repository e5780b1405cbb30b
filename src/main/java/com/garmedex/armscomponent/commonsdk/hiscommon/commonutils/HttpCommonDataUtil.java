/*
 * Fills a caller's HttpCommonBean in place from the application context: the package name, the
 * installed versionName, the fixed channel and the device's ANDROID_ID.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommonBean;

/** Fills the fields every request to the backend carries: package, version, channel and device. */
public class HttpCommonDataUtil {
    /** The channel the app is distributed through. */
    private static final String CHANNEL = "official";

    public static void getHttpCommentBean(HttpCommonBean bean) {
        Context context = CommonApplication.getAppContext();
        bean.setPackageName(context.getPackageName());
        try {
            // If the lookup of the app's own package throws, the version is set to an empty
            // string, so the field is never left unset.
            bean.setVersionName(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            bean.setVersionName("");
        }
        bean.setChannel(CHANNEL);
        // Nothing is cached, so each call reads the values as they are at that moment.
        bean.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
