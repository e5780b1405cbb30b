/*
 * Presenter that loads VIP account details, payment parameters and the list of VIP plans through
 * the model and passes the results to the fragment view. Each request runs the model's observable
 * on an IO thread, delivers on the main thread, is bound to the view's lifecycle, and subscribes
 * with an error handler built from the fragment's context. VIP details and payment data reach the
 * view only when the server code is "200". The plan list is also cached in preferences under
 * "all_vipTypeList", and that cache is read back when the request fails or returns no data. The
 * view's fragment must have a context when a request starts, because the error handler is built
 * from it.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.mvp.contract.PhotoClearerModel;
import com.garmedex.frame.app.contract.view.PhotoClearerView;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class PhotoClearerFragmentPresenter extends BasePresenter<PhotoClearerModel, PhotoClearerView> {
    RxErrorHandler rxErrorHandler;
    Application application;
    AppManager appManager;

    /**
     * Holds the plans last shown. The same list object is passed to the view on every update, so
     * it is refilled in place rather than replaced.
     */
    List<VipTypeList.VipTypeListBean> vipTypeList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchList = new ArrayList<>();


    public PhotoClearerFragmentPresenter(PhotoClearerModel model, PhotoClearerView rootView) {
        super(model, rootView);
    }


    /**
     * Fetches VIP account info behind a loading indicator. avoidLogin is not read here; it goes
     * back to the view unchanged along with the data.
     */
    public void requestVipMessage(PayCommentBean payCommentBean, boolean avoidLogin) {
        // The second subscribeOn, on the main thread, makes the doOnSubscribe above it run there,
        // so showLoading touches the UI on the main thread while the request itself runs on IO.
        // RetryWithDelay(3, 2) allows three more attempts, two seconds apart, before the error
        // listener fires.
        mModel.getVipMessage(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(mRootView.getFragment().getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                Timber.tag(Logger.hbq).d("=myfragment==getVipMessage==err==");
                                // Reached only after the retries are used up. Because
                                // doOnSubscribe sits below retryWhen, showLoading ran once, and
                                // the loader stays up across the retry delays.
                                mRootView.hideLoading();
                            }
                        })
                        .build()) {
                    @Override
                    public void onNext(VipInfoList vipinfoList) {
                        Timber.tag(Logger.hbq).d("=myfragment=getVipMessage==success==");
                        // A non-200 code is not reported to the view; it only sees the loader
                        // disappear.
                        if (vipinfoList.getCode().equals("200")) {
                            mRootView.onVipInfo(vipinfoList.getData(), avoidLogin);
                        }
                        // Runs for every answer, including non-200 ones, so the loader never
                        // outlives a response.
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * This and showLoadingOnSubscribe both just show the view's loader. Their signature matches
     * the doOnSubscribe consumer, which is allowed to throw.
     */
    private void showLoadingIndicator(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    /**
     * 查询支付参数列表
     */
    public void requestPayData(PayCommentBean payCommentBean, String sourceType) {

        // RetryWithDelay(0, 0) means no retry, so a single failure goes straight to the error
        // listener and its toast.
        mModel.getPayInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(disposable -> showLoadingIndicator(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder().with(mRootView.getFragment().getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                Timber.tag("hbqvip").d("EasypayVipPresenter  handleResponseError   : " + t.getMessage());
                                // Shows a short "payment failed" toast for any failure of this
                                // parameter query.
                                ToastUtils.showShort("支付失败");
                            }
                        })
                        .build()) {

                    @Override
                    public void onNext(PayList payList) {
                        // Hides the loader before the checks below, so it disappears even when the
                        // code is not "200" or the data is null.
                        mRootView.hideLoading();
                        Timber.tag("hbqvip").d("EasypayVipPresenter  onNext   : ");
                        if (payList != null && payList.getCode() != null) {
                            Timber.tag("hbqvip").d("payList.getCode() : " + payList.getCode());
                            if ("200".equals(payList.getCode()) && payList.getData() != null) {
                                Timber.tag("hbqvip").d("gotoPay   : ");
                                // sourceType is not interpreted here; it is passed back to the
                                // view with the data unchanged.
                                mRootView.onPayData(payList.getData(), sourceType);
                            }
                        }
                    }
                });
    }


    /**
     * 查询VIP类型列表
     */

    public void requestVipInfo(PayCommentBean payCommentBean) {
        // Loads VIP plans without showing a loader, since the doOnSubscribe below is empty, yet
        // the error path still calls hideLoading. RetryWithDelay(1, 1) retries once after a
        // one-second delay before falling back.
        Timber.tag(Logger.hbq).d("requestVipInfo   : ");
        // Cleared before each request and before each answer is added, because both the success
        // and error paths append to the list; without this overlapping calls would show duplicates.
        vipTypeList.clear();
        mModel.getVipInfoList(payCommentBean)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder().with(mRootView.getFragment().getContext())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {

                                mRootView.hideLoading();

                                // Falls back to the copy cached by an earlier successful onNext.
                                // If nothing was ever stored, the view gets no callback at all for
                                // this request.
                                VipTypeList vipTypeAllList = PrefsUtil.getInstance().getObject("all_vipTypeList", VipTypeList.class);
                                if (vipTypeAllList != null && vipTypeAllList.getData() != null) {
                                    vipTypeList.clear();
                                    vipTypeList.addAll(vipTypeAllList.getData());
                                    mRootView.onVipTypeList(vipTypeList);
                                    Timber.tag(Logger.hbq).d("EasypayVipPresenter  handleResponseError===   : " + vipTypeList.size());
                                }

                                Timber.tag(Logger.hbq).d("requestVipInfo  handleResponseError   : " + t.toString());

                            }
                        })
                        .build()) {

                    @Override
                    public void onNext(VipTypeList vipTypeAll) {
                        // No server code is checked here, unlike the other two requests. A
                        // response with null data is served from the cache, just as a failure is.
                        if (vipTypeAll != null && vipTypeAll.getData() != null) {
                            vipTypeList.clear();
                            vipTypeList.addAll(vipTypeAll.getData());
                            Timber.tag(Logger.hbq).d("EasypayVipPresenter  onNext===   : " + vipTypeList.size());
                            // Stores the whole response before notifying the view, so a later
                            // failed or empty call can still show these plans.
                            PrefsUtil.getInstance().putObject("all_vipTypeList", vipTypeAll);
                            mRootView.onVipTypeList(vipTypeList);
                        } else {
                            // Same fallback as the error listener, except that the loader is not
                            // hidden on this path.
                            VipTypeList vipTypeAllList = PrefsUtil.getInstance().getObject("all_vipTypeList", VipTypeList.class);
                            if (vipTypeAllList != null && vipTypeAllList.getData() != null) {
                                vipTypeList.clear();
                                vipTypeList.addAll(vipTypeAllList.getData());
                                mRootView.onVipTypeList(vipTypeList);
                            }
                        }
                    }
                });
    }
}
