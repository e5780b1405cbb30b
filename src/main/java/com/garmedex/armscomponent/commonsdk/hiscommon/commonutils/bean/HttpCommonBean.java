/*
 * Holds data that HttpCommonDataUtil.getHttpCommentBean fills through the setters. Subclasses such
 * as PayCommentBean add fields for their own request.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** The fields every request to the backend carries: package, version, channel and device. */
public class HttpCommonBean {
    private String packageName;
    private String versionName;
    private String channel;
    /**
     * Receives the Settings.Secure ANDROID_ID that HttpCommonDataUtil reads.
     */
    private String deviceId;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
