/*
 * Only builds the CleanDialog and binds its grant action to the given fragment and request code;
 * the caller still has to show the dialog.
 */
package com.dranemex.module.clean.common.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;

/** The cleaner's dialogs. */
public class DialogFactory {

    /** The Android/data grant: "grant" opens the system folder picker, which answers the page with requestCode. */
    public static CleanDialog create(Context context, final Fragment fragment, final int requestCode) {
        return new CleanDialog(context, () -> AndroidDataUtil.startToSystemForResult(fragment, requestCode));
    }
}
