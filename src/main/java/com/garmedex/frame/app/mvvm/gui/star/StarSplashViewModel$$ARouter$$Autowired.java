/*
 * Fills the routed service field of a StarSplashViewModel. inject casts the target and asks
 * ARouter to navigate to the service path, then stores the result in generalSwitchService, which
 * fetchAdConfig reaches through its ARouter.inject(this) call.
 */
package com.garmedex.frame.app.mvvm.gui.star;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class StarSplashViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StarSplashViewModel substitute = (StarSplashViewModel)target;
    substitute.generalSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
