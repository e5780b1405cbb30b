/*
 * Both methods carry the seat code that was asked for, so one listener can serve several seats.
 */
package com.seldeno.adlibrary.bean;

/** Receives an ad seat's configuration, or that it could not be had. */
public interface AdConfigListener {
    void showConfigInfo(AdControllerInfo adControllerInfo, String adCode);

    void failToFetchConfigInfo(String adCode);
}
