/*
 * Turns the shared garbage total into a low-importance notification. A caller first asks
 * isNeedWidgetShow, which needs the request marked interrupted and a total above zero. It then
 * calls showWidget, which reads the same total from GarbageSizeTracker again, so the number shown
 * is whatever the tracker holds at that moment.
 */
package com.dranemex.module.clean.feature.home.text.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.dranemex.module.clean.common.utils.WidgetRequest;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

/** Shows the garbage a scan found in a notification when the user has left the page. */
public class CleanWidgetHelper {
    /**
     * Channel id that the notification is posted to on Android 8 and later.
     */
    private static final String CHANNEL = "clean_garbage";
    /**
     * One fixed id, so each showWidget replaces the earlier notification rather than adding
     * another.
     */
    public static final int NOTIFICATION_ID = 4100;

    /** Only a page the user is no longer looking at, with garbage found, shows it. */
    public boolean isNeedWidgetShow(WidgetRequest request) {
        return request.isInterrupted() && GarbageSizeTracker.getInstance().getTotalSize() > 0;
    }

    public void showWidget() {
        Context context = CommonApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating one again with the same id does not add a
        // second channel, so this runs on every show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.clean_title), NotificationManager.IMPORTANCE_LOW));
        }
        // The formatter returns the size in parts; the title joins the first two into one string
        // for the clean_widget_found format.
        String[] size = AppUtils.formetSizeThreeNumberWithUnit(GarbageSizeTracker.getInstance().getTotalSize());
        Notification notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.icon_home_garbage_default)
                .setContentTitle(context.getString(R.string.clean_widget_found, size[0] + size[1]))
                .setAutoCancel(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
