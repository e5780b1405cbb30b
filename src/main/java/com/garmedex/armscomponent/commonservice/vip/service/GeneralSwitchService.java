package com.garmedex.armscomponent.commonservice.vip.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The feature switches, served at the route "/vip/service/GeneralSwitchService". */
public interface GeneralSwitchService extends IProvider {
    boolean isOpen_Kpad();

    /** "1" when buying asks the user to accept the membership agreement first. */
    String isOpen_Vip_Agreement();
}
