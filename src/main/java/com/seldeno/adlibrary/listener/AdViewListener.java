/*
 * Screen-side callbacks for one ad. Of these, AdManager calls only adShowToView on success and
 * adFailToView on failure, each after the load callback has recorded the result.
 */
package com.seldeno.adlibrary.listener;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/** What happens to an ad on the screen that asked for it. */
public interface AdViewListener {
    void adClick(AdControllerInfo adControllerInfo);

    void adDismissHideView(AdControllerInfo adControllerInfo);

    void adFailToView(AdControllerInfo adControllerInfo);

    /**
     * obj is the ad object handed over by the dispatcher and may be null.
     */
    void adShowToView(AdControllerInfo adControllerInfo, Object obj);

    void adDismissSkip(AdControllerInfo adControllerInfo, Object obj);

    void accept(Object o);

    void adEvent(AdControllerInfo adControllerInfo, Object o);

    void openPrivacyPolicy(String url);
}
