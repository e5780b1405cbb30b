/*
 * Checks storage read and write against the application context, so CommonApplication must have
 * started first, and supplies the same list to requests.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/** Whether the app holds the runtime permissions its pages need: reading and writing storage. */
public class PermissionChecker {
    private static final String[] REQUIRED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static String[] getRequiredPermissions() {
        // Returns a copy, so a caller that changes its array cannot change the list the checks
        // use.
        return REQUIRED.clone();
    }

    public static boolean hasRequiredPermissions() {
        return hasStoragePermission();
    }

    public static boolean hasStoragePermission() {
        // Both must be granted; the first missing one returns false.
        for (String permission : REQUIRED) {
            if (ContextCompat.checkSelfPermission(CommonApplication.getAppContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** All storage access the cleaner needs: the runtime storage permissions. */
    public static boolean hasFullStoragePermission() {
        return hasStoragePermission();
    }
}
