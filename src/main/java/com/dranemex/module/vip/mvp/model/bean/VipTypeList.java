/*
 * Response of the plans request: a code and a list of plan entries. Every value, prices and flags
 * included, is a String, so callers parse or compare text. There are no setters, so values come
 * only from whatever builds the object from the response, and an absent field stays null.
 */
package com.dranemex.module.vip.mvp.model.bean;

import java.util.List;

/** The VIP plans the backend offers. */
public class VipTypeList {
    private String code;
    private List<VipTypeListBean> data;

    /**
     * Returned as received; checking it against a success value is left to the caller.
     */
    public String getCode() {
        return code;
    }

    /**
     * Null, not an empty list, when the response carries no data.
     */
    public List<VipTypeListBean> getData() {
        return data;
    }

    /** One plan: its duration in months, price, daily price, badge ("isCalculate") and whether it is preselected. */
    public static class VipTypeListBean {
        private String id;
        private String duration;
        private String presentPrice;
        private String dailyPrice;
        private String isCalculate;
        private String isSelect;
        private String productName;
        private String originalPrice;
        private String label;
        private String automaticFee;

        public String getId() {
            return id;
        }

        public String getDuration() {
            return duration;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public String getIsCalculate() {
            return isCalculate;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public String getProductName() {
            return productName;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getLabel() {
            return label;
        }

        public String getAutomaticFee() {
            return automaticFee;
        }
    }
}
