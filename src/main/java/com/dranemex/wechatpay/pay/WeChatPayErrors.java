/*
 * Turns the two local error codes into fixed user messages; every other code, whether negative or
 * unknown, gets the general payment failure message.
 */
package com.dranemex.wechatpay.pay;

/** Messages of the errors WeChat pay reports before WeChat itself answers. */
public class WeChatPayErrors {
    /** WeChat is not installed, or too old to pay. */
    public static final int WECHAT_UNAVAILABLE = 1000;
    /** A parameter of the order is missing. */
    public static final int PARAMETER_ERROR = 1001;

    public static String getMessage(int code) {
        switch (code) {
            case WECHAT_UNAVAILABLE:
                return "未安装微信或微信版本过低";
            case PARAMETER_ERROR:
                return "支付参数错误";
            default:
                return "支付失败";
        }
    }
}
