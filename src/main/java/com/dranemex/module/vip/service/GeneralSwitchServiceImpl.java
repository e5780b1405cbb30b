package com.dranemex.module.vip.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The feature switches, read from the backend's switch list when the service starts. A switch the
 * list has not named yet keeps its default: splash ads on, splash ads for VIPs off.
 */
@Route(path = "/vip/service/GeneralSwitchService")
public class GeneralSwitchServiceImpl implements
        com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService,
        com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService {

    private final Map<String, String> switches = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {
        BackendJson.get("switch/list", null, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                for (JsonElement element : answer.getAsJsonArray("data")) {
                    JsonObject item = element.getAsJsonObject();
                    switches.put(item.get("code").getAsString(), item.get("status").getAsString());
                }
            }
        });
    }

    private boolean isOpen(String code, boolean defaultOpen) {
        String status = switches.get(code);
        return status == null ? defaultOpen : "1".equals(status);
    }

    @Override
    public boolean isOpen_Kpad() {
        return isOpen("isOpen_Kpad", true);
    }

    @Override
    public boolean isOpen_Vip_Cpad() {
        return isOpen("isOpen_Vip_Cpad", false);
    }
}
