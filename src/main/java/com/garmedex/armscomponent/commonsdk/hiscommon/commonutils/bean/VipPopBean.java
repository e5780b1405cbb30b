/*
 * Serializable, so it can travel as an Intent or Bundle extra to the VIP pop. comeFrom is its only
 * state.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/** What opens a VIP pop: the origin that decides its texts and its ad slot. */
public class VipPopBean implements Serializable {
    private String comeFrom;

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }
}
