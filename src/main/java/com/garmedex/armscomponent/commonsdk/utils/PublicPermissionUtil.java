/*
 * Opens the app's details page in the system settings. Separately, it starts a guide screen after
 * a delay through a main-looper Handler, so the guide opens once the settings page is already
 * showing.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/** Leads the user to the system settings where a refused permission can still be given. */
public class PublicPermissionUtil {

    /** Opens the app's page of the system settings. */
    public static void toSetOpenInBackgroundPermission(Context context, int requestCode) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the application,
        // start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shows the guide over the settings after delayMillis; clearTop and noAnimation set its start flags. */
    public static void startGuideActivity(final Context context, final Intent guide, int delayMillis,
                                          boolean clearTop, boolean noAnimation) {
        // The flags are added to the caller's own Intent object, so the caller sees them
        // afterwards.
        if (clearTop) {
            guide.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (noAnimation) {
            guide.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        // The delay is in milliseconds. The posted Runnable holds the context and the intent until
        // it runs, and nothing here cancels it.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(guide);
            }
        }, delayMillis);
    }
}
