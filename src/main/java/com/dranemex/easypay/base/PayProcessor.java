/*
 * Implemented by AliPay, which reports each payment's outcome through PayCallback.
 */
package com.dranemex.easypay.base;

import android.app.Activity;

import com.dranemex.easypay.callback.PayCallback;

/** One way of paying an order of type T. */
public interface PayProcessor<T> {
    void pay(Activity activity, T payOrder, PayCallback payCallback);
}
