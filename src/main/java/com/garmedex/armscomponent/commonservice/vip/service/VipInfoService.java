/*
 * Defines an ARouter provider that gives the current membership object from VipInfoList and a
 * yes-or-no VIP answer.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

/** The user's VIP state, served at the route "/vip/service/VipInfoService". */
public interface VipInfoService extends IProvider {
    VipInfoList.VipInfoListBean getVipInfo();

    boolean isVip();
}
