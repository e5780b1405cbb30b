package com.dranemex.module.clean.common.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;

/** The cleaner's dialogs. */
public class DialogFactory {
    private static final Uri ANDROID_DATA = DocumentsContract.buildDocumentUri(
            "com.android.externalstorage.documents", "primary:Android/data");

    /** The Android/data grant: the picker opens at that folder and answers the page with requestCode. */
    public static CleanDialog create(Context context, final Fragment fragment, final int requestCode) {
        return new CleanDialog(context, () -> {
            Intent picker = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
            picker.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                picker.putExtra(DocumentsContract.EXTRA_INITIAL_URI, ANDROID_DATA);
            }
            fragment.startActivityForResult(picker, requestCode);
        });
    }
}
