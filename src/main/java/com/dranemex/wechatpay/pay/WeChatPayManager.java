/*
 * Sends WeChat Pay requests and relays their results to a PayCallback. pay checks all seven order
 * fields, lazily creates and registers the IWXAPI with the order's app id, confirms the installed
 * client can pay, and then hands a PayReq to it. The result arrives later through onPayResult,
 * which external code calls with the response's error code. onPayResult maps the code to success,
 * cancel or failed and then clears the static callback. One shared instance from getInstance holds
 * the API handle across payments.
 */
package com.dranemex.wechatpay.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dranemex.easypay.base.PayProcessor;
import com.dranemex.easypay.callback.PayCallback;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * 微信支付
 */
public class WeChatPayManager implements PayProcessor<WeChatPayOrder> {
    /**
     * Static and overwritten by each pay call, so only the most recent payment's callback receives
     * a result; it is null again once a result is delivered.
     */
    private static PayCallback callback = null;

    private static WeChatPayManager instance;
    /**
     * Becomes true only when the client reports a nonzero support level and is installed; while it
     * stays false, every pay call creates and registers a new API.
     */
    private boolean registered;

    private IWXAPI wxApi;
    private WeChatPayOrder order;

    private WeChatPayManager() {
    }

    // 微信已安装且其SDK版本支持支付
    private boolean isWXPayAvailable() {
        // Both checks must pass; for example, an installed client whose support level is below
        // PAY_SUPPORTED_SDK_INT is treated as unavailable.
        return wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static WeChatPayManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads racing past the first check from each creating one.
        if (instance == null) {
            synchronized (WeChatPayManager.class) {
                if (instance == null) {
                    instance = new WeChatPayManager();
                }
            }
        }
        return instance;
    }


    private void initWXApi(Context context, String wxAppId) {

        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), wxAppId);
        wxApi.registerApp(wxAppId);

        int wxSdkVersion = wxApi.getWXAppSupportAPI();
        Timber.tag("mgpay").d("WXPay  initWXApi  wxAppSupportAPI : " + wxSdkVersion + " appId : " + wxAppId);
        // A support level of 0 means no usable client, so registered stays false and the next pay
        // retries initialisation.
        if (wxSdkVersion != 0 && wxApi.isWXAppInstalled()) {
            registered = true;
        }
    }

    public IWXAPI getWXApi() {
        return wxApi;
    }

    /**
     * Passes the pay result to the callback.
     *
     * @param errorCode the error code of wechat pay
     * @param errorMsg  the error message of wechat pay
     */
    public void onPayResult(int errorCode, String errorMsg) {
        // Ignores results when no payment is pending or a result was already delivered.
        if (callback == null) {
            return;
        }

        // ERR_OK maps to success and ERR_USER_CANCEL maps to cancel; every other code, ERR_COMM
        // included, goes to failed with the code and message passed through unchanged.
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            // 支付成功
            callback.success();
        } else if (errorCode == BaseResp.ErrCode.ERR_COMM) {
            callback.failed(errorCode, errorMsg);
        } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            // 用户点击取消并返回
            callback.cancel();
        } else {
            // 支付失败
            callback.failed(errorCode, errorMsg);
        }

        // Clearing the callback makes a repeated delivery for the same payment hit the null check
        // and do nothing.
        callback = null;
    }

    @Override
    public void pay(Activity activity, WeChatPayOrder payOrder, PayCallback payCallback) {
        this.order = payOrder;
        callback = payCallback;

        //参数验证
        if (payOrder == null || TextUtils.isEmpty(payOrder.getAppId()) || TextUtils.isEmpty(payOrder.getPartnerId()) || TextUtils.isEmpty(payOrder.getPrepayId()) || TextUtils.isEmpty(payOrder.getPackageValue()) || TextUtils.isEmpty(payOrder.getNonceStr()) || TextUtils.isEmpty(payOrder.getTimeStamp()) || TextUtils.isEmpty(payOrder.getSign())) {
            if (payCallback != null) {
                payCallback.failed(WeChatPayErrors.PARAMETER_ERROR, WeChatPayErrors.getMessage(WeChatPayErrors.PARAMETER_ERROR));
            }
            return;
        }

        // Once registered, the existing wxApi is reused, and the app id of later orders is not
        // applied to it again.
        if (!registered) {
            initWXApi(activity.getApplicationContext(), payOrder.getAppId());
        }

        // Returns before building the request, reporting WECHAT_UNAVAILABLE through the callback
        // that was passed in.
        if (!isWXPayAvailable()) {
            if (payCallback != null) {
                payCallback.failed(WeChatPayErrors.WECHAT_UNAVAILABLE, WeChatPayErrors.getMessage(WeChatPayErrors.WECHAT_UNAVAILABLE));
            }
            return;
        }

        final PayReq req = new PayReq();
        req.appId = payOrder.getAppId();
        req.partnerId = payOrder.getPartnerId();// 商家id
        req.prepayId = payOrder.getPrepayId();
        req.packageValue = payOrder.getPackageValue();
        req.nonceStr = payOrder.getNonceStr();
        req.timeStamp = payOrder.getTimeStamp();
        req.sign = payOrder.getSign();

        // sendReq only launches the client; the outcome comes back asynchronously through
        // onPayResult.
        wxApi.sendReq(req);
    }

}
