/*
 * Retrofit declarations for three POST calls that all take a PayCommentBean body. Paths are
 * relative to the client's base URL, and each Observable delivers the parsed response or an error.
 */
package com.dranemex.module.vip.mvp.model.api;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The backend's VIP requests. */
public interface VipService {
    @POST("vip/typeList")
    Observable<VipTypeList> getVipTypeList(@Body PayCommentBean payCommentBean);

    @POST("vip/payOrder")
    Observable<PayList> getPayOrder(@Body PayCommentBean payCommentBean);

    @POST("vip/info")
    Observable<VipInfoList> getVipInfo(@Body PayCommentBean payCommentBean);
}
