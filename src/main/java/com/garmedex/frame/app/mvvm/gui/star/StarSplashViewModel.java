/*
 * Runs a splash screen that shows a primary or a backup third-party ad and then opens the home
 * activity. fetchAdConfig asks for an ad config per ad code and showConfigInfo requests the ad.
 * The listener callbacks record per-seat state in SplashAdState objects (2 failed, 4 shown) and
 * either render the ad or keep it in sdkAdObject as the backup. All timing runs on one
 * JumpHandler: message 2 is a once-per-second inspection loop started in onCreate, message 3
 * performs the jump, and showing an ad clears the handler and starts a five-second countdown in
 * its place. jumpForced lets only one posted jump send message 3, while adInteracted and isResumed
 * hold the jump until the screen resumes after a click or pause.
 */
package com.garmedex.frame.app.mvvm.gui.star;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.ObservableField;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestConfig;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.listener.AdEventListener;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.DislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.s;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.HandlerMessageCallback;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.JumpHandler;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.templastAdView.TemplateAdViewFactory;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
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
 * Implements AdEventListener for the show, failure, dismiss and click events of a loaded ad, and
 * AdConfigListener for the result of the config request started in fetchAdConfig.
 */
public class StarSplashViewModel extends BaseViewModel implements AdEventListener, AdConfigListener {

    /**
     * Stays null until fetchAdConfig runs with one of the two primary codes, and every callback
     * that writes adState null-checks it first; the backup state follows the same rule for
     * open_normal_kp_backup1.
     */
    private SplashAdState mSplashInfo; // 主选开屏广告状态
    private SplashAdState mBackupSplashInfo; // 备选开屏广告状态
    /**
     * Ad object delivered by adShowToView for any seat other than the two primary codes; the
     * inspection tick shows it as the backup, using the config stored under
     * open_normal_kp_backup1.
     */
    private Object sdkAdObject;
    /**
     * Inspection stage from 0 to 3, only ever raised by updateInspectionProgress; the tick stops
     * looping once it reaches 3.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);
    /**
     * Number of inspection ticks handled so far; the first tick runs right after onCreate and each
     * later one a second after the previous, so the count is roughly seconds elapsed plus one.
     */
    private volatile int checkAdTime = 0;
    private final int progressThresholdLow = 2;
    private final int progressThresholdMid = 3;
    private final int progressThresholdHigh = 6;

    /**
     * View holders filled by the owning screen; the show methods call get() on them and use the
     * result directly, so the views they touch must be set before an ad is shown.
     */
    public ObservableField<AdComplianceInfoView> adComplianceView = new ObservableField<>();
    public ObservableField<ImageView> adImageView= new ObservableField<>();
    public ObservableField<RelativeLayout> adImageLayout = new ObservableField<>();
    public ObservableField<RCImageView> rcAdImage= new ObservableField<>();
    public ObservableField<MediaView> mMediaView = new ObservableField<>();

    public ObservableField<TextView> skipButton= new ObservableField<>();
    public ObservableField<TextView> actionButton= new ObservableField<>();
    public ObservableField<TextView> titleText= new ObservableField<>();
    public ObservableField<TextView> descText= new ObservableField<>();

    public ObservableField<RelativeLayout> nativeAdLayout= new ObservableField<>();
    public ObservableField<ImageView> adLogoView = new ObservableField<>();
    public ObservableField<ImageView> adTypeTagView = new ObservableField<>();

    public ObservableField<LinearLayout> templateContainerLayout= new ObservableField<>();
    public ObservableField<ViewGroup> expressContainer= new ObservableField<>();
    public ObservableField<View> statusBarPlaceholder= new ObservableField<>();
    public ObservableField<NativeAdContainer> nativeAdContainer= new ObservableField<>();
    public ObservableField<ImageView> gdtLogoView= new ObservableField<>();
    /**
     * Read at each use for Glide, dialogs, intents, strings and size math, so it must hold the
     * activity before fetchAdConfig and the show methods run.
     */
    public ObservableField<Activity> activityRef= new ObservableField<>();
    public ObservableField<RelativeLayout> adContentLayout= new ObservableField<>();

    /**
     * Set once the tick has tried to show the backup so later ticks skip it; nothing resets it.
     */
    private Boolean backupShown = false;

    /**
     * Placeholder view from TemplateAdViewFactory; showTemplateAd creates it but adds it to no
     * container here, and onRenderSuccess hides it.
     */
    @SuppressLint("StaticFieldLeak")
    private View templateAdView;
    /**
     * Ad config per ad code, keeping the first one received for each code; the tick reads the
     * backup entry from here.
     */
    private ConcurrentHashMap<String, AdControllerInfo> adControllerInfoMap = new ConcurrentHashMap<>();
    /**
     * True between onResume and onPause; the countdown only counts while it is true, and the click
     * and dismiss handlers use it to choose between jumping now and leaving the jump to onResume.
     */
    boolean isResumed = false;
    private boolean adInteracted = false; // 广告被点击或页面被暂停后，需在恢复时跳转首页
    private int countdownSeconds = 5; // 倒计时秒数


    /**
     * Ad last shown by showPageAd; onPause and onResume pause and resume it when it is a
     * NativeUnifiedADData.
     */
    Object currentAdObject;
    /**
     * Single handler for the inspection loop (message 2), the jump (message 3), the countdown and
     * every delayed jump, so each removeCallbacksAndMessages(null) call cancels all of them at
     * once.
     */
    JumpHandler adHandler;
    /**
     * Set by the first delayed jump runnable that actually runs; later runnables see it and send
     * no second message 3.
     */
    boolean jumpForced = false;

    /**
     * Filled by ARouter.inject in fetchAdConfig from this route path; fetchAdConfig treats a null
     * value as the splash ad switched on.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    /**
     * Builds the handler whose callback holds all message logic; activityRef is read at this
     * point, so the handler receives whatever the holder contains during construction.
     */
    public StarSplashViewModel(@NonNull Application application) {
        super(application);
        adHandler = new JumpHandler(activityRef.get(), new HandlerMessageCallback() {
            @Override
            public void onHandleMessage(Message msg) {
                switch (msg.what) {

                    // 强制跳转首页
                    case 3:
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                        if (adHandler != null) {
                            // Clears the countdown, the inspection loop and any other pending
                            // jumps so nothing runs after the home activity has been started.
                            adHandler.removeCallbacksAndMessages(null);
                        }
                        jumpToHome();
                        break;

                    // 每秒巡检广告状态（adState: 2 失败, 4 已展示）
                    case 2:
                        // Counts this tick; with the first tick at onCreate and one per second
                        // after it, checkAdTime reaches 9 about eight seconds in.
                        checkAdTime++;
                        Logger.d("MainAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdTime);
                        updateInspectionProgress();

                        // Keeps ticking while the stage is below 3 unless the primary and backup
                        // have both failed; both states must exist and hold 2 to stop early.
                        // Example: at checkAdTime 9 the stage becomes 3, so the loop ends and a
                        // jump is posted.
                        if (inspectionProgress.get() < 3 && (mSplashInfo == null || mSplashInfo.adState != 2 || mBackupSplashInfo == null || mBackupSplashInfo.adState != 2)) {
                            adHandler.sendEmptyMessageDelayed(2, 1000L);
                        } else {
                            Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --超过八秒了,或者广告都返回失败了- ");
                            sendForceJump(20, false);
                        }
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-doHandlerMsg-mSplashInfo.adState- = " + mSplashInfo.adState + " inspectionProgress " + inspectionProgress + "  thread name  （ 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒");

                        // Shows the stored backup once, either when the primary has failed or at
                        // stage 2 (ticks 6 to 8) while the primary is not shown. This runs after
                        // the loop decision, so it can fire on the tick that posted the final
                        // jump; showing the backup clears the handler, which cancels that 10 ms
                        // jump before it runs.
                        if (!backupShown && sdkAdObject != null && ((mSplashInfo != null && mSplashInfo.adState == 2) || (inspectionProgress.get() == 2 && mSplashInfo.adState != 4))) {
                            backupShown = true;
                            Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --checkAdTime-启动页进入备选了- ");
                            // With no backup config stored, showAdBySdkType returns without
                            // showing or jumping, and backupShown still stays true.
                            showAdBySdkType(sdkAdObject, adControllerInfoMap.get("open_normal_kp_backup1"));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Loads the URL into adImageView through Glide with a single transformation, caching the
     * transformed result on disk; the request is bound to the activity held in activityRef.
     */
    private void loadRoundedImage(String imgUrl) {
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(
                new com.jess.arms.http.imageloader.glide.b_2(90)
        );

        Glide.with(activityRef.get())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(adImageView.get());
    }


    /**
     * Loads the URL into rcAdImage with a gray placeholder for both loading and error, then
     * positions adContentLayout from the picture size once it is known; an exception thrown while
     * starting the load is printed and ignored.
     */
    private void loadAdPicture(String picUrl) {
        try {
            Logger.exi("MainAd", "MainSplashViewModel-loadAdImage--", "picUrl", picUrl);

            com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils.modifyPictureHeight(activityRef.get(), rcAdImage.get(), picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                @Override
                public void onException() {

                    Logger.exi("MainAd", "MainSplashViewModel-ready--", "onException");
                }

                @Override
                public void ready(int width, int height) {
                    Logger.exi("MainAd", "MainSplashViewModel-ready--", "height", height, "width", width);

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adContentLayout.get().getLayoutParams();
                    // Only a strictly taller picture counts as portrait, so a square one takes the
                    // top-aligned branch. Example: 600 wide by 900 tall is centered, while 900 by
                    // 900 gets the 50dp top margin.
                    if (height > width) {
                        // 竖图：居中
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else {
                        // 横图：距顶部 50dp
                        int marginTopPx = DisplayUtil.dip2px(activityRef.get(), 50);
                        params.topMargin = marginTopPx;
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }

                    adContentLayout.get().setLayoutParams(params);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a runnable that sends message 3 unless an earlier runnable already has; method is only
     * written to the log, as a tag for the path that asked for the jump. The delay is 1000 ms when
     * isOnResume is true and 10 ms otherwise. Because the runnable sits on adHandler, a later
     * removeCallbacksAndMessages(null) cancels it before it can set jumpForced.
     */
    private void sendForceJump(int method, boolean isOnResume) {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel sendForce tag : " + method + " mContext  " + activityRef.get() + " mHandler " + adHandler);
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is set when the runnable runs, not when it is posted, so several posts
                // made before the first one runs still produce a single message 3.
                if (!jumpForced) {
                    jumpForced = true; // 标记已经触发跳转
                    adHandler.sendEmptyMessage(3);
                }
            }
        }, isOnResume ? 1000 : 10);

    }

    /**
     * Maps the tick count to a stage, matching 3 and 6 exactly and anything above 8 by range; the
     * exact matches hold because checkAdTime grows by one per tick. Each step only raises the
     * stage. Trace: ticks 1 to 2 stay at stage 0, ticks 3 to 5 are stage 1, ticks 6 to 8 are stage
     * 2, and tick 9 onward is stage 3.
     */
    private void updateInspectionProgress() {
        if (checkAdTime > 8) {
            // 进入最终阶段
            if (inspectionProgress.get() < 3) {
                inspectionProgress.set(3);
            }
        } else if (checkAdTime == 6) {
            // 跨入第二阶段
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdTime == 3) {
            // 跨入第一阶段
            if (inspectionProgress.get() < 1) {
                inspectionProgress.set(1);
            }
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }


    /**
     * Only on long screens: hides the status bar, paints the status and navigation bars black, and
     * gives statusBarPlaceholder the status bar height so the content below keeps its position.
     */
    private void applyImmersiveBar() {
        if (com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils.isLongScreen()) {
            ImmersionBar.with(((Activity) activityRef.get()))
                    .statusBarColor(R.color.public_black)
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();

            // The check is on the holder, which is always created, so the placeholder view inside
            // it must already be set.
            if (statusBarPlaceholder != null) {
                int statusBarHeight = ImmersionBar.getStatusBarHeight(activityRef.get()); // 状态栏高度
                // 获取当前布局参数
                ViewGroup.LayoutParams layoutParams = statusBarPlaceholder.get().getLayoutParams();
                // 设置高度为状态栏高度
                layoutParams.height = statusBarHeight;
                // 应用新的布局参数
                statusBarPlaceholder.get().setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * Fills the native layout for a NativeUnifiedADData: title and description, action text,
     * compliance info or logo, click binding, and either a video in mMediaView or a static image.
     * It keeps the ad in currentAdObject for pause and resume, clears the handler, and ends by
     * starting the countdown. For any other object type the fill block is skipped, leaving empty
     * title and description while the countdown still runs.
     */
    private void showPageAd(Object sdkAdObject, AdControllerInfo adcontrollerinfo) {
        // Counts every show under one event, then again under an event for the seat code; seat
        // codes not listed get only the first.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");

        if ("open_protocol_kp".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        } else if ("open_normal_kp".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        } else if ("open_normal_kp_backup1".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        }

        currentAdObject = sdkAdObject;

        applyImmersiveBar();

        // Resets the countdown to 5 before startCountDown reads it at the end of this method.
        countdownSeconds = 5;
        // startCountDown at the end sets a new listener on the same button, and a view keeps only
        // the last listener set, so clicks reach that one.
        skipButton.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump(27, false);
            }
        });
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        // Cancels the inspection loop and any pending jump, so from here the countdown started at
        // the end decides when the screen is left.
        adHandler.removeCallbacksAndMessages(null);
        String title = "";
        String desc = "";
        String imgUrl = "";
        if (currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData advData = (NativeUnifiedADData) currentAdObject;
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd-广点通-- ");
            gdtLogoView.get().setImageResource(R.drawable.gdt);
            // With a title, the description is used as given or left empty; without a title, the
            // description fills both; with neither, both stay empty.
            if (!TextUtils.isEmpty(advData.getTitle())) {
                title = advData.getTitle();
                desc = TextUtils.isEmpty(advData.getDesc()) ? "" : advData.getDesc();
            } else if (!TextUtils.isEmpty(advData.getDesc())) {
                title = advData.getDesc();
                desc = advData.getDesc();
            }
            // App ads with status 1 get the open text, other app ads the download text, and
            // non-app ads the view text.
            if (advData.isAppAd()) {
                if (advData.getAppStatus() == 1) {
                    actionButton.get().setText("点击打开");
                } else {
                    actionButton.get().setText("点击下载");
                }
            } else {
                actionButton.get().setText("点击查看");
            }
            // Prefers the main image URL, falls back to the icon URL, and otherwise uses an empty
            // string.
            imgUrl = TextUtils.isEmpty(advData.getImgUrl()) ? TextUtils.isEmpty(advData.getIconUrl()) ? "" : advData.getIconUrl() : advData.getImgUrl();

            NativeUnifiedADAppMiitInfo appMiitInfo = advData.getAppMiitInfo();
            AdComplianceInfoView cv = adComplianceView.get();
            // Compliance details appear only when the SDK supplies them, the view exists and app
            // status is not 1; they then replace the logo, and otherwise the logo is shown and the
            // compliance view hidden.
            if (appMiitInfo != null && cv != null && advData.getAppStatus() != 1) {
                cv.setVisibility(View.VISIBLE);
                cv.setAppName(appMiitInfo.getAppName());
                cv.setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
                cv.setShowLeft(true);
                cv.setAuthorName(appMiitInfo.getAuthorName());
                cv.setAppVersion(appMiitInfo.getVersionName());
                cv.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                cv.setAdvertiser(0);
                cv.updateInfo();
                gdtLogoView.get().setVisibility(View.GONE);
            } else {
                if (cv != null) cv.setVisibility(View.GONE);
                gdtLogoView.get().setVisibility(View.VISIBLE);
            }

            if (nativeAdContainer != null) {
                // Registers both the image and its surrounding layout as the views bound for
                // clicks on this ad.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(rcAdImage.get());
                clickableViews.add(adContentLayout.get());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                advData.bindAdToView(activityRef.get(), nativeAdContainer.get(), params, clickableViews);
                advData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADClicked() {
                        AdReportUtils.getInstance().reportAdClick(adcontrollerinfo, advData.getTitle(), advData.getDesc(), advData.getImgUrl());
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                        if ("open_protocol_kp".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsclick");
                        } else if ("open_normal_kp".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsclick");
                        } else if ("open_normal_kp_backup1".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsclick");
                        } else if ("open_normal_kp_backup2".equals(adcontrollerinfo.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsclick");
                        }
                        // Only clicks on non-app ads set adInteracted, so returning to this screen
                        // jumps home; clicks on app ads only log.
                        if(advData.isAppAd()){
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-onADClicked--- ");
                        }else{
                            adInteracted = true;
                        }
                    }

                    @Override
                    public void onADError(AdError adError) {

                    }

                    @Override
                    public void onADExposed() {
                        AdReportUtils.getInstance().reportAdExposure(adcontrollerinfo, advData.getTitle(), advData.getDesc(), advData.getImgUrl());
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });

                // Loads the image into adImageView for every pattern type, before the video or
                // image branch below.
                loadRoundedImage(imgUrl);

                // Pattern type 2 takes the video path, which falls back to the static image when
                // the MediaView holder is empty.
                if (advData.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd---NATIVE_VIDEO---   = " );
                    MediaView mediaView = mMediaView.get();
                    if (mediaView == null) {
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        rcAdImage.get().setVisibility(View.VISIBLE);
                        adImageLayout.get().setVisibility(View.VISIBLE);
                        loadAdPicture(imgUrl);
                    } else {

                        ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();

                        // The video height is the height-to-width ratio times s.b(). Example: a
                        // video 720 wide and 1280 tall gives about 1.78 times s.b(). A width of 0
                        // makes the float division infinite, or NaN when the height is 0 as well,
                        // and the int cast then yields Integer.MAX_VALUE or 0.
                        int videoHeight = advData.getPictureHeight();
                        int videoWidth = advData.getPictureWidth();

                        // 等比计算高度
                        int calculatedHeight = (int) ((videoHeight / (float)videoWidth) * s.b());

                        RelativeLayout.LayoutParams params_img_con = (RelativeLayout.LayoutParams) adContentLayout.get().getLayoutParams();
                        ViewGroup.LayoutParams imageLayoutParams = rcAdImage.get().getLayoutParams();

                        // Portrait video is centered vertically with no top margin and image and
                        // video at full screen width; otherwise the video is screen width minus
                        // 42dp and sits 50dp from the top.
                        if (videoHeight > videoWidth) {
                            // 竖图：垂直居中
                            params_img_con.topMargin = 0;
                            params_img_con.addRule(RelativeLayout.CENTER_VERTICAL);
                            imageLayoutParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                            mediaParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                        } else {
                            // 横图：距顶部 50dp
                            mediaParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
                            int marginTopPx = DisplayUtil.dip2px(activityRef.get(), 50);
                            params_img_con.topMargin = marginTopPx;
                            params_img_con.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        adContentLayout.get().setLayoutParams(params_img_con);
                        // The height applies in both orientations; only the width and position
                        // depend on the branch above.
                        mediaParams.height = calculatedHeight;

                        // Shows the video and hides the static image and its layout, which
                        // onVideoStart hides once more.
                        mediaView.setLayoutParams(mediaParams);
                        mediaView.setVisibility(View.VISIBLE);
                        rcAdImage.get().setVisibility(View.GONE);
                        adImageLayout.get().setVisibility(View.GONE);

                        VideoOption.Builder builder = new VideoOption.Builder();
                        // 配置自动播放策略
                        builder.setAutoPlayPolicy(1);
                        // 不加载视频封面图
                        builder.setNeedCoverImage(false);

                        // Binds the video; only start and click do more than log: start hides the
                        // image and reports an exposure, click reports a click.
                        advData.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoInit------   = " );
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoading------   = " );
                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoReady------   = " );
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = " );
                                if (rcAdImage != null) {
                                rcAdImage.get().setVisibility(View.GONE);
                                adImageLayout.get().setVisibility(View.GONE);
                                }
                                AdReportUtils.getInstance().reportAdExposure(adcontrollerinfo, advData.getTitle(), advData.getDesc(), advData.getImgUrl());
                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = " );
                            }

                            @Override
                            public void onVideoError(AdError error) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + error.getErrorMsg());
                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(adcontrollerinfo, advData.getTitle(), advData.getDesc(), advData.getImgUrl());
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = " );
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = " );
                            }

                            @Override
                            public void onVideoStop() {
                            }
                        });
                    }
                } else {
                    // Non-video ads load the image into both adImageView and rcAdImage and show
                    // the image layout; adImageView was already loaded once above, so it receives
                    // the same URL twice.
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--广点通原生- ");
                    loadRoundedImage(imgUrl);
                    rcAdImage.get().setVisibility(View.VISIBLE);
                    adImageLayout.get().setVisibility(View.VISIBLE);
                    loadAdPicture(imgUrl);
                }
            } else {
                loadRoundedImage(imgUrl);
                loadAdPicture(imgUrl);
            }

        }
        // Starts the countdown for every object type, after which title and description are set,
        // both empty when no NativeUnifiedADData filled them.
        startCountDown();
        titleText.get().setText(title);
        descText.get().setText(desc);
    }


    /**
     * Routes by object type: express ads from either SDK go to showTemplateAd with the native
     * layout hidden, native ads go to showPageAd, and anything else jumps home at once. With no
     * config it returns without showing or jumping.
     */
    private void showAdBySdkType(Object obj, AdControllerInfo adcontrollerinfo) {

        if (adcontrollerinfo == null) return;

        Logger.d("MainAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + adcontrollerinfo.getData().getAdvertSeatCode() + " sdkObj = " + obj);

        if (obj instanceof TTNativeExpressAd || obj instanceof NativeExpressADView) {
            if (nativeAdLayout != null) nativeAdLayout.get().setVisibility(View.GONE);
            showTemplateAd(obj, adcontrollerinfo);
        } else if (obj instanceof NativeUnifiedADData || obj instanceof TTNativeAd) {
            showPageAd(obj, adcontrollerinfo);
        } else {
            Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + obj);
            sendForceJump(34, false);
        }
    }


    /**
     * Injects the switch service, then either requests the config for adCode with this view model
     * as AdConfigListener, or jumps home when the service reports the splash ad switched off. It
     * then creates the state object for the code: primary for the two primary codes, backup for
     * backup1, and none for any other code. A second call with a primary code replaces the earlier
     * primary state.
     */
    public void fetchAdConfig(String adCode) {

        ARouter.getInstance().inject(this);
        boolean isShowKp = true;
        if (generalSwitchService != null && !generalSwitchService.isOpen_Kpad()) isShowKp = false;
        f.a.a_2.d(Logger.acan).a("CleanSplashViewModel  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            AdConfigRequester.getInstance().requestAdConfig(activityRef.get(), adCode, this);
        } else {
            sendForceJump( 33, false);
        }

        // The single | evaluates both equals calls and gives the same result as ||; the states are
        // created after the request is issued, and the callbacks null-check them before writing.
        if (adCode.equals("open_protocol_kp") | adCode.equals("open_normal_kp")) {
            mSplashInfo = new SplashAdState(adCode);
        } else if (adCode.equals("open_normal_kp_backup1")) {
            mBackupSplashInfo = new SplashAdState(adCode);
        }
    }

    /**
     * Opens FrameHomeActivity with an EntranceEntity whose jump entrance is 1 under ENTRANCE_KEY,
     * then finishes the splash screen through the base view model.
     */
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel jump2Home: ");
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("ENTRANCE_KEY", new EntranceEntity().setJumpEntrance(1));
        startActivity(FrameHomeActivity.class, bundle1);
        finish();

    }

    /**
     * Shows an express ad in expressContainer. It clears the handler and starts the countdown
     * before checking the type, so even an early return leaves the countdown running. A
     * TTNativeExpressAd gets its view added, an optional dislike dialog and an interaction
     * listener, then render(); a NativeExpressADView is moved into the container and rendered.
     */
    @UiThread
    public void showTemplateAd(Object obj, AdControllerInfo adcontrollerinfo) {
        applyImmersiveBar();
        Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + adcontrollerinfo.getData().getAdvertSeatCode());
        adHandler.removeCallbacksAndMessages(null);
        startCountDown();
        if (obj instanceof TTNativeExpressAd) {
            final TTNativeExpressAd expressAd = (TTNativeExpressAd) obj;
            if (expressAd == null) return;
            if (expressContainer != null) {
                expressContainer.get().setVisibility(View.VISIBLE);
                templateContainerLayout.get().setVisibility(View.VISIBLE);
                if (expressAd.getExpressAdView() != null) {
                    templateAdView = new TemplateAdViewFactory().createTtAdView(activityRef.get());
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-addView--" + templateAdView.getHeight());

                    // Adds the ad view centered at its own wrapped size.
                    expressContainer.get().addView(expressAd.getExpressAdView(), new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.CENTER
                    ));
                }
                // A missing or empty list of dislike words sets no dislike dialog. The interaction
                // listener and render() follow either way.
                List<FilterWord> words = expressAd.getDislikeInfo().getFilterWords();
                if (words != null && !words.isEmpty()) {
                    for(FilterWord word : words){
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-word--"+word.getName());
                    }
                    // Choosing any dislike word jumps home after the 1000 ms delay.
                    DislikeDialog overlyingDialog = new DislikeDialog(activityRef.get(), words);
                    overlyingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    overlyingDialog.setOnDislikeListener(new DislikeDialog.OnDislikeListener() {
                        @Override
                        public void onSelected(FilterWord filterWord) {
                            sendForceJump(31, true);
                        }
                    });
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                    expressAd.setDislikeDialog(overlyingDialog);
                }
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked---");
                        // 非视频类型的下载广告点击后跳转首页
                        if (expressAd.getImageMode() != 5) {
                            if (expressAd.getInteractionType() == 4) {
                                sendForceJump(32, true);
                            }
                        }
                        // Every click marks the ad as interacted so returning here jumps home;
                        // when the immediate jump above was also posted, jumpForced keeps the two
                        // to a single message 3.
                        adInteracted = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow---");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        // A failed render leaves the splash screen right away instead of waiting
                        // for the countdown.
                        sendForceJump(33, false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + width + "  " + height);
                        if (templateAdView != null) {
                            templateAdView.setVisibility(View.INVISIBLE);
                        }
                    }

                });

                // Rendering starts only now, after the interaction listener is set, so the render
                // success and failure callbacks above receive the result.
                expressAd.render();
            }

        } else if (obj instanceof NativeExpressADView) {
            final NativeExpressADView advView = (NativeExpressADView) obj;
            if (advView == null) return;
            if (expressContainer != null) {
                // Returns when this view is already the container's first child, so repeated calls
                // do not add it twice; the countdown started above has still been restarted.
                if (expressContainer.get().getChildCount() > 0 && expressContainer.get().getChildAt(0) == advView) {
                    //说明已经添加了当前 view i= 0
                    return;
                }

                templateContainerLayout.get().setVisibility(View.VISIBLE);
                expressContainer.get().setVisibility(View.VISIBLE);
                // A view can have only one parent and addView throws if it is still attached
                // elsewhere, so it is detached first.
                if (advView.getParent() != null) {
                    ((ViewGroup) advView.getParent()).removeView(advView);
                }
                templateAdView = new TemplateAdViewFactory().createGdtAdView(activityRef.get());
                expressContainer.get().addView(advView);
                advView.render();
            }
        }
    }

    /**
     * Shows the skip button with countdownSeconds, then ticks once per second on adHandler. It
     * clears the handler first, which cancels the inspection loop and pending jumps, and replaces
     * any click listener on the skip button. Only showPageAd resets countdownSeconds to 5, so a
     * later call through showTemplateAd continues from the current value.
     */
    public void startCountDown() {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 开始倒计时  ");

        adHandler.removeCallbacksAndMessages(null);

        skipButton.get().setText(activityRef.get().getString(R.string.frame_ad_skip_time) + "  " + countdownSeconds);
        skipButton.get().setVisibility(View.VISIBLE);
        skipButton.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump(4, false);
            }
        });

        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While paused the tick re-posts without counting, so time spent away from the
                // screen does not use up the countdown.
                if (!isResumed) {
                    adHandler.postDelayed(this, 1000);
                    return;
                }

                // Trace from 5: the button shows 5, then 4, 3, 2 and 1 at one-second steps, and
                // the fifth resumed tick reaches 0 and posts the jump.
                countdownSeconds--;
                Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 倒计时  = " + countdownSeconds);

                if (countdownSeconds > 0) {
                    skipButton.get().setText(activityRef.get().getResources().getString(R.string.frame_ad_skip_time) + "  " + countdownSeconds);
                    adHandler.postDelayed(this, 1000);
                } else {
                    // If the ad was clicked or the screen paused, no jump is sent here and the
                    // tick stops; onResume then jumps because adInteracted is set.
                    if (!adInteracted) {
                        sendForceJump(35, false);
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-run--- ");
                    }
                }
            }
        }, 1000);
    }


    /**
     * When the ad is dismissed while resumed, counts a skip and jumps home after 1000 ms; when not
     * resumed, marks interaction so that onResume does the jump.
     */
    @Override
    public void adDismissHideView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());

        if (isResumed) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
            sendForceJump(9, true);
        }else{
            adInteracted = true;
        }

    }

    @Override
    public void accept(Object object) {
    }

    /**
     * Marks the seat's state as failed (2) by its code; any other code changes no state.
     */
    @Override
    public void adFailToView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());

        // The primary codes share mSplashInfo, so a failure on either marks the primary as failed.
        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (mSplashInfo != null) mSplashInfo.adState = 2;
        } else if (info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
            if (mBackupSplashInfo != null) mBackupSplashInfo.adState = 2;
        }
        // Runs the inspection check at once instead of waiting for the next tick. This is what
        // lets the backup take over right after a primary failure. A stopped loop stays stopped.
        if (adHandler.hasMessages(2)) {
            adHandler.removeMessages(2);
            adHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Records a shown ad. For the primary codes it marks state 4 and keeps the info, renders the
     * object itself unless the advert type is 1, and shows adTypeTagView for type 1. For any other
     * code it only keeps the object in sdkAdObject, also marking the backup state 4 for backup1,
     * so the inspection tick can show it.
     */
    @Override
    public void adShowToView(AdControllerInfo info, Object object) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");

        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (mSplashInfo != null) {
                mSplashInfo.adState = 4;
                mSplashInfo.adInfo = info;
            }
            // Rendering here clears the handler and ends the inspection loop; with state 4, the
            // stage 2 check in the tick also no longer shows the backup.
            if (info.getData().getAdvertType() != 1 && object != null) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----"+info.getData().getAdvertSeatCode());
                showAdBySdkType(object, info);
            }
            if (info.getData().getAdvertType() == 1) {
                adTypeTagView.get().setVisibility(View.VISIBLE);
            }
        } else {
            if (info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
                if (mBackupSplashInfo != null) {
                    mBackupSplashInfo.adState = 4;
                    mBackupSplashInfo.adInfo = info;
                }
                //表示备选显示过了  备选是 开屏，只做记录，不会需要再次刷新view
            }
            // Replaces any earlier object, so only the latest non-primary object can be shown as
            // the backup.
            sdkAdObject = object;
        }
    }

    /**
     * Opens the privacy URL in SimpleWebActivity under a fixed title, with FLAG_ACTIVITY_NEW_TASK
     * set on the intent.
     */
    @Override
    public void openPrivacyPolicy(String privacyUrl) {
        Intent intent = new Intent(activityRef.get(), SimpleWebActivity.class);
        intent.putExtra("webView", privacyUrl);
        intent.putExtra("title", "隐私政策");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityRef.get().startActivity(intent);
    }

    @Override
    public void adLoadedToView(AdControllerInfo info, Object o) {

    }

    /**
     * Counts every click. For sources other than 15 it marks interaction and, 500 ms later, jumps
     * home with the 1000 ms delay if the screen is resumed and the activity still set; otherwise
     * onResume does the jump.
     */
    @Override
    public void adClick(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
        if(info.getData().getAdvertSource()!=15) {
            adInteracted = true;
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //这里在主线程执行实际的跳转操作
                    if (isResumed && activityRef.get() != null) {
                        sendForceJump(30, true);
                    }
                }
            }, 500);
        }
    }

    /**
     * Marks the state for the code as failed, as adFailToView does, but runs no extra tick, so the
     * next scheduled tick sees it up to a second later.
     */
    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if (mSplashInfo != null) mSplashInfo.adState = 2;
        } else if (adCode.equals("open_normal_kp_backup1")) {
            if (mBackupSplashInfo != null) mBackupSplashInfo.adState = 2;
        }

    }

    @Override
    public void adRenderedToView(AdControllerInfo info, Object o) {


    }

    /**
     * Starts the inspection loop with an immediate first tick; each tick schedules the next one a
     * second later.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        adHandler.sendEmptyMessage(2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing pending may tick or jump once the screen is gone.
        adHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the countdown from counting and, for a NativeUnifiedADData ad, pauses its video and
     * sets adInteracted, so any return to this screen jumps home.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPause--- ");
        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData advData = (NativeUnifiedADData) currentAdObject;
            adInteracted = true;
            if (advData != null) {
                advData.pauseVideo();
            }
        }
    }

    /**
     * Applies the black immersive bars on every screen, unlike applyImmersiveBar which does so
     * only on long screens. It then resumes a native ad and jumps home after 1000 ms if the ad was
     * clicked or the screen was paused while it showed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(((Activity) activityRef.get()))
                .statusBarColor(R.color.public_black)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.public_black)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onResume--- ");
        isResumed = true;
        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData advData = (NativeUnifiedADData) currentAdObject;
            if (advData != null) {
                advData.resume();
            }
        }
        if (adInteracted) {
            sendForceJump(5, true);
        }
    }


    /**
     * Receives the config for adCode and requests the ad. A primary code with advert source 0
     * jumps home without any request. The config is stored only if none exists yet for that code,
     * so the first one wins. This view model is passed to requestAd as its listener argument, and
     * the AdLoadCallback only logs.
     */
    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {

        if (info == null || info.getData() == null) return;
        if (info.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))) {
            sendForceJump(11, false);
            return;
        }

        AdRequestConfig adRequest = AdRequestConfig.create(info.getData().getAdvertSource(), info.getData().getPositionType(),
                info.getData().getId(), info.getData().getAppId(), info.getData().getAdvertId(),
                info.getData().getAdvertSeatCode(), info.getData().getAdvertNumber(), info.getData().getAdvertType(), info.getData().getRequestLimitNum());
        if (adControllerInfoMap.get(adCode) == null) {
            adControllerInfoMap.put(adCode, info);
        }

        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adRequest + "  adCode " + adCode);
        AdManager.getInstance().requestAd(adRequest, info, expressContainer.get(), this, new AdLoadCallback() {
            @Override
            public void fail(AdRequestConfig info, String msg) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库失败-fail--adCode " + adCode);
            }

            @Override
            public void request(AdRequestConfig info) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库配置-request--adCode " + adCode);
            }

            @Override
            public void success(AdRequestConfig info, int adType) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库成功-success--adCode " + adCode);
            }
        });
    }
}
