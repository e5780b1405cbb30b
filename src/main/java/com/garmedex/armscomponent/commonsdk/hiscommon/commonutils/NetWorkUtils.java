/*
 * Asks ConnectivityManager for the active network. It reports false when the service is missing,
 * when there is no network, or when the network is not connected.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

public class NetWorkUtils {

    /** Whether the device has a connected network now. */
    public static boolean hasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. Both null checks
        // make a missing service or network read as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
