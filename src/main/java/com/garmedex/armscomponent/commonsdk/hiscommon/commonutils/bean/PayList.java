/*
 * Gson reads the pay-order answer into this class: a code plus a data object. There are no
 * setters, so the values come only from parsing. Every field is a String, kept exactly as the
 * backend sends it.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** The backend's answer to a pay order: the pay parameters of the chosen pay type. */
public class PayList {
    private String code;
    private PayListBean data;

    public String getCode() {
        return code;
    }

    public PayListBean getData() {
        return data;
    }

    /** The order number and the parameters of WeChat (payType 1) or Alipay (payType 2). */
    public static class PayListBean {
        private String orderNo;
        private String payType;
        /**
         * Fields that the JSON omits stay null, so callers check payType before reading either the
         * Alipay string or the group from appid to sign.
         */
        private String aliPay;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp stays a string as received and is not parsed to a number.
         */
        private String timestamp;
        private String sign;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public String getAliPay() {
            return aliPay;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
