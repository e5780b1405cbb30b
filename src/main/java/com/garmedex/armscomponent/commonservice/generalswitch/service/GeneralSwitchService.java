/*
 * Defines an ARouter provider contract. Callers get an implementation by route and ask it for the
 * switch list or for two single switches.
 */
package com.garmedex.armscomponent.commonservice.generalswitch.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

/** The feature switches, served at the route "/vip/service/GeneralSwitchService". */
public interface GeneralSwitchService extends IProvider {
    GeneralSwitchBean getSwitchInfo();

    boolean isOpen_Kpad();

    boolean isOpen_Vip_Cpad();
}
