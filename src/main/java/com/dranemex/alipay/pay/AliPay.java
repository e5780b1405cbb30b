/*
 * Runs one Alipay payment for a {@link PayProcessor}. The SDK call runs on a new thread, and its
 * result map is posted back to the main looper. There the resultStatus code picks exactly one of
 * success, cancel or failed on the callback.
 */
package com.dranemex.alipay.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dranemex.easypay.base.PayProcessor;
import com.dranemex.easypay.callback.PayCallback;

import java.util.Map;

/** Pays an order through Alipay; the answer reaches the callback on the main thread. */
public class AliPay implements PayProcessor<AliPayInfo> {
    /**
     * resultStatus codes: PAID marks a completed payment and CANCELLED one the user backed out of;
     * any other code counts as a failure.
     */
    private static final String PAID = "9000";
    private static final String CANCELLED = "6001";

    @Override
    public void pay(final Activity activity, final AliPayInfo payOrder, final PayCallback payCallback) {
        // Created on the calling thread, but it is bound to the main looper, so the callback runs
        // on the main thread whichever thread calls pay.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on the new thread because payV2 waits for the payment to end before it
                // returns its result.
                final Map<String, String> result = new PayTask(activity).payV2(payOrder.getOrderInfo(), true);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if (PAID.equals(status)) {
                            payCallback.success();
                        } else if (CANCELLED.equals(status)) {
                            payCallback.cancel();
                        } else {
                            // Every other status reaches failed as a number, with the SDK's memo
                            // as the message.
                            payCallback.failed(Integer.parseInt(status), result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }
}
