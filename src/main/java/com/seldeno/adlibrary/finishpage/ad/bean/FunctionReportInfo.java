/*
 * A request bean with setters only, so its fields matter only as the report body that
 * FunctionReportUtils sends. The common request fields come from HttpCommonBean.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommonBean;

/** A report of what the user did on a page: the scene, the behaviour and, for payments, the outcome. */
public class FunctionReportInfo extends HttpCommonBean {
    private String pageScene;
    private String behavior;
    /**
     * An int, so an unset product type goes out as 0, unlike the String fields, which stay null
     * until set.
     */
    private int productType;
    private String pageCode;
    private String payStatus;
    private String failReason;
    private String orderNo;

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
