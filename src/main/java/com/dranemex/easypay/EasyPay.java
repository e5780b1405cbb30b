/*
 * Hands the order to the given processor; the shared type parameter lets an AliPay take only an
 * AliPayInfo.
 */
package com.dranemex.easypay;

import android.app.Activity;

import com.dranemex.easypay.base.PayProcessor;
import com.dranemex.easypay.callback.PayCallback;

/** Pays an order with the pay processor of its kind. */
public class EasyPay {

    public static <T> void pay(PayProcessor<T> processor, Activity activity, T payOrder, PayCallback callback) {
        processor.pay(activity, payOrder, callback);
    }
}
