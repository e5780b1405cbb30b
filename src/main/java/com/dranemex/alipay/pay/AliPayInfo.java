/*
 * Holds the order string that AliPay passes unchanged to payV2.
 */
package com.dranemex.alipay.pay;

/** An Alipay order: the signed order string the backend made. */
public class AliPayInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
