/*
 * init starts one backend request for the switch list. When it answers, the entries of the shared
 * GeneralSwitchBean are replaced with the code and status pairs from its "data" array. Every query
 * scans those entries, so until the answer lands, or if it never does, each query returns its own
 * default. One object serves both switch service interfaces, so both see the same list.
 */
package com.dranemex.module.vip.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.BackendJson;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The feature switches, read from the backend's switch list when the service starts. A switch the
 * list has not named yet keeps its default: splash ads on, splash ads for VIPs off.
 */
@Route(path = "/vip/service/GeneralSwitchService")
public class GeneralSwitchServiceImpl implements
        com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService,
        com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService {

    /**
     * getSwitchInfo hands this out as is, so callers hold the same object that later answers
     * refill.
     */
    private final GeneralSwitchBean switchInfo = new GeneralSwitchBean();

    @Override
    public void init(Context context) {
        BackendJson.get("switch/list", null, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                // Clearing first makes a new answer replace the old entries instead of adding to
                // them.
                switchInfo.getData().clear();
                for (JsonElement element : answer.getAsJsonArray("data")) {
                    JsonObject item = element.getAsJsonObject();
                    switchInfo.getData().add(new GeneralSwitchBean.GeneralSwitchBeanInfo(
                            item.get("code").getAsString(), item.get("status").getAsString()));
                }
            }
        });
    }

    @Override
    public GeneralSwitchBean getSwitchInfo() {
        return switchInfo;
    }

    private boolean isOpen(String code, boolean defaultOpen) {
        for (GeneralSwitchBean.GeneralSwitchBeanInfo info : switchInfo.getData()) {
            // The first entry with the code wins; only the status "1" turns a switch on, and any
            // other status means off.
            if (code.equals(info.getCode())) {
                return "1".equals(info.getStatus());
            }
        }
        return defaultOpen;
    }

    @Override
    public boolean isOpen_Kpad() {
        return isOpen("isOpen_Kpad", true);
    }

    @Override
    public boolean isOpen_CountDown_Cpad() {
        return isOpen("isOpen_CountDown_Cpad", false);
    }

    @Override
    public boolean isOpenVip() {
        return isOpen("isOpenVip", false);
    }

    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        return isOpen("isShow_PhotoRecovery_Switch", false);
    }

    @Override
    public String isOpen_Vip_Agreement() {
        // The same switch as a string: "1" when on and "0" when off, including off by default.
        return isOpen("isOpen_Vip_Agreement", false) ? "1" : "0";
    }

    @Override
    public boolean isOpen_Vip_Cpad() {
        return isOpen("isOpen_Vip_Cpad", false);
    }
}
