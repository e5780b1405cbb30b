package com.garmedex.frame.app.mvvm.gui.picmaster;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;

/**
 * Fills the two service fields of PicSplashViewModel by route path. loadAd triggers this
 * through ARouter.inject.
 */
public class PicSplashViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicSplashViewModel substitute = (PicSplashViewModel)target;
    // Paths must match the @Autowired names on the fields. loadAd checks both fields for
    // null.
    substitute.generalSwitchService = (GeneralSwitchService)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipInfoService)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
