package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The user's VIP state, served at the route "/vip/service/VipInfoService". */
public interface VipInfoService extends IProvider {
    boolean isVip();
}
