/*
 * Gson reads the VIP answer into this class: a code and one membership object. There are no
 * setters, so the values come only from parsing.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** The backend's answer about the user's VIP membership. */
public class VipInfoList {
    private String code;
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public VipInfoListBean getData() {
        return data;
    }

    /** A membership: status "1" for a VIP, how many, and until when. */
    public static class VipInfoListBean {
        private String vipStatus;
        /**
         * vipNum is the only int field, so it reads 0 when the JSON omits it, while the string
         * fields stay null.
         */
        private int vipNum;
        /**
         * vipTime and activationTime are kept as the backend's strings and are never parsed.
         */
        private String vipTime;
        private String activationTime;
        private String attrChannel;

        public String getVipStatus() {
            return vipStatus;
        }

        public int getVipNum() {
            return vipNum;
        }

        public String getVipTime() {
            return vipTime;
        }

        public String getActivationTime() {
            return activationTime;
        }

        public String getAttrChannel() {
            return attrChannel;
        }
    }
}
