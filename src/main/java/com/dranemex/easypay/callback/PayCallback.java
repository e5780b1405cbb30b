/*
 * AliPay calls one of these per payment, on the main thread.
 */
package com.dranemex.easypay.callback;

/** The outcome of one payment. */
public interface PayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
