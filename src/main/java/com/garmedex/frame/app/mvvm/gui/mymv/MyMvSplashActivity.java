/*
 * Shows a splash screen and starts ad loading according to how it was opened. initViewModel hands
 * every layout view and the activity to the view model's holders, then initIntent chooses an entry
 * type from the launch extras. Unless the stored switch is off, initIntent calls loadAd with one
 * or two slot keys. This activity sets no splashType, sends no event for the protocol entry and
 * overrides neither onPause nor onDestroy, so entranceType is only read inside initIntent.
 */
package com.garmedex.frame.app.mvvm.gui.mymv;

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
import com.garmedex.frame.app.databinding.FrameActivityMymvSplashBindingImpl;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

public class MyMvSplashActivity extends BaseActivity<FrameActivityMymvSplashBindingImpl, MyMvSplashViewModel> {

    /**
     * Stays 0 when no bundle is found, becomes 1 by default when one is, or takes the
     * EntranceEntity's value. Only 1 and 2 cause loading.
     */
    private int entranceType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Bars are styled and the status bar hidden before the layout id is returned. Here the
        // navigation bar is black.
        ImmersionBar.with(this).statusBarColor(R.color.public_color_F8F8FF).navigationBarEnable(true)
                .navigationBarColor(R.color.public_black).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return R.layout.frame_activity_mymv_splash;
    }

    @Override
    public int initVariableId() {
        return ViewModelIds.myMvSplashViewModel;
    }

    @Override
    public void initViewModel() {
        // All holders and activityRef are set before initIntent, so they are in place when loadAd
        // is first called.
        viewModel.expressContainer.set(binding.expressContainer);
        viewModel.statusBarPlaceholder.set(binding.statusBarPlaceholder);
        viewModel.skipTextView.set(binding.skipTextView);
        viewModel.nativeAdContainer.set(binding.nativeAdContainer);
        viewModel.templateContainer.set(binding.templateContainer);
        viewModel.templateLayout.set(binding.templateLayout);
        viewModel.adLogoView.set(binding.adLogoView);
        viewModel.adTypeTagView.set(binding.adTypeTagView);
        viewModel.complianceInfoView.set(binding.complianceInfoView);
        viewModel.blurBackgroundView.set(binding.blurBackgroundView);
        viewModel.adImageContainer.set(binding.adImageContainer);
        viewModel.adImageView.set(binding.adImageView);
        viewModel.videoView.set(binding.videoView);
        viewModel.actionTextView.set(binding.actionTextView);
        viewModel.contentContainer.set(binding.contentContainer);
        viewModel.titleTextView.set(binding.titleTextView);
        viewModel.descTextView.set(binding.descTextView);
        viewModel.adSourceLogoView.set(binding.adSourceLogoView);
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


    private void initIntent(){
        Bundle bundle = getIntent().getExtras();
        // A nested bundle, when present, takes precedence over the plain extras
        Bundle bundleFlag = bundle == null ? null : (Bundle) bundle.get(BaseViewModel.ParameterKeys.BUNDLE);
        // Resulting cases: null extras give null; a nested bundle replaces the extras; otherwise
        // the extras themselves are read.
        if (bundle == null || bundleFlag != null){
            bundle = bundleFlag;
        }
        if (bundle != null){
            // Without an EntranceEntity the entry counts as 1, so any non-null bundle lacking
            // ENTRANCE_KEY takes the normal path.
            entranceType = 1;
            EntranceEntity entranceEntity = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            if (entranceEntity != null){
                entranceType = entranceEntity.getJumpEntrance();
            }
            // Only entry 1 sends an analytics event here. Entry 2 just loads, and any other value
            // does nothing.
            if (entranceType == 1){
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
                // A missing preference reads as true, so ads load unless the switch was explicitly
                // stored as false.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
                    // Two slot keys are requested in sequence for the normal entry.
                    viewModel.loadAd("open_normal_kp");
                    viewModel.loadAd("open_normal_kp_backup1");
                }
            }else if (entranceType == 2){
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
                    viewModel.loadAd("open_protocol_kp");
                }
            }
        }
    }
}
