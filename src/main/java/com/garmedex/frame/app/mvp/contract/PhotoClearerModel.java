/*
 * The photo clearer VIP page's three backend reads, each returned as an RxJava Observable for the
 * caller to subscribe to.
 */
package com.garmedex.frame.app.mvp.contract;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

/** The photo clearer VIP page's data: the membership, pay orders and the products. */
public interface PhotoClearerModel extends IModel {
    Observable<VipInfoList> getVipMessage(PayCommentBean payCommentBean);

    /**
     * All three methods take the same request bean, so one filled PayCommentBean can feed every
     * call.
     */
    Observable<PayList> getPayInfoList(PayCommentBean payCommentBean);

    Observable<VipTypeList> getVipInfoList(PayCommentBean payCommentBean);
}
