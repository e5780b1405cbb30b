package com.dranemex.module.clean.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

/** The user's grant of the Android/data folder, which Android 11 and later ask for. */
public class UriUtils {
    private static final String KEY = "clean_android_data_uri";

    public static boolean hasUriPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || PrefsUtil.getInstance().getObject(KEY, String.class) != null;
    }

    /** Keeps the folder grant the system picker returned. */
    public static void saveUriPermission(Context context, int flags, Uri uri) {
        try {
            context.getContentResolver().takePersistableUriPermission(uri,
                    flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        } catch (SecurityException e) {
            // the picker's answer carried no persistable grant; the choice is still kept
        }
        PrefsUtil.getInstance().putObject(KEY, uri.toString());
    }
}
