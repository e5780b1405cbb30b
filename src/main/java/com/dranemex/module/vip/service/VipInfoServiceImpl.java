package com.dranemex.module.vip.service;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.JsonObject;

/** The user's VIP state as the backend tells it when the service starts; not a VIP until then. */
@Route(path = "/vip/service/VipInfoService")
public class VipInfoServiceImpl implements VipInfoService {
    private volatile boolean vip;

    @Override
    public void init(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        BackendJson.get("vip/info", "deviceId=" + deviceId, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                vip = answer.getAsJsonObject("data").get("vipNum").getAsInt() > 0;
            }
        });
    }

    @Override
    public boolean isVip() {
        return vip;
    }
}
