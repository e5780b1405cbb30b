/*
 * Drives the splash screen's ad. loadAd checks a switch and requests the seat config.
 * showConfigInfo hands each config to AdManager, and the AdViewListener callbacks record per-seat
 * state, then either render the returned SDK object in the bound views or keep a backup for later.
 * A handler polls once per second from onCreate and raises an inspection level; when the primary
 * seat has failed or the window runs out, it shows the kept backup or leaves for the home screen.
 * Once an ad is rendered, the handler queue is cleared and a per-second skip countdown takes over.
 * Skip, countdown end, render failure and returns from an ad click all go through
 * sendDelayedMessage, whose jumpForced flag lets only the first request that runs reach the jump.
 * The owner must fill the view holders and activityRef before ads arrive and must report pause and
 * resume, because counting stops while paused.
 */
package com.garmedex.frame.app.mvvm.gui.mymv;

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
import com.seldeno.adlibrary.bean.AdParam;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.callback.AdLoadCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.listener.AdViewListener;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.DislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.http.imageloader.glide.BlurTransformation;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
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
import com.garmedex.frame.app.splash.AdConfigRequester;
import com.garmedex.frame.app.splash.SplashAdState;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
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

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives seat configuration through the AdConfigListener methods (showConfigInfo,
 * failToFetchConfigInfo) and ad lifecycle events through the AdViewListener methods, and all of
 * them act on the shared state fields and splashHandler below.
 */
public class MyMvSplashViewModel extends BaseViewModel implements AdViewListener, AdConfigListener {


    /**
     * Most paths dereference these holders with get() and no null check, so the owning screen has
     * to fill the ones an ad type touches before showPageAd, showTemplateAd or startCountDown
     * runs.
     */
    public ObservableField<AdComplianceInfoView> complianceInfoView = new ObservableField<>();
    public ObservableField<ImageView> blurBackgroundView = new ObservableField<>();
    public ObservableField<RelativeLayout> adImageContainer = new ObservableField<>();
    public ObservableField<RCImageView> adImageView = new ObservableField<>();
    public ObservableField<MediaView> videoView = new ObservableField<>();
    public ObservableField<TextView> skipTextView = new ObservableField<>();
    public ObservableField<TextView> actionTextView = new ObservableField<>();
    public ObservableField<TextView> titleTextView = new ObservableField<>();
    public ObservableField<TextView> descTextView = new ObservableField<>();
    // 模板广告
    public ObservableField<RelativeLayout> expressContainer = new ObservableField<>();
    public ObservableField<ImageView> adLogoView = new ObservableField<>();
    public ObservableField<ImageView> adTypeTagView = new ObservableField<>();
    public ObservableField<LinearLayout> templateLayout = new ObservableField<>();
    public ObservableField<ViewGroup> templateContainer = new ObservableField<>();
    public ObservableField<View> statusBarPlaceholder = new ObservableField<>();
    // 广点通自渲染广告容器
    public ObservableField<NativeAdContainer> nativeAdContainer = new ObservableField<>();
    public ObservableField<ImageView> adSourceLogoView = new ObservableField<>();
    /**
     * Supplies the context for Glide, ImmersionBar, string lookups, the template view factory and
     * the privacy-policy intent; each of those calls reads it at call time.
     */
    public ObservableField<Activity> activityRef = new ObservableField<>();
    public ObservableField<RelativeLayout> contentContainer = new ObservableField<>();
    /**
     * Maps a seat code to the first configuration showConfigInfo received for it; the backup
     * switch in splashHandler reads the backup1 entry, and when that entry is missing the switch
     * does nothing.
     */
    private ConcurrentHashMap<String, AdControllerInfo> adControllerInfoMap = new ConcurrentHashMap<>();
    /**
     * 当前巡检进度
     * 0-3秒内 1-3到6秒 2-6到8秒 3-8秒以上
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(0);

    /**
     * Counts handled polls, not seconds: each forced poll from adFailToView also increments it,
     * which shifts when the 3, 6 and 9 thresholds are reached.
     */
    private volatile int checkAdCount = 0;
    // 巡检消息
    private final int checkAdWhat = 2;
    // 最高巡检进度
    private final int maxInspectionLevel = 3;
    // 广告加载6秒
    private final int adWaitLimit = 6;

    /**
     * One-shot flag for the switch to the backup ad; it is set before the attempt, so a backup
     * with no stored config is never retried.
     */
    private Boolean adFallbackShown = false;

    /**
     * Filled by ARouter.inject at the start of loadAd; while it is null, loadAd treats the splash
     * ad switch as on.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @SuppressLint("StaticFieldLeak")
    private View placeholderView;
    /**
     * Native ad handed to showPageAd; onPause and onResume pause and resume it when it is a
     * NativeUnifiedADData.
     */
    Object currentAdObject;
    /**
     * Toggled by onPause and onResume; the countdown only decrements while it is true, and adClick
     * and adDismissHideView branch on it.
     */
    boolean isResumed = false;
    // 广告是否点击过
    private boolean adInteracted = false;
    // 倒计时
    private int countdownSeconds = 5;

    public MyMvSplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Blurs with BlurTransformation(90) into blurBackgroundView; DiskCacheStrategy.RESOURCE keeps
     * the decoded, transformed result on disk instead of the original download.
     */
    private void loadBlurBackground(String imageUrl) {
        MultiTransformation<Bitmap> multi = new MultiTransformation<>(new BlurTransformation(90));
        Glide.with(activityRef.get())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(blurBackgroundView.get());
    }

    /**
     * Loads the picture into adImageView with the gray placeholder for both loading and error,
     * then positions contentContainer once the real size is known; exceptions raised while
     * starting the load are only printed.
     */
    private void loadAdImage(String imageUrl) {
        try {
            Logger.exi("MainAd", "MainSplashViewModel-loadAdImage--", "picUrl", imageUrl);
            ImageLoaderUtils.modifyPictureHeight(activityRef.get(), adImageView.get(), imageUrl,
                    com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder,
                    com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder,
                    new ImageLoaderUtils.onResLoadStatusListener() {
                        @Override
                        public void ready(int width, int height) {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "height", height, "width", width);
                            RelativeLayout.LayoutParams adImageConstraintLp = (RelativeLayout.LayoutParams) contentContainer.get().getLayoutParams();
                            // A picture taller than it is wide, such as 720x1280, is centered in
                            // the parent; a 1280x720 or square picture is pinned to the top with a
                            // 50dp margin.
                            if (height > width) {
                                adImageConstraintLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            } else {
                                adImageConstraintLp.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                                adImageConstraintLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            }
                            contentContainer.get().setLayoutParams(adImageConstraintLp);
                        }

                        @Override
                        public void onException() {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "onException");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serves two messages: checkAdWhat drives the once-per-second polling started in onCreate, and
     * 3 performs the jump home requested through sendDelayedMessage. Countdown and delayed-jump
     * runnables share this queue, so every removeCallbacksAndMessages(null) cancels all of them
     * together.
     */
    JumpHandler splashHandler = new JumpHandler(activityRef.get(), new HandlerMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case checkAdWhat:
                    checkAdCount++;
                    Logger.d("MainAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdCount);
                    updateInspectionProgress();
                    // && binds tighter than ||, so polling continues while the primary state is
                    // missing or has not failed, or while a backup state exists and has not
                    // failed; it stops at level 3, or once the primary has failed with no live
                    // backup.
                    if (inspectionProgress.get() < maxInspectionLevel && (splashInfoPrimary == null
                            || splashInfoPrimary.adState != 2
                            || splashInfoBackup != null && splashInfoBackup.adState != 2)) {
                        splashHandler.sendEmptyMessageDelayed(checkAdWhat, 1000);
                    } else {
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --超过八秒了,或者广告都返回失败了- ");
                        // Polling is not rescheduled here, and the jump follows 10 ms later unless
                        // something clears the queue first.
                        sendDelayedMessage(20, false);
                    }
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-doHandlerMsg-mSplashInfo.adState- = " + (splashInfoPrimary == null ? "none" : splashInfoPrimary.adState) + " inspectionProgress " + inspectionProgress + "  " + "thread name  （ 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒");
                    // 主选失败或超时后切换到备选广告
                    if (!adFallbackShown && pendingSdkObject != null &&
                            (splashInfoPrimary != null && splashInfoPrimary.adState == 2 ||
                                    inspectionProgress.get() == 2 && splashInfoPrimary.adState != 4)) {
                        // Switches to the kept backup when the primary has failed, or when level 2
                        // is reached without the primary having been shown (adState 4). The flag
                        // is set first, so the switch is attempted only once. This check also runs
                        // on the tick that just scheduled a jump; a backup that does get rendered
                        // clears the queue in showPageAd or showTemplateAd, which cancels that
                        // jump.
                        adFallbackShown = true;
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --checkAdTime-启动页进入备选了- ");
                        showPageByState(pendingSdkObject, adControllerInfoMap.get("open_normal_kp_backup1"));
                    }


                    break;
                case 3:
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                    // 清除定时器,防止重复跳转
                    if (splashHandler != null) {
                        // Drops the countdown runnable, pending polls and any other queued jump
                        // runnables, so nothing else fires while the screen is being left.
                        splashHandler.removeCallbacksAndMessages(null);
                    }
                    jumpToHome();
                    break;
            }

        }
    });

    /**
     * Starts FragmentViewPagerMainActivity with an EntranceEntity under ENTRANCE_KEY, then
     * finishes this screen; message 3 reaches it only after clearing the handler.
     */
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel jump2Home: ");
        Bundle bundle1 = new Bundle();
        EntranceEntity entranceEntity = new EntranceEntity();
        bundle1.putSerializable("ENTRANCE_KEY", entranceEntity.setJumpEntrance(1));
        startActivity(FragmentViewPagerMainActivity.class, bundle1);
        finish();
    }

    /**
     * 布局全面屏问题
     */
    private void applyLongScreenLayout() {

        // Only long screens get the immersive setup, and only then is statusBarPlaceholder resized
        // to the status bar height that ImmersionBar reports.
        if (AppUtils.isLongScreen()) {
            ImmersionBar.with(activityRef.get())
                    .statusBarColor(R.color.public_black)
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
            if (statusBarPlaceholder != null) {
                int statusBarHeight = ImmersionBar.getStatusBarHeight(activityRef.get());
                ViewGroup.LayoutParams params = statusBarPlaceholder.get().getLayoutParams();
                params.height = statusBarHeight;
                statusBarPlaceholder.get().setLayoutParams(params);

            }
        }
    }

    /**
     * SDK object from a non-primary seat, saved by adShowToView and rendered only when
     * splashHandler switches to the backup.
     */
    private Object pendingSdkObject;

    /**
     * Renders a native ad into the bound views. It reports show events per seat, resets the
     * countdown to 5 and clears the handler. For a NativeUnifiedADData it then fills the title,
     * description, action label, images or video and privacy details, and finally starts the
     * countdown.
     */
    private void showPageAd(Object sdkObject, AdControllerInfo info) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        // Besides the overall show event, each known primary or backup1 seat code logs its own
        // event; any other code logs only the overall one.
        if ("open_protocol_kp".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        } else if ("open_normal_kp".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        } else if ("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        }
        currentAdObject = sdkObject;
        String imageUrl = "";
        String title = "";
        String description = "";
        applyLongScreenLayout();
        countdownSeconds = 5;
        skipTextView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendDelayedMessage(27, false);
            }
        });
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        nativeAdContainer.get().setVisibility(View.VISIBLE);
        // Clears polling and any pending jump once an ad is actually being rendered;
        // startCountDown clears the queue again before its own ticking begins.
        splashHandler.removeCallbacksAndMessages(null);
        if (currentAdObject instanceof NativeUnifiedADData) {
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd-广点通-- ");
            NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) currentAdObject;
            adSourceLogoView.get().setImageResource(R.drawable.gdt);
            // The title falls back to the description: an ad with an empty title and the
            // description "X" shows "X" as both title and description.
            if (!TextUtils.isEmpty(nativeUnifiedADData.getTitle())) {
                title = nativeUnifiedADData.getTitle();
            } else if (!TextUtils.isEmpty(nativeUnifiedADData.getDesc())) {
                title = nativeUnifiedADData.getDesc();
            }
            if (!TextUtils.isEmpty(nativeUnifiedADData.getDesc())) {
                description = nativeUnifiedADData.getDesc();
            }
            // App ads get the open label when getAppStatus() is 1 and the download label
            // otherwise; other ads get the view label.
            if (nativeUnifiedADData.isAppAd()) {
                if (nativeUnifiedADData.getAppStatus() == 1) {
                    actionTextView.get().setText("点击打开");
                } else {
                    actionTextView.get().setText("点击下载");
                }
            } else {
                actionTextView.get().setText("点击查看");
            }
            // The image URL prefers the main image, then the icon; with neither, the empty string
            // still goes to Glide and the image loader.
            if (!TextUtils.isEmpty(nativeUnifiedADData.getImgUrl())) {
                imageUrl = nativeUnifiedADData.getImgUrl();
            } else if (!TextUtils.isEmpty(nativeUnifiedADData.getIconUrl())) {
                imageUrl = nativeUnifiedADData.getIconUrl();
            }
            // 应用隐私数据
            NativeUnifiedADAppMiitInfo appMiitInfo = nativeUnifiedADData.getAppMiitInfo();
            AdComplianceInfoView privacyInfo = complianceInfoView.get();
            // Shows either the privacy details or the source logo, not both; the details need MIIT
            // info, a bound view and an app status other than 1.
            if (appMiitInfo != null && privacyInfo != null && nativeUnifiedADData.getAppStatus() != 1) {
                privacyInfo.setVisibility(View.VISIBLE);
                privacyInfo.setAppName(appMiitInfo.getAppName());
                privacyInfo.setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
                privacyInfo.setShowLeft(true);
                privacyInfo.setAuthorName(appMiitInfo.getAuthorName());
                privacyInfo.setAppVersion(appMiitInfo.getVersionName());
                privacyInfo.setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                privacyInfo.setAdvertiser(0);
                privacyInfo.refreshView();
                adSourceLogoView.get().setVisibility(View.GONE);
            } else {
                if (privacyInfo != null) privacyInfo.setVisibility(View.GONE);
                adSourceLogoView.get().setVisibility(View.VISIBLE);
            }
            if (nativeAdContainer != null) {
                List<View> clickableViewList = new ArrayList<>();
                clickableViewList.add(adImageView.get());
                clickableViewList.add(contentContainer.get());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
                // Clicks on the picture and on the content container count as ad clicks; the
                // listener set next receives this binding's exposure and click callbacks.
                nativeUnifiedADData.bindAdToView(activityRef.get(), nativeAdContainer.get(), layoutParams, clickableViewList);
                nativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReportUtils.getInstance().reportAdExposure(info, nativeUnifiedADData.getTitle(),
                                nativeUnifiedADData.getDesc(), nativeUnifiedADData.getImgUrl());
                    }

                    @Override
                    public void onADClicked() {
                        AdReportUtils.getInstance().reportAdClick(info, nativeUnifiedADData.getTitle(),
                                nativeUnifiedADData.getDesc(), nativeUnifiedADData.getImgUrl());
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                        if ("open_protocol_kp".equals(info.getData().getAdvertSeatCode())) {
                            // 首次打开
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsclick");
                        } else if ("open_normal_kp".equals(info.getData().getAdvertSeatCode())) {
                            // 常规打开
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsclick");
                        } else if ("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsclick");
                        } else if ("open_normal_kp_backup2".equals(info.getData().getAdvertSeatCode())) {
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsclick");
                        }
                        // Only non-app clicks set adInteracted, which stops the countdown from
                        // jumping and makes onResume jump instead; an app ad click changes no
                        // state here.
                        if (nativeUnifiedADData.isAppAd()) {
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-onADClicked--- ");
                        } else {
                            adInteracted = true;
                        }
                    }

                    @Override
                    public void onADError(AdError error) {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                loadBlurBackground(imageUrl);
                // Pattern type 2 is treated as video: MediaView replaces the picture views and is
                // sized from the picture dimensions, and an empty MediaView holder falls back to
                // the picture.
                if (nativeUnifiedADData.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd---NATIVE_VIDEO---   = ");
                    MediaView mediaView = videoView.get();
                    if (mediaView != null) {
                        ViewGroup.LayoutParams videoParams = mediaView.getLayoutParams();
                        int pictureHeight = nativeUnifiedADData.getPictureHeight();
                        int pictureWidth = nativeUnifiedADData.getPictureWidth();
                        // Scales the picture's height-to-width ratio by the screen width. For example, a
                        // 720x1280 picture gives 1.78 times the screen width. A zero width makes the quotient
                        // infinite or NaN before the int cast.
                        int videoHeight = (int) (pictureHeight / (pictureWidth * 1f) * ScreenUtils.getScreenWidth());
                        RelativeLayout.LayoutParams adImageConstraintLp = (RelativeLayout.LayoutParams) contentContainer.get().getLayoutParams();
                        ViewGroup.LayoutParams imageParams = adImageView.get().getLayoutParams();
                        // Portrait media spans the full display width and is centered vertically;
                        // landscape media is 42dp narrower than the display and pinned 50dp from
                        // the top. The height computed above applies in both cases.
                        if (pictureHeight > pictureWidth) {
                            adImageConstraintLp.topMargin = 0;
                            adImageConstraintLp.addRule(RelativeLayout.CENTER_VERTICAL);
                            imageParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                            videoParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels;
                        } else {
                            videoParams.width = activityRef.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activityRef.get(), 42);
                            adImageConstraintLp.topMargin = DisplayUtil.dip2px(activityRef.get(), 50);
                            adImageConstraintLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        contentContainer.get().setLayoutParams(adImageConstraintLp);
                        videoParams.height = videoHeight;
                        mediaView.setLayoutParams(videoParams);
                        mediaView.setVisibility(View.VISIBLE);
                        adImageView.get().setVisibility(View.GONE);
                        adImageContainer.get().setVisibility(View.GONE);
                        // No cover image is requested, and the picture views are hidden again in
                        // onVideoStart.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);// 设置自动播放策略
                        builder.setNeedCoverImage(false);
                        nativeUnifiedADData.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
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
                            public void onVideoLoaded(int i) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = ");
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = ");
                                if (adImageView != null) {
                                    adImageView.get().setVisibility(View.GONE);
                                    adImageContainer.get().setVisibility(View.GONE);
                                }
                                // Video start reports exposure with the seat info captured when
                                // showPageAd was called.
                                AdReportUtils.getInstance().reportAdExposure(info, nativeUnifiedADData.getTitle(),
                                        nativeUnifiedADData.getDesc(), nativeUnifiedADData.getImgUrl());
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = ");
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(info, nativeUnifiedADData.getTitle(),
                                        nativeUnifiedADData.getDesc(), nativeUnifiedADData.getImgUrl());
                            }
                        });
                    } else {
                        // Reports the missing MediaView through SafeThrowException and shows the
                        // static picture instead of the video.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        adImageView.get().setVisibility(View.VISIBLE);
                        adImageContainer.get().setVisibility(View.VISIBLE);
                        loadAdImage(imageUrl);
                    }
                } else {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--广点通原生- ");
                    loadBlurBackground(imageUrl);
                    adImageView.get().setVisibility(View.VISIBLE);
                    adImageContainer.get().setVisibility(View.VISIBLE);
                    loadAdImage(imageUrl);
                }
            } else {
                loadBlurBackground(imageUrl);
                loadAdImage(imageUrl);
            }
        }
        // Runs after the content is set up, whatever the ad kind; countdownSeconds was reset to 5
        // above, so the first label reads 5.
        startCountDown();
        titleTextView.get().setText(title);
        descTextView.get().setText(description);
    }

    /**
     * Routes by SDK object type: express (template) ads go to showTemplateAd, native ads to
     * showPageAd, anything else to an immediate jump home. A null info, as when the backup seat
     * has no stored config, returns without any jump.
     */
    private void showPageByState(Object sdkObject, AdControllerInfo info) {
        if (info == null) {
            return;
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + info.getData().getAdvertSeatCode() + " sdkObj = " + sdkObject);
        if (sdkObject instanceof TTNativeExpressAd || sdkObject instanceof NativeExpressADView) {
            // 模板广告
            if (expressContainer != null) {
                expressContainer.get().setVisibility(View.GONE);
            }
            showTemplateAd(sdkObject, info);
        } else if (sdkObject instanceof NativeUnifiedADData || sdkObject instanceof TTNativeAd) {
            // 原生广告
            showPageAd(sdkObject, info);
        } else {
            Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + sdkObject);
            // Unknown object types, null included, leave the splash screen after 10 ms.
            sendDelayedMessage(34, false);
        }
    }

    // 防止重复跳转
    boolean jumpForced = false;

    /**
     * Posts a runnable after 1000 ms or 10 ms; the tag appears only in the log. The first runnable
     * that runs sets jumpForced and sends message 3, and any later one does nothing. A runnable
     * cancelled by removeCallbacksAndMessages never sets the flag, so a later request can still
     * jump.
     */
    private void sendDelayedMessage(int tag, boolean delayed) {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel sendForce tag : " + tag + " mContext  " + activityRef.get() + " mHandler " + splashHandler);
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumpForced) {
                    jumpForced = true;
                    splashHandler.sendEmptyMessage(3);
                }
            }
        }, delayed ? 1000 : 10);
    }

    /**
     * Per-seat states. adState becomes 2 on failure and 4 on a successful show. Each stays null
     * until loadAd is called for that kind of seat.
     */
    private SplashAdState splashInfoPrimary;
    private SplashAdState splashInfoBackup;

    /**
     * Maps checkAdCount to a level that can only rise: polls 3 to 5 give 1, polls 6 to 8 give 2,
     * and poll 9 or later gives 3. With the first poll at onCreate and one each second after it,
     * poll 9 arrives about 8 seconds in and ends polling.
     */
    private void updateInspectionProgress() {
        if (checkAdCount > 8) {
            if (inspectionProgress.get() < maxInspectionLevel) {
                inspectionProgress.set(3);
            }
        } else if (checkAdCount == adWaitLimit) {
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdCount == 3) {
            if (inspectionProgress.get() < 1) {
                inspectionProgress.set(1);
            }
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }

    /**
     * Starts loading one seat. It injects the service, then either requests the seat config when
     * the splash ad switch is on, with results coming back through showConfigInfo or
     * failToFetchConfigInfo, or schedules a jump home when the switch is off.
     */
    public void loadAd(String adCode) {
        // 注入服务
        ARouter.getInstance().inject(this);
        // 根据开关判断是否启动页接否广告
        boolean isShowKp = true;
        if (generalSwitchService != null) {
            isShowKp = generalSwitchService.isOpen_Kpad();
        }
        Timber.tag(Logger.acan).d("CleanSplashViewModel  getAdNetInfoConfig isShowKp  : " + isShowKp);
        if (isShowKp) {
            AdConfigRequester.getInstance().requestAdConfig(activityRef.get(), adCode, this);
        } else {
            sendDelayedMessage(33, false);
        }
        // The state objects are created after the config request is issued, and the callbacks skip
        // writing while a state is still null; | evaluates both comparisons but gives the same
        // result as ||. Any other code leaves both states untouched.
        if (adCode.equals("open_protocol_kp") | adCode.equals("open_normal_kp")) {
            splashInfoPrimary = new SplashAdState(adCode);
        } else if (adCode.equals("open_normal_kp_backup1")) {
            splashInfoBackup = new SplashAdState(adCode);
        }
    }

    /**
     * Renders an express ad into templateContainer. A TTNativeExpressAd gets a dislike dialog when
     * it has filter words, then an interaction listener, then render(). A NativeExpressADView is
     * moved from any previous parent into the container and rendered. The countdown starts before
     * rendering.
     */
    @UiThread
    public void showTemplateAd(Object sdkObject, AdControllerInfo info) {
        applyLongScreenLayout();
        Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + info.getData().getAdvertSeatCode());
        // 广告返回后移除延迟的跳转
        splashHandler.removeCallbacksAndMessages(null);
        startCountDown();
        if (sdkObject instanceof TTNativeExpressAd) {
            TTNativeExpressAd expressAd = (TTNativeExpressAd) sdkObject;
            if (expressAd == null) {
                return;
            }
            if (templateContainer != null) {
                templateContainer.get().setVisibility(View.VISIBLE);
                templateLayout.get().setVisibility(View.VISIBLE);
                // Without an express view nothing is added, but the dialog, listener and render
                // steps below still run.
                if (expressAd.getExpressAdView() != null) {
                    placeholderView = new TemplateAdViewFactory().createTtTemplateView(activityRef.get());
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-addView--" + placeholderView.getHeight());
                    templateContainer.get().addView(expressAd.getExpressAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                // 没有不感兴趣选项时不设置dislike弹窗
                List<FilterWord> words = expressAd.getDislikeInfo().getFilterWords();
                // Picking any dislike reason leaves for the home screen after 1 second.
                if (words != null && !words.isEmpty()) {
                    for (FilterWord word : words) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-word--" + word.getName());
                    }
                    final DislikeDialog dislikeDialog = new DislikeDialog(activityRef.get(), words);
                    dislikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dislikeDialog.setOnDislikeItemClickListener(new DislikeDialog.OnDislikeItemClickListener() {
                        @Override
                        public void onItemClick(FilterWord filterword) {
                            sendDelayedMessage(31, true);
                        }
                    });
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                    expressAd.setDislikeDialog(dislikeDialog);
                }
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked---");
                        // The delayed jump is scheduled only for interaction type 4 with an image
                        // mode other than 5; every click marks adInteracted, so the end of the
                        // countdown no longer jumps.
                        if (expressAd.getImageMode() != 5) {
                            if (expressAd.getInteractionType() == 4) {
                                sendDelayedMessage(32, true);
                            }
                        }
                        adInteracted = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow---");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        // A failed render leaves the splash screen after 10 ms, even though the
                        // countdown is already running.
                        sendDelayedMessage(39, false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + width + "  " + height);
                        // Hides the placeholder view once the express ad has drawn.
                        if (placeholderView != null) {
                            placeholderView.setVisibility(View.INVISIBLE);
                        }
                    }
                });
                // Called after the listener is attached, so the render results reach it.
                expressAd.render();
            }
        } else if (sdkObject instanceof NativeExpressADView) {
            NativeExpressADView gdtExpressAd = (NativeExpressADView) sdkObject;
            if (gdtExpressAd == null) {
                return;
            }
            if (templateContainer != null) {
                // Returns when this same view is already the first child, so a repeated call does
                // not add it twice.
                if (templateContainer.get().getChildCount() > 0 && templateContainer.get().getChildAt(0) == gdtExpressAd) {
                    return;
                }
                templateLayout.get().setVisibility(View.VISIBLE);
                templateContainer.get().setVisibility(View.VISIBLE);
                // A view can have only one parent, and addView on a view still attached elsewhere
                // throws IllegalStateException.
                if (gdtExpressAd.getParent() != null) {
                    ((ViewGroup) gdtExpressAd.getParent()).removeView(gdtExpressAd);
                }
                placeholderView = new TemplateAdViewFactory().createGdtTemplateView(activityRef.get());
                templateContainer.get().addView(gdtExpressAd);
                gdtExpressAd.render();
            }
        }
    }

    /**
     * Clears the handler queue, shows the skip label with countdownSeconds, and replaces the skip
     * click listener with one that jumps after 10 ms. Each tick waits 1 second: starting from 5,
     * the ticks bring it to 4, 3, 2, 1 and then 0 at about 5 seconds, which requests the jump
     * unless adInteracted is set.
     */
    public void startCountDown() {
        // 计时
        Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 开始倒计时  ");
        // Stops polling and pending jumps, so once a countdown starts, only its ticks, clicks and
        // ad callbacks can lead home.
        splashHandler.removeCallbacksAndMessages(null);
        skipTextView.get().setText(activityRef.get().getString(R.string.frame_ad_skip_time) + "  " + countdownSeconds);
        skipTextView.get().setVisibility(View.VISIBLE);
        skipTextView.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");

                sendDelayedMessage(4, false);
            }
        });
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While paused, the tick reschedules itself without decrementing, so the countdown
                // resumes where it stopped.
                if (isResumed) {
                    countdownSeconds--;
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 倒计时  = " + countdownSeconds);
                    if (countdownSeconds > 0) {
                        skipTextView.get().setText(activityRef.get().getResources().getString(R.string.frame_ad_skip_time) + "  " + countdownSeconds);
                        splashHandler.postDelayed(this, 1000);
                    } else {
                        // At zero no further tick is posted; with adInteracted set, leaving is
                        // left to onResume.
                        if (!adInteracted) {
                            sendDelayedMessage(35, false);
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-run--- ");
                        }
                    }
                } else {
                    splashHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    // ----------------------------------父广接口逻辑-----------------------------------------

    @Override
    public void adDismissHideView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
        // In the foreground a dismissal counts as a skip and jumps after 1 second; in the
        // background it only sets adInteracted, so onResume does the jump.
        if (isResumed) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
            sendDelayedMessage(9, true);
        } else {
            adInteracted = true;
        }
    }

    @Override
    public void adFailToView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
        // 修改状态为错误
        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (splashInfoPrimary != null) {
                splashInfoPrimary.adState = 2;
            }
        } else if (info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
            if (splashInfoBackup != null) {
                splashInfoBackup.adState = 2;
            }
        }
        // The pending poll runs now; polling that has stopped stays stopped.
        if (splashHandler.hasMessages(checkAdWhat)) {
            // The immediate poll also increments checkAdCount, so each failure brings the level
            // thresholds one poll closer.
            splashHandler.removeMessages(checkAdWhat);
            splashHandler.sendEmptyMessage(checkAdWhat);
        }
    }

    @Override
    public void adShowToView(AdControllerInfo info, Object o) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        // 修改状态为展示成功 -- 备用缓存
        if (info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")) {
            if (splashInfoPrimary != null) {
                splashInfoPrimary.adState = 4;
                splashInfoPrimary.adInfo = info;
            }
            // Only a primary ad whose advertType is not 1 and whose object is non-null is rendered
            // here, and rendering it clears polling. With type 1 the tag view is shown and polling
            // keeps running; state 4 prevents the backup switch at level 2.
            if (info.getData().getAdvertType() != 1 && o != null) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                showPageByState(o, info);
            }
            if (info.getData().getAdvertType() == 1) {
                adTypeTagView.get().setVisibility(View.VISIBLE);
            }
        } else {
            // Any non-primary seat stores its object in pendingSdkObject, but only backup1 updates
            // splashInfoBackup.
            if (info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")) {
                if (splashInfoBackup != null) {
                    splashInfoBackup.adState = 4;
                    splashInfoBackup.adInfo = info;
                }
            }
            // 备选广告对象留待主备切换时展示
            pendingSdkObject = o;
        }
    }

    @Override
    public void openPrivacyPolicy(String jumpUrl) {
        // Opens the URL in SimpleWebActivity under a fixed privacy-policy title.
        Intent accountIntent = new Intent(activityRef.get(), SimpleWebActivity.class);
        accountIntent.putExtra("webView", jumpUrl);
        accountIntent.putExtra("title", "隐私政策");
        accountIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityRef.get().startActivity(accountIntent);

    }

    @Override
    public void adClick(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
        // Clicks from any source other than 15 mark adInteracted. Half a second later, if the
        // screen is still resumed and an activity is set, a jump follows after another second; if
        // the click took the user away, onResume handles the jump.
        if (info.getData().getAdvertSource() != 15) {
            adInteracted = true;
            splashHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed && activityRef.get() != null) {
                        sendDelayedMessage(30, true);
                    }
                }
            }, 500);
        }
    }

    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        // Unlike adFailToView, this only records the failure; the next regular poll acts on it.
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if (splashInfoPrimary != null) {
                splashInfoPrimary.adState = 2;
            }
        } else if (adCode.equals("open_normal_kp_backup1")) {
            if (splashInfoBackup != null) {
                splashInfoBackup.adState = 2;
            }
        }
    }

    @Override
    public void adDismissSkip(AdControllerInfo info, Object sdkObj) {

    }

    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {
        if (info == null || info.getData() == null) {
            return;
        }
        // A primary seat whose config has advertSource 0 leaves for the home screen after 10 ms
        // without loading anything.
        if (info.getData().getAdvertSource() == 0 && ("open_normal_kp".equals(adCode) ||
                "open_protocol_kp".equals(adCode))) {
            sendDelayedMessage(11, false);
            return;
        }

        AdParam adParam = AdParam.create(info.getData().getAdvertSource(), info.getData().getPositionType(), info.getData().getId(), info.getData().getAppId(), info.getData().getAdvertId(), info.getData().getAdvertSeatCode(), info.getData().getAdvertNumber(), info.getData().getAdvertType(), info.getData().getRequestLimitNum());
        // Keeps the first config for each code; a repeated config is still loaded but not stored.
        if (adControllerInfoMap.get(adCode) == null) {
            adControllerInfoMap.put(adCode, info);
        }
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adParam + "  adCode " + adCode);
        // Loads into templateContainer with this object as the AdViewListener, so results arrive
        // through adShowToView, adFailToView and the other callbacks; the AdLoadCallback methods
        // here only log.
        AdManager.getInstance().loadAd(adParam, info, templateContainer.get(), this, new AdLoadCallback() {
            @Override
            public void request(AdParam adParam) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库配置-request--adCode " + adCode);
            }

            @Override
            public void success(AdParam adParam, int ag) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库成功-success--adCode " + adCode);
            }

            @Override
            public void fail(AdParam adParam, final String msg) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库失败-fail--adCode " + adCode);
            }
        });
    }

    @Override
    public void accept(Object o) {

    }

    @Override
    public void adEvent(AdControllerInfo info, Object o) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Polling starts with an immediate first tick; updateInspectionProgress describes how
        // later ticks map to levels.
        splashHandler.sendEmptyMessage(checkAdWhat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing pending may tick or jump once the screen is gone.
        splashHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag freezes the countdown.
        isResumed = false;
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPause--- ");
        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData unifiedADData = (NativeUnifiedADData) currentAdObject;
            // Any pause while a NativeUnifiedADData is on screen marks adInteracted, so returning
            // to the screen leads home after 1 second.
            adInteracted = true;
            if (unifiedADData != null) {
                unifiedADData.pauseVideo();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The immersive bar setup is applied on every resume, whatever the screen shape.
        ImmersionBar.with(activityRef.get())
                .statusBarColor(R.color.public_black)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.public_black)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onResume--- ");
        isResumed = true;
        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData unifiedADData = (NativeUnifiedADData) currentAdObject;
            if (unifiedADData != null) {
                unifiedADData.resume();
            }
        }
        // 点击广告后回到前台时跳转
        if (adInteracted) {
            // Set by ad clicks, by a dismissal in the background or by a pause with a native
            // unified ad; the jump follows after 1 second.
            sendDelayedMessage(5, true);
        }
    }

}
