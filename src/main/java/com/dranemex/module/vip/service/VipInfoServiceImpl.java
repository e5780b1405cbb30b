/*
 * init asks the backend for this device's membership, keyed by the device's ANDROID_ID, and stores
 * the answer's "data" object under "vipKeyInfo". The readers keep no copy: each call reads that
 * key again, so they see whichever record was stored last.
 */
package com.dranemex.module.vip.service;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.BackendJson;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The user's VIP membership: the record stored under "vipKeyInfo", first the backend's answer when
 * the service starts, then each record a purchase screen stores; none until then.
 */
@Route(path = "/vip/service/VipInfoService")
public class VipInfoServiceImpl implements VipInfoService {

    @Override
    public void init(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        BackendJson.get("vip/info", "deviceId=" + deviceId, new BackendJson.Answer() {
            @Override
            public void onAnswer(JsonObject answer) {
                // Only the "data" member is parsed into the bean and stored, not the whole answer.
                PrefsUtil.getInstance().putObject("vipKeyInfo",
                        new Gson().fromJson(answer.get("data"), VipInfoList.VipInfoListBean.class));
            }
        });
    }

    @Override
    public VipInfoList.VipInfoListBean getVipInfo() {
        return PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
    }

    @Override
    public boolean isVip() {
        VipInfoList.VipInfoListBean vipInfo = getVipInfo();
        // No record, or a vipNum of zero or less, means not a VIP.
        return vipInfo != null && vipInfo.getVipNum() > 0;
    }
}
