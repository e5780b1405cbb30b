/*
 * Defines the page as its presenter sees it. The presenter pushes VIP type lists, membership info
 * and pay order data to the page, and asks for the page's Fragment when it needs one. onVipInfo's
 * flag and onPayData's showType are passed through for the page to interpret.
 */
package com.garmedex.frame.app.contract.view;

import androidx.fragment.app.Fragment;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IView;

import java.util.List;

/** The photo clearer VIP page as its presenter sees it. */
public interface PhotoClearerView extends IView {
    Fragment getFragment();

    void onVipTypeList(List<VipTypeList.VipTypeListBean> vipTypeListBeans);

    void onVipInfo(VipInfoList.VipInfoListBean vipinfo, boolean onSuccessActivity);

    void onPayData(PayList.PayListBean payBean, String showType);
}
