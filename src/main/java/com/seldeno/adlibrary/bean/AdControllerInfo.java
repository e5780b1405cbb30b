/*
 * A read-only bean with getters only. Its values come from Gson parsing the backend JSON, with the
 * field names matching the JSON keys under default Gson naming.
 */
package com.seldeno.adlibrary.bean;

/** The backend's answer for one ad seat: a code and the seat's configuration. */
public class AdControllerInfo {
    private String code;
    /**
     * This is null when the answer had no data object, and AdConfigRequester treats that as a
     * failed fetch. AdReportUtils and AdConfigManager read it without a check, so they expect a
     * configured answer.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /** How one ad seat is served: by which source, as which type, how often a day. */
    public static class DataBean {
        /**
         * Gson leaves the numeric fields at 0 when their keys are absent. An unconfigured number
         * therefore cannot be told apart from a real 0.
         */
        private int id;
        private String advertSeatCode;
        private int advertSource;
        private int positionType;
        private String appId;
        private String advertId;
        private int advertNumber;
        private int advertType;
        private int requestLimitNum;

        public int getId() {
            return id;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public int getPositionType() {
            return positionType;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdvertId() {
            return advertId;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getRequestLimitNum() {
            return requestLimitNum;
        }
    }
}
