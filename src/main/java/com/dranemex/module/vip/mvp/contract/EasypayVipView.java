/*
 * Screen side of the VIP purchase flow. The presenter hands it the plan list, an order to pay with
 * a show type, and the membership info, and reads getActivity for a Context.
 */
package com.dranemex.module.vip.mvp.contract;

import android.content.Context;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

import java.util.List;

/** The VIP purchase screen as its presenter sees it. */
public interface EasypayVipView extends IView {
    Context getActivity();

    void showVipTypeList(List<VipTypeList.VipTypeListBean> vipTypeListBeanList);

    void startPay(PayList.PayListBean payListBean, String showType);

    void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean);
}
