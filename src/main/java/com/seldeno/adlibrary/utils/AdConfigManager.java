package com.seldeno.adlibrary.utils;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the configuration last applied for each ad seat. */
public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private final Map<String, AdControllerInfo> configs = new ConcurrentHashMap<>();

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public void applyConfig(AdControllerInfo controllerInfo) {
        configs.put(controllerInfo.getData().getAdvertSeatCode(), controllerInfo);
    }
}
