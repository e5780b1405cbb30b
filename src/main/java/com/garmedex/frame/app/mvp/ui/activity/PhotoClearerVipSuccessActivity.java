package com.garmedex.frame.app.mvp.ui.activity;

import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSuccessActivity;

/** The photo clearer's purchase success screen: the VIP success screen (extra "vipTime"). */
public class PhotoClearerVipSuccessActivity extends EasypayVipSuccessActivity {
}
