/*
 * Shows a splash screen that reacts to how it was opened. initViewModel passes every layout view
 * and the activity into the view model's holders, then runs initIntent. initIntent derives
 * entranceType from the launch extras, sets splashType and, when the stored switch allows, calls
 * loadAd for one or two slot keys. The entranceType field is later read by onPause and onDestroy,
 * which report analytics events only when the protocol entry was used.
 */
package com.garmedex.frame.app.mvvm.gui.picmaster;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ViewModelIds;
import com.garmedex.frame.app.databinding.FrameActivityPicSplashBindingImpl;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

public class PicSplashActivity extends BaseActivity<FrameActivityPicSplashBindingImpl, PicSplashViewModel> {

    /**
     * 0 if no bundle was found, 1 by default with a bundle, or the EntranceEntity's jump entrance.
     * Only 1 and 2 load anything, and only 2 is reported on pause and destroy.
     */
    private int entranceType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The bars are styled before the layout id is returned, with the status bar hidden and a
        // black navigation bar.
        ImmersionBar.with(this).statusBarColor(R.color.public_color_F8F8FF).navigationBarEnable(true)
                .navigationBarColor(R.color.public_black).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return R.layout.frame_activity_pic_splash;
    }

    @Override
    public int initVariableId() {
        return ViewModelIds.picSplashViewModel;
    }

    @Override
    public void initViewModel() {
        // Holders and activityRef are all set before initIntent, so none is empty when loadAd is
        // first called.
        viewModel.templateContainer.set(binding.templateContainer);
        viewModel.statusBarView.set(binding.statusBarView);
        viewModel.skipView.set(binding.skipView);
        viewModel.nativeAdContainer.set(binding.nativeAdContainer);
        viewModel.templateParent.set(binding.templateParent);
        viewModel.logoView.set(binding.logoView);
        viewModel.adComplianceView.set(binding.adComplianceView);
        viewModel.adContentLayout.set(binding.adContentLayout);
        viewModel.adImageView.set(binding.adImageView);
        viewModel.mediaView.set(binding.mediaView);
        viewModel.actionTextView.set(binding.actionTextView);
        viewModel.adBottomLayout.set(binding.adBottomLayout);
        viewModel.titleView.set(binding.titleView);
        viewModel.descView.set(binding.descView);
        viewModel.gdtLogoView.set(binding.gdtLogoView);
        viewModel.activityRef.set(this);
        initIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // Back and home keys are swallowed while the splash is shown
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The protocol entry (type 2) alone is reported, before super.onDestroy, regardless of the
        // ad switch.
        if (entranceType == 2){
            Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页销毁: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_ondestroy");
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Mirrors onDestroy but runs on every pause, so a single instance can report this event
        // several times.
        if (entranceType == 2){
            Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页onPause: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
        }
        super.onPause();
    }
    
    private void initIntent(){
        Bundle bundle = getIntent().getExtras();
        // A nested bundle, when present, takes precedence over the plain extras
        Bundle bundleFlag = bundle == null ? null : (Bundle) bundle.get(BaseViewModel.ParameterKeys.BUNDLE);
        // Outcomes: no extras gives null; a nested bundle wins over the extras; without one, the
        // extras are read directly.
        if (bundle == null || bundleFlag != null){
            bundle = bundleFlag;
        }
        if (bundle != null){
            // A bundle with no EntranceEntity under ENTRANCE_KEY falls back to entry 1, the normal
            // path.
            entranceType = 1;
            EntranceEntity entranceEntity = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            if (entranceEntity != null){
                entranceType = entranceEntity.getJumpEntrance();
            }
            // A jump entrance other than 1 or 2 leaves splashType unset and triggers no event or
            // loading.
            if (entranceType == 1){
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
                viewModel.splashType.set(1);
                // Defaults to true, so ads load unless the switch was stored as false. Either way
                // the event and splashType are already set.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
                    // The normal entry asks for two slot keys in turn, and the protocol entry asks
                    // for one.
                    viewModel.loadAd("open_normal_kp");
                    viewModel.loadAd("open_normal_kp_backup1");
                }
            }else if (entranceType == 2){
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_oncreate");
                viewModel.splashType.set(2);
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
                    viewModel.loadAd("open_protocol_kp");
                }
            }
        }
    }
}
