/*
 * Thin data layer for the VIP screen: each method obtains VipService from the repository manager
 * and returns its call with the request body passed through unchanged. The Observables are cold,
 * so a request is sent only when subscribed, and failures arrive through onError. Threading is
 * left to the subscriber.
 */
package com.dranemex.module.vip.mvp.model;

import com.dranemex.module.vip.mvp.model.api.VipService;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/** The VIP purchase screen's data: plans, pay orders and the membership, from the backend. */
public class EasypayVipModel extends BaseModel {

    public EasypayVipModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<VipTypeList> getVipTypeList(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(VipService.class).getVipTypeList(payCommentBean);
    }

    public Observable<PayList> getPayOrder(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(VipService.class).getPayOrder(payCommentBean);
    }

    public Observable<VipInfoList> getVipInfo(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(VipService.class).getVipInfo(payCommentBean);
    }
}
