/*
 * Opens the system folder picker at Android/data, keeps the tree grant it returns and remembers
 * the grant's URI string in the preferences. The check looks only at whether that string exists,
 * not at the system's current grants.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;

/** The user's grant of the Android/data folder, which Android 11 and later ask for. */
public class AndroidDataUtil {
    private static final String KEY = "clean_android_data_uri";
    /**
     * The Android/data document on the primary shared storage, used only as the picker's starting
     * place.
     */
    private static final Uri ANDROID_DATA = DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/data");

    public static boolean isHasAndroidDataPermission(Context context) {
        // Below Android 11 no grant is needed, so the check always returns true there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                || PrefsUtil.getInstance().getObject(KEY, String.class) != null;
    }

    /** Opens the system folder picker at Android/data; its answer reaches the page with requestCode. */
    public static void startToSystemForResult(Fragment fragment, int requestCode) {
        Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        picker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        // EXTRA_INITIAL_URI exists only from Android 8, so older systems open the picker at its
        // default place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            picker.putExtra(DocumentsContract.EXTRA_INITIAL_URI, ANDROID_DATA);
        }
        fragment.startActivityForResult(picker, requestCode);
    }

    /** Keeps the folder grant the system picker returned. */
    public static void savePermissions(Context context, int flags, Uri uri) {
        try {
            // Only the read and write bits may be persisted, so the other flags in the answer are
            // masked off.
            context.getContentResolver().takePersistableUriPermission(uri,
                    flags & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        } catch (SecurityException e) {
            // the picker's answer carried no persistable grant; the choice is still kept
        }
        PrefsUtil.getInstance().putObject(KEY, uri.toString());
    }
}
