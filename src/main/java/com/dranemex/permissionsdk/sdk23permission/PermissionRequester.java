/*
 * request answers at once when storage is already granted. Otherwise it parks the callback in a
 * static field and starts the guide activity, which later calls answer. answer consumes that
 * field, so each callback hears at most one answer.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.Context;
import android.content.Intent;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

/**
 * Asks for the storage permissions from anywhere: the request runs in MainPermissionSDK23GuideActivity,
 * whose answer reaches the callback.
 */
public class PermissionRequester {

    public interface PermissionCallback {
        void onGranted();

        /** isAlwaysDenied: the user told the system not to ask again. */
        void onDenied(List<String> deniedPermissions, boolean isAlwaysDenied);

        /** The permissions can only be given in the system settings now. */
        void onNeedRepair();
    }

    /**
     * One pending request at a time: a second request made before the answer replaces the first
     * callback, which then never hears back.
     */
    private static PermissionCallback pending;

    public static void request(PermissionCallback callback) {
        if (PermissionChecker.hasStoragePermission()) {
            callback.onGranted();
            return;
        }
        pending = callback;
        Context context = CommonApplication.getAppContext();
        // The application context is outside any task, so the intent needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, MainPermissionSDK23GuideActivity.class)
                .putExtra(MainPermissionSDK23GuideActivity.KEY_PERMISSIONS, PermissionChecker.getRequiredPermissions())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The request's answer, from the guide activity. */
    static void answer(List<String> denied, boolean alwaysDenied) {
        if (!denied.isEmpty()) {
            // the pages skip their explanation overlay once the user has refused
            PrefsUtil.getInstance().putBoolean("PERMISSION_DENIED", true);
        }
        PermissionCallback callback = pending;
        // Cleared before the callback runs, so a callback that calls request again parks a new
        // callback rather than losing it.
        pending = null;
        if (callback == null) {
            return;
        }
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied, alwaysDenied);
            if (alwaysDenied) {
                // onNeedRepair comes after onDenied and never replaces it.
                callback.onNeedRepair();
            }
        }
    }
}
