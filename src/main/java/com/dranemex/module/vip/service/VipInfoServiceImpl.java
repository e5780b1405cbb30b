package com.dranemex.module.vip.service;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** The user's VIP membership as the backend tells it when the service starts; none until then. */
@Route(path = "/vip/service/VipInfoService")
public class VipInfoServiceImpl implements VipInfoService {
    private volatile VipInfoList.VipInfoListBean vipInfo;

    @Override
    public void init(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        BackendJson.get("vip/info", "deviceId=" + deviceId, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                vipInfo = new Gson().fromJson(answer.get("data"), VipInfoList.VipInfoListBean.class);
            }
        });
    }

    @Override
    public VipInfoList.VipInfoListBean getVipInfo() {
        return vipInfo;
    }

    @Override
    public boolean isVip() {
        return vipInfo != null && vipInfo.getVipNum() > 0;
    }
}
