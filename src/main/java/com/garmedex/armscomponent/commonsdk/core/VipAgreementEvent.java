/*
 * status is a plain public int, zero until set.
 */
package com.garmedex.armscomponent.commonsdk.core;

/** The agreement pop's answer, posted with tag "vip_vipagreementpop_ok": status 1 accepted. */
public class VipAgreementEvent {
    public int status;
}
