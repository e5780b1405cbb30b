/*
 * The dispatcher's outcome callback. AdManager turns onAdSuccess into a count of 1 or 0, depending
 * on whether the object is null.
 */
package com.seldeno.adlibrary.listener;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** The outcome of one ad request; the object is the ad SDK's ad, or null. */
public interface AdRequestListener {
    void onAdSuccess(AdControllerInfo controllerInfo, Object adObject);

    void onAdFail(AdControllerInfo controllerInfo);
}
