package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

/** WeChat's user-info answer, read by Gson; no field of it is used yet. */
public class WxUserInfoResponse {
}
