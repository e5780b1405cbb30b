/*
 * load resets the cancel flag and fetches the seat's configuration. Unless cancel was called in
 * the meantime, it then caches that configuration in AdConfigManager, builds an AdParam from its
 * data, and asks the dispatcher for the ad with no container. The outcome callbacks and the
 * fetch-failure callback are empty, so nothing is reported back from here. The flag is volatile,
 * so a cancel from one thread is seen by the config callback running on another.
 */
package com.seldeno.adlibrary.utils;

import android.content.Context;

import com.garmedex.frame.app.splash.AdConfigRequester;
import com.seldeno.adlibrary.AdRequestDispatcher;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.listener.AdRequestListener;

/**
 * Loads the ad of a page's countdown seat: its configuration from the backend, then the ad
 * through the dispatcher. cancel drops what is still on its way.
 */
public class AdCountdownLoader {
    private volatile boolean cancelled;

    public void load(Context context, final int countdownSeconds, String seatCode) {
        // The flag is shared across loads. Resetting it lets this load proceed, and an older
        // request still in flight will then pass the check too.
        cancelled = false;
        AdConfigRequester.getInstance().requestAdConfig(null, seatCode, new AdConfigListener() {
            @Override
            public void showConfigInfo(AdControllerInfo info, String adCode) {
                // This is the only check. Once past it, the dispatcher request goes out even if
                // cancel follows.
                if (cancelled) {
                    return;
                }
                // Caching before the request means getAdConfig treats this seat as fresh for the
                // next ten minutes.
                AdConfigManager.getInstance().applyConfig(info);
                AdControllerInfo.DataBean data = info.getData();
                AdParam param = AdParam.create(data.getAdvertSource(), data.getPositionType(), data.getId(),
                        data.getAppId(), data.getAdvertId(), data.getAdvertSeatCode(), data.getAdvertNumber(),
                        data.getAdvertType(), data.getRequestLimitNum());
                AdRequestDispatcher.getInstance().mainAdRequest(param, info, null, new AdRequestListener() {
                    @Override
                    public void onAdSuccess(AdControllerInfo controllerInfo, Object adObject) {
                    }

                    @Override
                    public void onAdFail(AdControllerInfo controllerInfo) {
                    }
                });
            }

            @Override
            public void failToFetchConfigInfo(String adCode) {
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
