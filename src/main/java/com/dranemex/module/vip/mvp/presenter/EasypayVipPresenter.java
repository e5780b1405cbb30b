/*
 * Each public method runs one model call on an IO thread, hands the answer to the main thread and
 * binds the stream to the screen's lifecycle, so a screen that has closed receives nothing. An
 * answer counts only when its code is "200"; anything else, like a failed call, goes to a
 * per-request fallback: the cached plans, a short failure toast, or just a log line. The plan list
 * is the only state kept between calls. It lives in the preferences under
 * "vip_message_vipTypeList", is written by each good answer and is read when a later one fails.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.dranemex.module.vip.mvp.contract.EasypayVipView;
import com.dranemex.module.vip.mvp.model.EasypayVipModel;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import timber.log.Timber;

/**
 * Presenter of the VIP purchase screen: loads the plans, orders a payment and fetches the
 * membership, and hands the answers to the screen on the main thread.
 */
public class EasypayVipPresenter extends BasePresenter<EasypayVipModel, EasypayVipView> {

    public EasypayVipPresenter(EasypayVipModel model, EasypayVipView rootView) {
        super(model, rootView);
    }

    /**
     * Builds a fresh RxErrorHandler for each request, tied to the screen's activity, so each
     * request's errors reach its own listener rather than one shared handler.
     */
    private RxErrorHandler errorHandler(me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener listener) {
        return RxErrorHandler.builder().with(mRootView.getActivity()).responseErrorListener(listener).build();
    }

    /** The plans; without an answer, the plans cached from the last one. */
    public void requestVipTypeList(PayCommentBean payCommentBean) {
        // Retries once, one second after a failure; a failure after that reaches the listener
        // below, which falls back to the cache just as a bad answer does.
        mModel.getVipTypeList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(errorHandler((Context context, Throwable t) -> {
                    Timber.tag(Logger.hbq).d("requestVipTypeList error: " + t);
                    showCachedVipTypeList();
                })) {
                    @Override
                    public void onNext(VipTypeList vipTypeList) {
                        if ("200".equals(vipTypeList.getCode()) && vipTypeList.getData() != null) {
                            // The cache is written before the list is shown, and only for a usable
                            // answer, so a failed or empty answer never overwrites the plans saved
                            // earlier.
                            PrefsUtil.getInstance().putObject("vip_message_vipTypeList", vipTypeList);
                            mRootView.showVipTypeList(vipTypeList.getData());
                        } else {
                            showCachedVipTypeList();
                        }
                    }
                });
    }

    private void showCachedVipTypeList() {
        VipTypeList cached = PrefsUtil.getInstance().getObject("vip_message_vipTypeList", VipTypeList.class);
        // With nothing cached yet neither branch runs, and the screen keeps whatever it showed
        // before.
        if (cached != null && cached.getData() != null) {
            mRootView.showVipTypeList(cached.getData());
        }
    }

    /** Orders the payment of a plan; the order's pay parameters start the payment. */
    public void requestPayOrder(PayCommentBean payCommentBean, final String uMengStr) {
        // RetryWithDelay(0, 0) means no retries: an order request is not repeated, so one failure
        // goes straight to the toast.
        mModel.getPayOrder(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayList>(errorHandler((Context context, Throwable t) -> {
                    Timber.tag(Logger.hbq).d("requestPayOrder error: " + t);
                    ToastUtils.showShort("支付失败");
                })) {
                    @Override
                    public void onNext(PayList payList) {
                        if ("200".equals(payList.getCode()) && payList.getData() != null) {
                            // uMengStr is passed on to the screen untouched; this presenter never
                            // reads it.
                            mRootView.startPay(payList.getData(), uMengStr);
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    }
                });
    }

    /** The membership after a payment. */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        // Up to three retries two seconds apart; after that the error is only logged and the
        // screen is not told.
        mModel.getVipInfo(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(errorHandler((Context context, Throwable t) ->
                        Timber.tag(Logger.hbq).d("requestVipInfo error: " + t))) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // Only the code is checked: a "200" answer with no data still reaches
                        // showVipInfo as null, and any other code is dropped without a word.
                        if ("200".equals(vipInfoList.getCode())) {
                            mRootView.showVipInfo(vipInfoList.getData());
                        }
                    }
                });
    }
}
