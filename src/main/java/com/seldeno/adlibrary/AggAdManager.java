/*
 * Keeps one lazily created AggAdManager that owns a RequestTracker along with metrics and result
 * stores. removeAdParam logs the param's key, then drops that param from the tracker.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.load.RequestTracker;
import com.seldeno.adlibrary.store.AdMetricsStore;
import com.seldeno.adlibrary.store.AdResultStore;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

public class AggAdManager {
    /**
     * Declared volatile so that a thread reading a non-null sInstance outside the lock also sees a
     * fully constructed manager.
     */
    private static volatile AggAdManager sInstance;
    private final RequestTracker requestTracker = new RequestTracker();
    private final AdMetricsStore metricsStore = new AdMetricsStore();
    private final AdResultStore resultStore = new AdResultStore();


    private AggAdManager() {
    }

    public static AggAdManager getInstance() {
        if (null == sInstance) {
            synchronized (AggAdManager.class) {
                if (null == sInstance) {
                    sInstance = new AggAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * adParam must be non-null, because the log line calls getAdParamKey before the tracker is
     * touched.
     */
    public void removeAdParam(AdParam adParam) {
        LogUtils.i("MainAd", "AggAdManager removeAdParam 删内存AdParam " + adParam.getAdParamKey() + " mRequestTracker " + requestTracker);
        requestTracker.remove(adParam);
    }

}
