/*
 * Builds the request body of a pay order. It extends HttpCommonBean, so HttpCommonDataUtil fills
 * the common fields, and the product and pay fields are set here.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** A pay request: the common fields and what it asks for. */
public class PayCommentBean extends HttpCommonBean {
    private String productId;
    private String payType;
    private String productType;
    /**
     * All four fields are strings, isAgreement included, so each value travels as text and not as
     * a JSON boolean.
     */
    private String isAgreement;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /** Whether the order renews by itself (the product's automaticFee); Alipay orders only. */
    public void setIsAgreement(String isAgreement) {
        this.isAgreement = isAgreement;
    }
}
