/*
 * Implements the photo clearer data contract by forwarding each call to the matching VIP service
 * request, with the caller's bean as its argument. Each Observable is returned untouched, with no
 * caching, mapping or scheduling here. The subscriber therefore picks threads and handles errors.
 */
package com.garmedex.frame.app.mvp.model;

import com.dranemex.module.vip.mvp.model.api.VipService;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.frame.app.mvp.contract.PhotoClearerModel;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/** The photo clearer VIP page's data, from the backend's VIP requests. */
public class PhotoClearerModelImpl extends BaseModel implements PhotoClearerModel {

    /**
     * mRepositoryManager, which every method below uses, is this argument. In this program the
     * photo clearer component supplies it.
     */
    public PhotoClearerModelImpl(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<VipInfoList> getVipMessage(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(VipService.class).getVipInfo(payCommentBean);
    }

    @Override
    public Observable<PayList> getPayInfoList(PayCommentBean payCommentBean) {
        // The names do not match the requests one to one. getPayInfoList uses the pay order
        // request, and getVipInfoList uses the VIP type list. getVipMessage is the method that
        // uses the VIP info request.
        return mRepositoryManager.obtainRetrofitService(VipService.class).getPayOrder(payCommentBean);
    }

    @Override
    public Observable<VipTypeList> getVipInfoList(PayCommentBean payCommentBean) {
        return mRepositoryManager.obtainRetrofitService(VipService.class).getVipTypeList(payCommentBean);
    }
}
