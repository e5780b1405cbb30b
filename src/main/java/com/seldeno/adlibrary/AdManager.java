/*
 * A singleton that records the load on the callback before handing the request to the dispatcher.
 * The dispatcher's outcome is turned into a callback result first and a listener call second, so
 * the load is logged before the screen reacts.
 */
package com.seldeno.adlibrary;

import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.listener.AdRequestListener;
import com.seldeno.adlibrary.listener.AdViewListener;

/** Loads an ad for a screen: the dispatcher's answer becomes the screen's show or fail. */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(final AdParam adParam, AdControllerInfo controllerInfo, ViewGroup container,
                       final AdViewListener listener, final AdLoadCallback callback) {
        callback.request(adParam);
        AdRequestDispatcher.getInstance().mainAdRequest(adParam, controllerInfo, container, new AdRequestListener() {
            @Override
            public void onAdSuccess(AdControllerInfo info, Object adObject) {
                // The count is 1 when the dispatcher delivered an ad object and 0 when it reported
                // success with null.
                callback.success(adParam, adObject == null ? 0 : 1);
                listener.adShowToView(info, adObject);
            }

            @Override
            public void onAdFail(AdControllerInfo info) {
                // The message names only the param key. The listener gets the info the dispatcher
                // passed back.
                callback.fail(adParam, "no ad for " + adParam.getAdParamKey());
                listener.adFailToView(info);
            }
        });
    }
}
