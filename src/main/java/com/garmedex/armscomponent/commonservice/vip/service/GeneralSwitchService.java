/*
 * Defines a second ARouter provider contract with the same simple name as the one in generalswitch
 * but in another package, so the import decides which one is meant. It gives booleans for home and
 * photo features, and it returns the agreement flag as a string.
 */
package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The feature switches, served at the route "/vip/service/GeneralSwitchService". */
public interface GeneralSwitchService extends IProvider {
    boolean isOpen_Kpad();

    /** Whether the home shows its countdown ad. */
    boolean isOpen_CountDown_Cpad();

    /** Whether the home shows its VIP entry. */
    boolean isOpenVip();

    /** Whether the photo entry offers finding photos rather than restoring them. */
    boolean isShow_PhotoRecovery_Switch();

    /** "1" when buying asks the user to accept the membership agreement first. */
    String isOpen_Vip_Agreement();
}
