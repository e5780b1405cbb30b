/*
 * Runs a splash screen that requests a primary and a backup ad config, loads the ads through
 * AdManager, shows whichever is usable in time, then opens the home activity. A one-second
 * watchdog on jumpHandler (message 2) counts ticks, moves inspectionProgress through its stages,
 * promotes the backup ad when the primary failed or is still not shown in stage 2, and forces the
 * jump on the ninth tick or once every requested ad has failed. The ad-library callbacks write
 * primaryAdInfo, backupAdInfo and pendingSdkObj, which the watchdog reads on its next tick. When
 * an ad is drawn, the handler is cleared and a five-second skip countdown replaces the watchdog,
 * while onPause and onResume pause video and defer jumps through shouldJump. Jumps home are
 * requested through sendForceJump, which with jumpSent lets a single message 3 go out.
 */
package com.garmedex.frame.app.mvvm.gui.picmaster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.ObservableField;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.listener.AdViewListener;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.DislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonres.anim.AdAnimator;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.HandlerMessageCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.JumpHandler;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.armscomponent.commonservice.generalswitch.service.GeneralSwitchService;
import com.garmedex.armscomponent.commonservice.vip.service.VipInfoService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.templastAdView.TemplateAdViewFactory;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.garmedex.frame.app.splash.AdConfigRequester;
import com.garmedex.frame.app.splash.SplashAdState;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as both the config listener passed to AdConfigRequester and the view listener passed to
 * AdManager, so all ad results arrive in the methods below and share the state fields with the
 * watchdog handler.
 */
public class PicSplashViewModel extends BaseViewModel implements AdViewListener, AdConfigListener {

    /**
     * Filled by ARouter.inject, which loadAd calls only for the primary codes; before that this
     * and vipInfoService are null, and loadAd treats a missing switch service as allowing the
     * splash ad.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * A null value here sends loadAd straight to the jump home instead of a config request.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    /**
     * The view fields are read with get() at the moment an ad is shown, and most are dereferenced
     * without a null check, so they must hold their views before the ad callbacks arrive.
     */
    public ObservableField<AdComplianceInfoView> adComplianceView = new ObservableField<>();

    public ObservableField<RelativeLayout> adContentLayout = new ObservableField<>();
    public ObservableField<RCImageView> adImageView = new ObservableField<>();
    public ObservableField<MediaView> mediaView = new ObservableField<>();
    public ObservableField<TextView> skipView = new ObservableField<>();

    public ObservableField<TextView> actionTextView = new ObservableField<>();

    public ObservableField<TextView> titleView = new ObservableField<>();
    public ObservableField<TextView> descView = new ObservableField<>();

    /**
     * Hidden by showPageByState before a template ad is drawn.
     */
    public ObservableField<RelativeLayout> templateContainer = new ObservableField<>();

    public ObservableField<ImageView> logoView = new ObservableField<>();
    /**
     * Parent for template ad views, and also the container handed to AdManager.loadAd.
     */
    public ObservableField<ViewGroup> templateParent = new ObservableField<>();

    /**
     * Resized to the status bar height by adjustStatusBar on long screens.
     */
    public ObservableField<View> statusBarView = new ObservableField<>();


    /**
     * Made visible by showPageAd and bound to NativeUnifiedADData ads as their container.
     */
    public ObservableField<NativeAdContainer> nativeAdContainer = new ObservableField();
    public ObservableField<ImageView> gdtLogoView = new ObservableField();
    //开屏类型，1：普通开屏，2：协议开屏
    public ObservableField<Integer> splashType = new ObservableField<>(0);

    /**
     * Supplies the Activity for intents, resources, image loading and ad binding; it must hold the
     * live Activity before any ad is shown.
     */
    public ObservableField<Activity> activityRef = new ObservableField<>();
    public ObservableField<RelativeLayout> adBottomLayout = new ObservableField<>();

    /**
     * Created and started by showPageAd on adBottomLayout; sendForceJump cancels it before each
     * jump.
     */
    AdAnimator adAnimator;

    /**
     * Keeps the first config received for each ad code; the watchdog reads the backup entry from
     * here when it promotes the backup ad.
     */
    private ConcurrentHashMap<String, AdControllerInfo> adControllerInfos = new ConcurrentHashMap<>();

    /**
     * Created by loadAd; the failure callbacks set adState to 2 and the show callback sets it to
     * 4, the two values the watchdog compares against.
     */
    private SplashAdState primaryAdInfo;
    private SplashAdState backupAdInfo;

    /**
     * Counts watchdog ticks; a tick forced early by adFailToView counts too, so the stages can
     * come sooner than wall-clock seconds.
     */
    private volatile int checkAdTime = 0; //检测到的时长,每秒检测一次
    /**
     * Only raised, never lowered, by updateInspectionProgress.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0); //已经巡检到的阶段，
    // 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒

    private final int jumpDelayNormal = 2;
    private final int jumpDelayBackup = 3;
    private final int jumpDelayMax = 6;

    /**
     * Set once the watchdog promotes the backup ad, so that promotion happens at most once.
     */
    private Boolean adShown = false;
    /**
     * True between onResume and onPause; the countdown, click handling and dismiss handling act
     * only while it is set.
     */
    boolean isResumed = false;
    /**
     * Marks a jump that is owed once the screen is resumed again, for example after an ad click
     * opened another page; onResume acts on it.
     */
    private boolean shouldJump = false;
    /**
     * Seconds left on the skip label; showPageAd resets it to 5 and the countdown runnable lowers
     * it.
     */
    private int skipCountdown = 5;

    /**
     * Native ad on screen; onPause and onResume pause and resume its video when it is a
     * NativeUnifiedADData.
     */
    Object currentSdkObj;

    /**
     * Ad object from a non-primary show callback, held until the watchdog decides whether to
     * display it.
     */
    private Object pendingSdkObj;

    /**
     * Placeholder view from TemplateAdViewFactory, made invisible once a template ad renders.
     */
    @SuppressLint("StaticFieldLeak")
    private View templateView;


    public PicSplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Handles two message codes: 2 is the watchdog tick and 3 is the jump home. Several methods
     * clear all of its callbacks, which stops the tick, any pending jump runnable and the
     * countdown together.
     */
    JumpHandler jumpHandler = new JumpHandler(activityRef.get(), new HandlerMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each tick counts one second, updates the stage, and then either jumps or
                // schedules the next tick.
                case 2:
                    checkAdTime++;
                    Logger.d("MainAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdTime);
                    updateInspectionProgress();
                    // Jumps when the stage reaches 3, which happens on the ninth tick, or when the
                    // primary failed and the backup is absent or failed too. With a primary and no
                    // backupAdInfo, a primary failure alone is enough.
                    if (inspectionProgress.get() >= 3 || (primaryAdInfo != null && primaryAdInfo.adState == 2
                            && (backupAdInfo == null || backupAdInfo.adState == 2))) {
                        //超过八秒了,或者广告都返回失败了，进入主页
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --超过八秒了,或者广告都返回失败了- ");
                        sendForceJump("overtimeOrFail", false);
                    } else {
                        // Scheduled before the backup check below, so showing the backup must
                        // remove this tick; showTemplateAd and showPageAd do that by clearing the
                        // handler.
                        jumpHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-doHandlerMsg-mSplashInfo.adState- = "
                            + (primaryAdInfo == null ? "none" : primaryAdInfo.adState) +
                            " inspectionProgress " + String.valueOf(inspectionProgress) +
                            "  thread name  （ 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒");
                    //主选失败，或第二阶段仍未展示时，展示备选
                    if (!adShown && pendingSdkObj != null && ((primaryAdInfo != null && primaryAdInfo.adState == 2) || (inspectionProgress.get() == 2 && primaryAdInfo.adState != 4))) {
                        // The flag is set before the config lookup, so when no backup config was
                        // stored, showPageByState returns on the null info and the backup is not
                        // tried again. The backup is picked when the primary failed, or in stage 2
                        // (ticks 6 to 8) while the primary is not yet shown.
                        adShown = true;
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --checkAdTime-启动页进入备选了- ");
                        showPageByState(pendingSdkObj, adControllerInfos.get("open_normal_kp_backup1"));
                    }
                    break;
                // Clears every pending tick, countdown and jump runnable first, so nothing fires
                // after the home screen is started.
                case 3: //强制跳转主页
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                    if (jumpHandler != null) {
                        jumpHandler.removeCallbacksAndMessages(null);
                    }
                    jump2Home();
                    break;
            }
        }
    });


    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the watchdog at once; this first tick already counts as second one.
        jumpHandler.sendEmptyMessage(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing pending may tick or jump once the screen is gone.
        jumpHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Call with a primary code first: only that path creates primaryAdInfo and runs ARouter.inject
     * to fill the services, so a backup-only call finds vipInfoService null and jumps home.
     */
    public void loadAd(String adCode) {
        // Either primary code starts a fresh SplashAdState; a repeated call replaces the earlier
        // state.
        if (adCode.equals("open_protocol_kp") | adCode.equals("open_normal_kp")) {
            primaryAdInfo = new SplashAdState(adCode);
            ARouter.getInstance().inject(this);
        } else if (adCode.equals("open_normal_kp_backup1")) {
            backupAdInfo = new SplashAdState(adCode);
        }
        // A present switch service with the splash switch off skips ads entirely; a missing
        // service leaves isShowKp true.
        boolean isShowKp = true;
        if (generalSwitchService != null && !generalSwitchService.isOpen_Kpad()) {
            isShowKp = false;
        }
        Logger.d("MainAd", "MainAd", "SplashViewModel  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            // VIP users see ads only when the VIP ad switch is on. Examples: a non-VIP user falls
            // to the else branch and gets a config request; a VIP with the switch off jumps home;
            // with a null switch service, a VIP jumps home and a non-VIP gets a request.
            if (vipInfoService != null && vipInfoService.isVip() && generalSwitchService != null && generalSwitchService.isOpen_Vip_Cpad()) {
                AdConfigRequester.getInstance().requestAdConfig(activityRef.get(), adCode, this);
            } else {
                // A null vipInfoService is handled like a VIP here and leads to the jump.
                if (vipInfoService == null || vipInfoService.isVip()) {
                    sendForceJump("vipswitch",false);
                } else {
                    AdConfigRequester.getInstance().requestAdConfig(activityRef.get(), adCode, this);
                }
            }
        } else {
            sendForceJump("isShowKpFail",false);
        }
    }

    /**
     *
     * @param tag
     * @param late 是否要延迟1秒
     */
    private void sendForceJump(String tag, boolean late) {
        // Each call posts its own delayed runnable; jumpSent lets only the first one to run send
        // message 3, and message 3 then clears the rest. With late true the delay is 1000 ms,
        // otherwise 10 ms.
        Logger.d("MainAd", "MainAd", " MainSplashViewModel sendForce tag : " + tag + " mContext  " + String.valueOf(activityRef.get()) + " mHandler " + jumpHandler);
        // Stops the bottom-layout animation before the screen is left.
        if (adAnimator!=null){
            adAnimator.cancel();
        }
        jumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // jumpSent is set when the runnable runs, not when it is posted, so a handler
                // clear by startCountDown, showTemplateAd or showPageAd drops a jump that is still
                // waiting.
                if (!jumpSent) {
                    jumpSent = true;
                    jumpHandler.sendEmptyMessage(3);
                }
            }
        }, late?1000:10);
    }

    //保证强制跳转只发送一次
    boolean jumpSent = false;

    /**
     * Sends a splash-type event, starts FragmentViewPagerMainActivity with an EntranceEntity under
     * ENTRANCE_KEY, then finishes the splash through the base view model.
     */
    public void jump2Home() {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel jump2Home: ");
        // With the default splashType of 0, neither event is sent.
        if (splashType.get() == 1) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_jump_home");
        } else if (splashType.get() == 2) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        }
        Bundle data = new Bundle();//创建新的Bundle对象
        data.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1));//添加EntranceEntity数据
        startActivity(FragmentViewPagerMainActivity.class, data);
        finish();
    }

    /**
     * 根据检测到的时长更新巡检阶段
     */
    private void updateInspectionProgress() {
        // The stage becomes 1 on tick 3, 2 on tick 6, and 3 on any tick past 8. Example: ticks 1
        // and 2 leave it at 0, and tick 9 sets 3, which makes the watchdog jump. The equality
        // checks are not skipped over because checkAdTime grows by one per tick.
        if (checkAdTime > 8) {
            if (inspectionProgress.get() < 3) {
                inspectionProgress.set(3);
            }
        } else if (checkAdTime == 6) {
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdTime == 3 && inspectionProgress.get() < 1) {
            inspectionProgress.set(1);
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }

    @Override
    public void adClick(AdControllerInfo adControllerInfo) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
        // Clicks from source 15 cause no jump here. Others set shouldJump, then after 500 ms send
        // the jump with its 1 s delay if the screen is still resumed; if it is not, onResume sends
        // the jump later.
        if (adControllerInfo.getData().getAdvertSource() != 15) {
            shouldJump = true;
            jumpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed&&activityRef.get()!=null) {
                        sendForceJump("adClick",true);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void adDismissHideView(AdControllerInfo adControllerInfo) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed+" +info.getAdvertSeatCode()  "+ adControllerInfo.getData().getAdvertSeatCode());
        // While resumed, the dismiss leads to a jump after 1 s; otherwise the jump is deferred to
        // onResume through shouldJump.
        if (isResumed) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
            // The protocol splash skip gets an extra event on top of the general skip event.
            if (adControllerInfo.getData() != null && adControllerInfo.getData().getAdvertSeatCode().equals("open_protocol_kp")) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
            }
            sendForceJump("adDismissHideView",true);
        } else{
            shouldJump = true;
        }
    }

    @Override
    public void adFailToView(AdControllerInfo adControllerInfo) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-" + adControllerInfo.getData().getAdvertSeatCode());
        // The seat code decides which state is marked failed; a null state is left alone.
        if (adControllerInfo.getData().getAdvertSeatCode().equals("open_protocol_kp") || adControllerInfo.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (primaryAdInfo != null) {
                primaryAdInfo.adState = 2;
            }
        } else if (adControllerInfo.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
            if (backupAdInfo != null) {
                backupAdInfo.adState = 2;
            }
        }
        // The pending tick runs now; a watchdog that has stopped stays stopped.
        if (jumpHandler.hasMessages(2)) {
            // Removing first keeps a single tick in the queue; the early tick also adds one to
            // checkAdTime.
            jumpHandler.removeMessages(2);
            jumpHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public void adShowToView(AdControllerInfo adControllerInfo, Object obj) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调-" + adControllerInfo.getData().getAdvertSeatCode());
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        // Primary seat codes record the success as adState 4, which stops the stage-2 backup rule
        // from firing.
        if (adControllerInfo.getData().getAdvertSeatCode().equals("open_protocol_kp") || adControllerInfo.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (primaryAdInfo != null) {
                primaryAdInfo.adState = 4;
                primaryAdInfo.adInfo = adControllerInfo;
            }
            //主选非开屏类型在这里展示
            if (adControllerInfo.getData().getAdvertType() != 1 && obj != null) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----" + adControllerInfo.getData().getAdvertSeatCode());
                // Advert type 1 is not drawn here; other types that come with an SDK object go
                // through showPageByState.
                showPageByState(obj, adControllerInfo);
            }
            // logoView must be set for types 1 and 3, since it is dereferenced directly.
            if (adControllerInfo.getData().getAdvertType() == 1 || adControllerInfo.getData().getAdvertType() == 3) {
                logoView.get().setVisibility(View.VISIBLE);
            }
        } else {
            if (adControllerInfo.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
                if (backupAdInfo != null) {
                    backupAdInfo.adState = 4;
                    backupAdInfo.adInfo = adControllerInfo;
                }
            }
            // Any non-primary show, backup or not, replaces the pending object; the watchdog
            // decides later whether it is displayed.
            pendingSdkObj = obj;
        }
    }

    @Override
    public void adDismissSkip(AdControllerInfo adControllerInfo, Object obj) {

    }

    @Override
    public void accept(Object o) {

    }

    @Override
    public void adEvent(AdControllerInfo adControllerInfo, final Object o) {

    }

    @Override
    public void openPrivacyPolicy(String url) {
        // Opens the url in SimpleWebActivity under the webView and title extras, using the held
        // Activity for both the intent and the start.
        Intent intent = new Intent(activityRef.get(), SimpleWebActivity.class);
        intent.putExtra("webView", url);
        intent.putExtra("title", "隐私政策");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityRef.get().startActivity(intent);
    }

    @Override
    public void failToFetchConfigInfo(String adCode) {

        // Marks the state failed without forcing a tick; while the watchdog runs, the next tick,
        // at most a second later, sees it.
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if (primaryAdInfo != null) {
                primaryAdInfo.adState = 2;
            }
        } else if (adCode.equals("open_normal_kp_backup1")) {
            if (backupAdInfo != null) {
                backupAdInfo.adState = 2;
            }
        }
    }

    @Override
    public void showConfigInfo(final AdControllerInfo adControllerInfo, final String adCode) {
        // A missing config or data is ignored, leaving the decision to the watchdog timeout.
        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return;
        }
        // Source 0 on a primary code jumps home; on the backup code it still goes on to load.
        if (adControllerInfo.getData().getAdvertSource() == 0) {
            if ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode)) {
                sendForceJump("showConfigInfo",false);
                return;
            }
        }
        // The config fields are copied into the AdParam that AdManager loads from.
        AdParam adParam = AdParam.create(adControllerInfo.getData().getAdvertSource(),
                adControllerInfo.getData().getPositionType(),
                adControllerInfo.getData().getId(),
                adControllerInfo.getData().getAppId(),
                adControllerInfo.getData().getAdvertId(),
                adControllerInfo.getData().getAdvertSeatCode(),
                adControllerInfo.getData().getAdvertNumber(),
                adControllerInfo.getData().getAdvertType(),
                adControllerInfo.getData().getRequestLimitNum());

        //每个adCode只保存第一次的配置
        if (adControllerInfos.get(adCode) == null) {
            // The kept entry is the one the watchdog passes to showPageByState for the backup.
            adControllerInfos.put(adCode, adControllerInfo);
        }

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adParam + "  adCode " + adCode);
        // AdManager reports results through this object's AdViewListener methods; the callback
        // here only logs.
        AdManager.getInstance().loadAd(adParam, adControllerInfo, templateParent.get(), this, new AdLoadCallback() {
            @Override
            public void fail(AdParam param, String s) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库失败-fail--adCode " + adCode);
            }

            @Override
            public void request(AdParam param) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库配置-request--adCode " + adCode);
            }

            @Override
            public void success(AdParam param, int i) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库成功-success--adCode " + adCode);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPause--- ");
        // Only a NativeUnifiedADData on screen has its video paused and sets shouldJump, so coming
        // back from the background goes home.
        if (currentSdkObj != null && currentSdkObj instanceof NativeUnifiedADData) {
            NativeUnifiedADData data = (NativeUnifiedADData) currentSdkObj;
            shouldJump = true;
            if (data != null) {
                data.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the black bars with the status bar hidden on every resume.
        ImmersionBar.with(activityRef.get())
                .statusBarColor(R.color.public_black)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.public_black)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onResume--- ");
        isResumed = true;
        if (currentSdkObj != null && currentSdkObj instanceof NativeUnifiedADData) {
            NativeUnifiedADData data = (NativeUnifiedADData) currentSdkObj;
            if (data != null) {
                data.resume();
            }
        }
        // A jump owed from a click, dismiss or pause is taken now, with the 1 s delay.
        if (shouldJump) {
            sendForceJump("onResume shouldJump",true);
        }
    }

    public void startCountDown() {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------" + " 开始倒计时  ");
        // Clearing the handler stops the watchdog and any pending jump runnable, handing control
        // to this countdown.
        jumpHandler.removeCallbacksAndMessages(null);
        // Shows the current skipCountdown, which showPageAd resets to 5 but showTemplateAd does
        // not.
        skipView.get().setText(activityRef.get().getString(R.string.frame_ad_skip_time) + "  " + skipCountdown);
        skipView.get().setVisibility(View.VISIBLE);
        skipView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump("tempOrNativeSkip",false);
            }
        });


        // Ticks once a second. Example from 5: the ticks show 4, 3, 2 and 1, and the fifth resumed
        // tick reaches 0 and jumps. While paused it reschedules without counting, so time in the
        // background is not counted.
        jumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed) {
                    skipCountdown--;
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------" + " 倒计时  = " + skipCountdown);
                    if (skipCountdown > 0) {
                        skipView.get().setText(activityRef.get().getResources().getString(R.string.frame_ad_skip_time) + "  " + skipCountdown);
                        jumpHandler.postDelayed(this, 1000);
                    } else {
                        // When shouldJump is set, the countdown stops here without sending a jump
                        // of its own.
                        if (!shouldJump) {
                            sendForceJump("timedownOut",false);
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-run--- ");
                        }
                    }
                } else {
                    jumpHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 根据获得的object对象加载相关广告
     *
     * @param sdkObject
     */
    private void showPageByState(Object sdkObject,AdControllerInfo info) {
        // A null info, such as a backup with no stored config, shows nothing and leaves the
        // watchdog tick to end the splash.
        if (info==null){
            return;
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + info.getData().getAdvertSeatCode() + " sdkObj = " + sdkObject);

        // Template types hide templateContainer and go to showTemplateAd; native types go to
        // showPageAd; anything else, null included, jumps home.
        if (sdkObject instanceof TTNativeExpressAd) {//穿山甲模板
            if (templateContainer != null) {
                templateContainer.get().setVisibility(View.GONE);
            }
            showTemplateAd(sdkObject,info);
        } else if (sdkObject instanceof NativeExpressADView) {//广点通模板
            if (templateContainer != null) {
                templateContainer.get().setVisibility(View.GONE);
            }
            showTemplateAd(sdkObject,info);
        } else if (sdkObject instanceof NativeUnifiedADData || sdkObject instanceof TTNativeAd) {//广点通原生,穿山甲原生
            showPageAd(sdkObject,info);
        } else {
            Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + sdkObject);
            sendForceJump("showPageByState fail",false);
        }
    }

    @UiThread
    public void showTemplateAd(Object obj,final AdControllerInfo info) {
        // Long screens get the hidden status bar before the template is shown.
        adjustStatusBar();
        Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + info.getData().getAdvertSeatCode());

        // Clearing the handler stops the watchdog; startCountDown clears it again and starts the
        // skip timer before the ad view is added.
        jumpHandler.removeCallbacksAndMessages(null);
        startCountDown();
        if (obj instanceof TTNativeExpressAd) {

            final TTNativeExpressAd expressAd = (TTNativeExpressAd) obj;
            if (expressAd == null) return;
            if (templateParent != null) {
                templateParent.get().setVisibility(View.VISIBLE);
                if (expressAd.getExpressAdView() != null) {
                    // A new placeholder is made on each call; onRenderSuccess hides it.
                    templateView = new TemplateAdViewFactory().createTtTemplateView(activityRef.get());
                    Logger.d("MainAd","MainAd","MainSplashViewModel-showTemplateAd-addView--"+templateView.getHeight());
                    // The express view is centred at its own size inside templateParent.
                    templateParent.get().addView(expressAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }


                //设置dislike事件监听
                List<FilterWord> words = expressAd.getDislikeInfo().getFilterWords();
                // With no filter words no dislike dialog is set; the listener and render() follow.
                if (words != null && !words.isEmpty()) {
                    for (FilterWord word : words) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-word--" + word.getName());
                    }
                    // Picking any dislike reason jumps home after 1 s.
                    final DislikeDialog dislikeDialog = new DislikeDialog(activityRef.get(), words);
                    dislikeDialog.requestWindowFeature(1);
                    dislikeDialog.setOnDislikeItemClickListener(new DislikeDialog.OnDislikeItemClickListener() {
                        @Override
                        public void onItemClick(FilterWord filterWord) {
                            sendForceJump("dislikeDialog",true);
                        }
                    });
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                    expressAd.setDislikeDialog(dislikeDialog);
                }
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked---");
                        // A click with image mode other than 5 and interaction type 4 jumps after
                        // 1 s; every click sets shouldJump, so a return to the screen also jumps.
                        if (expressAd.getImageMode() != 5) {
                            if (expressAd.getInteractionType() == 4)
                                sendForceJump("mTTNativeExpressAd onAdClicked",true);
                        }
                        shouldJump = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow---");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        // A render failure leaves nothing to show, so the jump follows at once.
                        sendForceJump("mTTNativeExpressAd onRenderFail",false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + w + "  " + h);
                        if (templateView != null) {//模板渲染成功后隐藏占位图层
                            templateView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // render is called after the listener is set, so its results reach the callbacks
                // above.
                expressAd.render();
            }
        } else if (obj instanceof NativeExpressADView) {
            final NativeExpressADView expressAdView = (NativeExpressADView) obj;
            if (expressAdView == null) return;
            if (templateParent != null) {
                // A view already shown as the first child is not added again, so a repeat call for
                // the same ad only restarts the countdown.
                if (templateParent.get().getChildCount() > 0 && templateParent.get().getChildAt(0) == expressAdView) {
                    return;
                }
                templateParent.get().setVisibility(View.VISIBLE);
                //先从原父布局移除，再添加
                if (expressAdView.getParent() != null) {
                    ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                }
                templateView = new TemplateAdViewFactory().createGdtTemplateView(activityRef.get());
                // addView throws if the view still has a parent, which is why it was detached just
                // above.
                templateParent.get().addView(expressAdView);
                expressAdView.render();
            }
        }
    }

    private void showPageAd(final Object obj,AdControllerInfo info) {
        // The bottom layout animation runs until sendForceJump cancels it.
        if (adBottomLayout.get()!=null){
            adAnimator = new AdAnimator();
            adAnimator.start(adBottomLayout.get());
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        // Show events are split by seat code; any other code gets only the general event.
        if ("open_protocol_kp".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        } else if ("open_normal_kp".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        } else if ("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        }
        // Stored so onPause and onResume can pause and resume the video.
        currentSdkObj = obj;
        // The skip countdown restarts from 5 for each native ad shown.
        skipCountdown = 5;
        skipView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump("showPageAd mSkip",false);
            }
        });
        // The empty defaults remain for TTNativeAd, which the branch below does not fill.
        String imageUrl = "";
        String title = "";
        String desc = "";

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        // Stops the watchdog now that an ad is on screen; startCountDown at the end takes over.
        jumpHandler.removeCallbacksAndMessages(null);
        if (obj instanceof NativeUnifiedADData) {//广点通
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd-广点通-- ");
            final NativeUnifiedADData ad = (NativeUnifiedADData) obj;
            gdtLogoView.get().setImageResource(R.drawable.gdt);
            // The title falls back to the description. For example, title A with a null
            // description gives A and empty text; an empty title with description B gives B for
            // both; both empty leave both texts empty.
            if (!TextUtils.isEmpty(ad.getTitle())) {
                title = ad.getTitle();
                desc = TextUtils.isEmpty(ad.getDesc()) ? "" : ad.getDesc();
            } else if (!TextUtils.isEmpty(ad.getDesc())) {
                title = ad.getDesc();
                desc = ad.getDesc();
            }
            // App ads get an open label when the app status is 1 and a download label otherwise;
            // other ads get a view label.
            if (ad.isAppAd()) {
                if (ad.getAppStatus() == 1) {
                    actionTextView.get().setText("点击\n打开");
                } else {
                    actionTextView.get().setText("点击\n下载");
                }
            } else {
                actionTextView.get().setText("点击\n查看");
            }

            // The image url falls back to the icon url, then to empty.
            if (!TextUtils.isEmpty(ad.getImgUrl())) {
                imageUrl = ad.getImgUrl();
            } else if (!TextUtils.isEmpty(ad.getIconUrl())) {
                imageUrl = ad.getIconUrl();
            }
            NativeUnifiedADAppMiitInfo info1 = ad.getAppMiitInfo();
            AdComplianceInfoView adComplianceInfoView = adComplianceView.get();
            // The compliance panel replaces the logo for ads that carry compliance info and whose
            // app status is not 1; otherwise the panel is hidden and the logo shown.
            if (info1 != null && adComplianceInfoView != null && ad.getAppStatus() != 1) {
                adComplianceInfoView.setVisibility(View.VISIBLE);

                adComplianceInfoView.setAppName(info1.getAppName());
                adComplianceInfoView.setPrivacyAgreement(info1.getPrivacyAgreement());
                adComplianceInfoView.setShowLeft(true);
                adComplianceInfoView.setAuthorName(info1.getAuthorName());
                adComplianceInfoView.setAppVersion(info1.getVersionName());
                adComplianceInfoView.setPermissionsUrl(info1.getPermissionsUrl());
                adComplianceInfoView.setAdvertiser(0);
                adComplianceInfoView.refreshView();
                gdtLogoView.get().setVisibility(View.GONE);
            } else {
                if (adComplianceInfoView != null) adComplianceInfoView.setVisibility(View.INVISIBLE);
                gdtLogoView.get().setVisibility(View.VISIBLE);
            }

            // The image and the bottom layout are the clickable areas handed to bindAdToView.
            if (nativeAdContainer != null) {
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adImageView.get());
                clickableViews.add(adBottomLayout.get());
                FrameLayout.LayoutParams android = new FrameLayout.LayoutParams(0, 0);
                ad.bindAdToView(activityRef.get(), nativeAdContainer.get(), android, clickableViews);
                ad.setNativeAdEventListener(new NativeADEventListener() {

                    @Override
                    public void onADClicked() {
                        AdReportUtils.getInstance().reportAdClick(info, ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                        if ("open_protocol_kp".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsclick");
                        } else if ("open_normal_kp".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsclick");
                        } else if ("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsclick");
                        } else if ("open_normal_kp_backup2".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsclick");
                        }
                        // Non-app clicks set shouldJump so a return from the landing page jumps
                        // home; app ad clicks only log.
                        if (ad.isAppAd()) {
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-onADClicked--- ");

                        } else {
                            shouldJump = true;

                        }

                    }

                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADExposed() {
                        AdReportUtils.getInstance().reportAdExposure(info, ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });
                int patternType = ad.getAdPatternType();
                if (patternType == 2) {//视频广告
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd---NATIVE_VIDEO---   = ");
                    MediaView mediaView1 = mediaView.get();
                    if (mediaView1 != null) {
                        ViewGroup.LayoutParams android1 = mediaView1.getLayoutParams();
                        int nativeHeight = ad.getPictureHeight();
                        int nativeWidth = ad.getPictureWidth();
                        // Height keeps the picture's aspect ratio against the screen width. For example, a
                        // 720x1280 video gives 1280/720 ≈ 1.78 times that value.
                        int temHeight = (int) ((float) nativeHeight / ((float) nativeWidth * 1.0f) * ScreenUtils.getScreenWidth());//计算高度
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adBottomLayout.get().getLayoutParams();
                        ViewGroup.LayoutParams layoutParams1 = adImageView.get().getLayoutParams();
                        // Portrait videos centre the bottom layout and widen image and video to
                        // the screen; landscape ones are 42 dp narrower than the screen and sit 50
                        // dp below the top.
                        if (nativeHeight > nativeWidth) {
                            layoutParams.topMargin = 0;
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams1.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                            android1.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                        }
                        else {
                            android1.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
                            layoutParams.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        adBottomLayout.get().setLayoutParams(layoutParams);
                        android1.height = temHeight;
                        mediaView1.setLayoutParams(android1);

                        // The video takes the place of the image and the text block.
                        mediaView1.setVisibility(View.VISIBLE);
                        adImageView.get().setVisibility(View.GONE);
                        adContentLayout.get().setVisibility(View.INVISIBLE);

                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        ad.bindMediaView(mediaView1, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoInit------   = ");
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoading------   = ");
                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoReady------   = ");
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = ");
                                if (adImageView != null) {
                                    adImageView.get().setVisibility(View.GONE);
                                    adContentLayout.get().setVisibility(View.INVISIBLE);
                                }
                                // Exposure is reported again when the video starts, in addition to
                                // onADExposed.
                                AdReportUtils.getInstance().reportAdExposure(info, ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                            }

                            @Override
                            public void onVideoLoaded(int i) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = ");
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = ");
                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(info, ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoStop() {
                            }
                        });


                    } else {
                        // A missing MediaView is reported through SafeThrowException and the ad
                        // falls back to its image.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        adImageView.get().setVisibility(View.VISIBLE);
                        adContentLayout.get().setVisibility(View.VISIBLE);
                        loadAdImage(imageUrl);
                    }
                } else {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--广点通原生- ");
                    adImageView.get().setVisibility(View.VISIBLE);

                    adContentLayout.get().setVisibility(View.VISIBLE);
                    loadAdImage(imageUrl);
                }

            } else {
                // Without the container field the ad is not bound, and only the image is loaded.
                loadAdImage(imageUrl);
            }
        }
        // The countdown starts for every native ad, TTNativeAd included; the texts are set last,
        // once the branch above has chosen them.
        startCountDown();
        titleView.get().setText(title);
        descView.get().setText(desc);
    }


    /**
     * Exceptions thrown by the loader are caught and printed, so a bad url does not stop the
     * splash.
     */
    private void loadAdImage(String picUrl) {
        try {
            Logger.exi("MainAd", "MainSplashViewModel-loadAdImage--", "picUrl", picUrl);

            ImageLoaderUtils.modifyPictureHeight(activityRef.get(),
                    adImageView.get(),
                    picUrl,
                    R.drawable.public_default_gray_placeholder,
                    R.drawable.public_default_gray_placeholder,
                    new ImageLoaderUtils.onResLoadStatusListener() {
                        @Override
                        public void ready(int width, int height) {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "height", height, "width", width);
                            // Once the image size is known, portrait images centre the bottom
                            // layout and others sit 50 dp below the top.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adBottomLayout.get().getLayoutParams();
                            if (height > width) {
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            } else {
                                layoutParams.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            }
                            adBottomLayout.get().setLayoutParams(layoutParams);

                        }

                        @Override
                        public void onException() {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "onException");
                        }
                    });
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only long screens change: the status bar is hidden and statusBarView is sized to the status
     * bar height.
     */
    private void adjustStatusBar() {
        boolean isLongScreen = AppUtils.isLongScreen();
        if (isLongScreen) {
            ImmersionBar.with(activityRef.get())
                    .statusBarColor(R.color.public_black)
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
            if (statusBarView != null) {
                int statusHeight = ImmersionBar.getStatusBarHeight(activityRef.get());
                ViewGroup.LayoutParams layoutParams = statusBarView.get().getLayoutParams();
                layoutParams.height = statusHeight;
                statusBarView.get().setLayoutParams(layoutParams);
            }
        }
    }
}
