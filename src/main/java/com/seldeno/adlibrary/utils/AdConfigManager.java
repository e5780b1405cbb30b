/*
 * A process-wide cache of seat configurations keyed by seat code, with a second map holding the
 * time each one was applied. applyConfig overwrites both entries for a seat. getAdConfig and
 * shouldReload compare the stored time against a ten-minute window. Both maps are concurrent, so
 * several threads may call in.
 */
package com.seldeno.adlibrary.utils;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the configuration last applied for each ad seat, and when it came. */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    /** A seat's configuration is asked for again after this long. */
    private static final long RELOAD_MILLIS = 10 * 60 * 1000;

    private final Map<String, AdControllerInfo> configs = new ConcurrentHashMap<>();
    private final Map<String, Long> appliedAt = new ConcurrentHashMap<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void applyConfig(AdControllerInfo controllerInfo) {
        // The key comes from the configuration itself, so data must be non-null, and the key is
        // whatever seat code the backend returned.
        String seat = controllerInfo.getData().getAdvertSeatCode();
        configs.put(seat, controllerInfo);
        appliedAt.put(seat, System.currentTimeMillis());
    }

    /** The seat's configuration, or null; onlyValid leaves out one that is due for a reload. */
    public AdControllerInfo getAdConfig(String seatCode, boolean onlyValid) {
        // When onlyValid is false, the stored configuration is returned however old it is. When it
        // is true, a seat that was never applied also gives null, because shouldReload is true for
        // it.
        return onlyValid && shouldReload(seatCode) ? null : configs.get(seatCode);
    }

    public boolean shouldReload(String seatCode) {
        Long at = appliedAt.get(seatCode);
        // Example: a seat applied at time t is due once now minus t exceeds 600000 ms, so at
        // exactly t plus 600000 it still counts as valid.
        return at == null || System.currentTimeMillis() - at > RELOAD_MILLIS;
    }
}
