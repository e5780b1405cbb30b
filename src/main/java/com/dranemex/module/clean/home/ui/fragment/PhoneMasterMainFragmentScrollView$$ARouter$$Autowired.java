/*
 * Fills the fragment's ARouter-annotated field when ARouter.getInstance().inject(fragment) runs,
 * as the fragment's initData does. inject looks up the SerializationService, casts the target to
 * PhoneMasterMainFragmentScrollView and assigns vipSwitchService from the service registered at
 * "/vip/service/GeneralSwitchService".
 */
package com.dranemex.module.clean.home.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;

public class PhoneMasterMainFragmentScrollView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneMasterMainFragmentScrollView substitute = (PhoneMasterMainFragmentScrollView)target;
    substitute.vipSwitchService = (GeneralSwitchService) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
