/*
 * Performs ARouter field injection for the splash view model: inject casts its target to
 * MyMvSplashViewModel and writes the routed service object straight into that object's
 * package-private field.
 */
package com.garmedex.frame.app.mvvm.gui.mymv;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills generalSwitchService by looking up "/vip/service/GeneralSwitchService" through ARouter.
 * Runs when loadAd calls ARouter inject.
 */
public class MyMvSplashViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyMvSplashViewModel substitute = (MyMvSplashViewModel)target;
    // If navigation yields null, the field stays null, and loadAd then keeps its default of
    // showing the splash ad.
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
