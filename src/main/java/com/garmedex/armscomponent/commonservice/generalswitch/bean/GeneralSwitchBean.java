/*
 * Holds a list of code and status pairs. The list is created empty and final, and getData returns
 * that live list rather than a copy, so callers fill it through getData.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.bean;

import java.util.ArrayList;
import java.util.List;

/** The feature switches: each a code and a status ("1" on). */
public class GeneralSwitchBean {
    private final List<GeneralSwitchBeanInfo> data = new ArrayList<>();

    public List<GeneralSwitchBeanInfo> getData() {
        return data;
    }

    /**
     * Acts as an immutable pair: both fields are fixed at construction and have no setters.
     */
    public static class GeneralSwitchBeanInfo {
        private final String code;
        private final String status;

        public GeneralSwitchBeanInfo(String code, String status) {
            this.code = code;
            this.status = status;
        }

        public String getCode() {
            return code;
        }

        public String getStatus() {
            return status;
        }
    }
}
