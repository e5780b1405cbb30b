/*
 * Drives the garbage-cleaning header on the home screen. A tap on the header, button, image or
 * size number goes through onGarbageButtonClick, which checks permissions and then uses the
 * button's current label to choose between scanning, stopping, cleaning, showing the cleaned state
 * or opening the bar-chart details. A scan starts in startScanUi, which resets the numbers and
 * arms a 14 s timeout on ScanHandler; startScanGarbage then runs the GarbageScanner while a worker
 * loop animates the displayed size toward the accumulated garbageSize. When the scan ends,
 * refreshScanOver picks the button colour, title and detail link from size bands, and
 * resetHeaderButton starts the hexagon sweep. The scanning, scanFinished, garbageSize and
 * displayedSize fields are shared by the scanner callbacks, the animation worker and the main
 * thread.
 */
package com.dranemex.module.clean.home.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleanScanResultListActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.engine.config.CleanDebugConfig;
import com.dranemex.module.clean.engine.scan.GarbageScanListener;
import com.dranemex.module.clean.engine.scan.GarbageScanner;
import com.dranemex.module.clean.common.entity.GarbageType;
import com.dranemex.module.clean.common.entity.HomeClickType;
import com.dranemex.module.clean.common.utils.ButtonStyleHelper;
import com.dranemex.module.clean.common.utils.DeleteGarbageTask;
import com.dranemex.module.clean.common.utils.EmptyChecker;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.dranemex.module.clean.common.utils.ScanProgressTracker;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.dranemex.module.clean.common.utils.WidgetRequest;
import com.dranemex.module.clean.common.view.CleanDialog;
import com.dranemex.module.clean.common.view.CleanHexagonSgView;
import com.dranemex.module.clean.common.view.CleanMainScanCircleView2;
import com.dranemex.module.clean.common.view.DialogFactory;
import com.dranemex.module.clean.detail.garbage.view.DetailsBarChartActivity;
import com.dranemex.module.clean.feature.home.text.GarbageTextProvider;
import com.dranemex.module.clean.feature.home.text.widget.CleanWidgetHelper;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.dranemex.permissionsdk.sdk23permission.MainPermissionSDK23GuideActivity;
import com.dranemex.permissionsdk.sdk23permission.PermissionChecker;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.TimeUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import timber.log.Timber;

/**
 * 垃圾清理
 */
@Route(path = "/clean/CleanGarbageFragment")
public class CleanHeaderGarbageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Used as the prefix of the Timber log lines in this class.
     */
    private static final String TAG = CleanHeaderGarbageFragment.class.getSimpleName();


    /**
     * Every use is guarded by EmptyChecker.isEmpty, so the circle calls are skipped when this view
     * is not set.
     */
    private CleanMainScanCircleView2 scanCircleView; //新扫描view

    private ImageView garbageImage;
    private TextView titleText;

    private ConstraintLayout numberLayout;
    private TextView sizeText; //显示大小(value)
    private TextView unitText; //显示大小(unit)

    private TextView detailText; //显示详情

    private ConstraintLayout scanButtonLayout; //底部按钮
    private ProgressBar progressBar;
    private TextView buttonText; //按钮显示文字

    /**
     * Both animators are built in initData against scanButtonLayout as 50 ms alpha fades (1 to 0
     * and 0 to 1).
     */
    Animator fadeOutAnimator;
    Animator fadeInAnimator;

    /**
     * Created in onGarbageButtonClick with request code 4386, the same code onActivityResult
     * handles by saving the returned URI permission and scheduling an auto scan.
     */
    private CleanDialog dialog; //文件访问授权弹窗


    private  ImageView  hexagonBackgroundImage; /* 六边形背景 */
    private  CleanHexagonSgView scannerView;         /* 扫描时转动六边形 */
    private  ImageView centerImage; /* 中间可替换图标 */
    /**
     * Filled by initViews with four views in a fixed order; highlightHexagon addresses them by
     * index and the scan frames and the 257 sweep wrap indexes modulo the list size. Loops in this
     * class stop or skip at null entries.
     */
    private  List<View> hexagonViews; /* 六边形列表 */

    /**
     * Recorded by setButtonState before any view check, then handed to ButtonStyleHelper and
     * setScannerColor.
     */
    private int buttonStyle;  /* 按钮样式：0 绿色，1 黄色，2 红色 */

    /**
     * Set to true only by tryAutoScan and to false by a manual scan tap; forwarded to the cleaning
     * screens and to DeleteGarbageTask.
     */
    private boolean autoScan; /* 是否为自动扫描 */


    /**
     * Total bytes found in the current scan, increased by onGarbageFound; zeroed when a scan
     * starts, after cleaning and on the no-garbage shortcut.
     */
    private long garbageSize; //扫描到的垃圾大小
    /**
     * Number currently shown; it trails garbageSize during the count-up in animateNumberSteps and
     * is what the result list and GarbageSizeTracker receive.
     */
    private long displayedSize; //显示的大小数字

    private Animation heartbeatAnimation;  /* 按钮心跳动画 */

    /**
     * scanning and scanFinished are set to true/false by startScanUi and flipped by
     * refreshScanOver. tryAutoScan refuses to start while either is true, and scanFinished also
     * silences the 14 s timeout and a second refresh from onScanOver.
     */
    private boolean scanning; //是否正在扫描
    private boolean scanFinished; //是否扫描完成
    /**
     * Origin of the 250 ms hexagon frames and of the elapsed-time logs; it is also passed to
     * scanner.startScan.
     */
    private long scanStartTime;  /* 扫描开始 记录的时间 */

    /**
     * Only stopped and released in onDestroy.
     */
    private AnimationDrawable hexagonAnimation;  /* 六边形动画 */
    /**
     * Written by highlightHexagon; the 257 sweep increments it to pick the next hexagon to raise.
     */
    private int hexagonIndex; //当前高亮的六边形索引
    private int layerType;

    /**
     * Assigned by the ScanHandler constructor; handleMessage reads the fragment through it and
     * returns when it has been cleared.
     */
    private WeakReference<CleanHeaderGarbageFragment> fragmentRef;
    /**
     * Created in initViews and nulled in onDestroy. Message 1 is the scan timeout and 257 the
     * hexagon sweep; callers fall back to a main-looper Handler once it is null.
     */
    private ScanHandler handler; /* 扫描超时及六边形动画消息 */

    private final GarbageTextProvider textProvider = new GarbageTextProvider();
    private GarbageScanner scanner; /* 扫描管理对象 */
    private CleanWidgetHelper widgetHelper; /* 垃圾清理 widget 处理类 */

    /**
     * Checked in onAnimationEnd so a cancelled heartbeat does not restart itself;
     * startHeartbeatAnimation clears it.
     */
    private boolean heartbeatCancelled; /*  标记心跳动画是否已被取消。 */

    private boolean firstLoad = true;


    /**
     * Counters and flags are reset before startScanGarbage runs, so the scanner callbacks add onto
     * zero and the UI starts at "0 B".
     */
    private void startScanUi() {
        Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-startScanUi-745-");

        final PrefsUtil pref = PrefsUtil.getInstance();
        pref.putBoolean("homeTitleGarbageClick", false);
        pref.putBoolean("garbage_auto_click", false);
        scanning = true;
        scanFinished = false;
        if (sizeText != null) sizeText.setText("0");
        if (unitText != null) unitText.setText("B");
        displayedSize = 0;
        garbageSize = 0;

        getParentFragment();

        stopHeartbeatAnimation();
        // A null drawable hides garbageImage; the resource id and the entry value 16 only reach
        // the log lines.
        setTopCenterImage(0, null, 16);
        //开始扫描  按钮的文字
        if (isAdded()) {
            // getResources requires an attached fragment, hence the isAdded guard. garbageSize was
            // just zeroed, so getLayerType gives 1 here.
            setButtonState(R.color.public_white, getResources().getString(R.string.clean_stop_clean), R.drawable.clean_new_main_page_btn_yellow_skin
                    , getLayerType());
        }
        if (titleText != null) titleText.setVisibility(View.GONE);
        if (numberLayout != null) numberLayout.setVisibility(View.VISIBLE);
        if (detailText != null) {
            detailText.setText(CommonApplication.getAppContext().getString(R.string.clean_scaning));
            detailText.setVisibility(View.VISIBLE);
            detailText.setClickable(false);
        }

        if (!EmptyChecker.isEmpty(scanCircleView)) {
            scanCircleView.setVisibility(View.VISIBLE);
            scanCircleView.resetAnimation();
            scanCircleView.startAnimation();
        }

        UMengAgent.onEvent(CommonApplication.getAppContext(), "r_scan"); //开始扫描  友盟统计

        //14s 后若扫描仍未结束 则恢复按钮状态
        if (handler != null) handler.sendEmptyMessageDelayed(1, 14000);
        // Starts the scanner, the number count-up and the hexagon scan, in that order.
        startScanGarbage();
    }

    /**
     * Shows the clean label with the red skin for layer 2 and the yellow skin otherwise, then
     * sends message 257 to begin the hexagon sweep. It is called at the end of refreshScanOver, so
     * it overrides the button set there.
     */
    private void resetHeaderButton() {
        int btnColor = R.color.public_white;
        String btnText = getResources().getString(R.string.clean_title);
        int skin = getLayerType() ==
                2 ? R.drawable.clean_new_main_page_btn_red_skin : R.drawable.clean_new_main_page_btn_yellow_skin;
        int type = getLayerType();
        setButtonState(btnColor, btnText, skin, type);
        if (handler != null) {
            handler.sendEmptyMessage(257);
        }
    }

    /**
     * Launches the cleaning screen and queues the deletion of what the last scan found; the
     * scanner must already exist, because its counts are read directly.
     */
    private void cleaningUpGarbage() {
        final PrefsUtil preferenceHelper = PrefsUtil.getInstance();

        Logger.exi("jdoe", "CleanHeaderGarbageFragment-cleaningUpGarbage-1108-");
        long startTime = System.currentTimeMillis();

        // The event is sent and the timestamp refreshed only when the stored time fails
        // TimeUtil.isJudgetoDayLong.
        if (!TimeUtil.isJudgetoDayLong(preferenceHelper.getLong("clean_clickicon_home", 0))) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_clickicon_home_ljclean");
            preferenceHelper.putLong("clean_clickicon_home", System.currentTimeMillis());
        }
        scanFinished = false;//下面开始删除垃圾
        getParentFragment();
        stopHeartbeatAnimation();
        // Removes this scan's bytes from the shared total before cleaning. Example: a total of 900
        // MB and a garbageSize of 200 MB leaves 700 MB.
        GarbageSizeTracker.getInstance().setTotalSize(GarbageSizeTracker.getInstance().getTotalSize() - garbageSize);
        if (!EmptyChecker.isEmpty(scanCircleView)) scanCircleView.stopAnimation();

        //开始清理 跳转
        Intent cleaningIntent = new Intent(getActivity(), CleaningGarbageActivity.class);
        cleaningIntent.putExtra("clean_comefrom", "clean_comefrom_main");
        cleaningIntent.putExtra("clean_content", "clean_content_garbageClean");
        cleaningIntent.putExtra("byAutoScan", autoScan);
        cleaningIntent.putExtra("garbageSize", garbageSize);
        cleaningIntent.putExtra("scan_garbage_size", scanner.getScanGarbageSize());
        cleaningIntent.putExtra("scan_garbage_item", scanner.getScanGarbageItem());
        cleaningIntent.putExtra("clean_garbage_item", scanner.getCleanGarbageItem());
        startActivity(cleaningIntent);

        // The cleaning screen is started before the deletion task is queued below, so the screen
        // change does not wait on file deletion; both receive the same autoScan and garbageSize.
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-cleaningUpGarbage-1080-", scanner.getScanGarbageSize(), scanner.getScanGarbageItem());
        Logger.exi("jdoe", "CleanMainFragmentScrollView----4798---" + (System.currentTimeMillis() - startTime));
        //开始清理垃圾
        ThreadTaskUtil.executeNormalTask("--delate_garbage--", new DeleteGarbageTask(getContext(), autoScan, scanner, garbageSize)); //点击删除按钮

        switch (layerType) {
            case 1:
                UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_homepage_ljcleancan_click");
                break;
            case 2:
                UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_homepage_ljcleangreen_click");
                break;
            case 3:
                UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_homepage_ljcleanred_click");
                break;
        }


        Logger.exi("jdoe", "CleanMainFragmentScrollView----4822---" + (System.currentTimeMillis() - startTime));
        // Zeroed only after the intent and the task have taken their values, so the next scan
        // counts up from zero.
        garbageSize = 0;
        displayedSize = 0;
    }

    /**
     * @param grabageClick true : 已经过权限处理，直接打开详情页
     */
    private void garbageDetailClick(boolean grabageClick) {
        // Without the required permissions, the guide is opened with request 546 and the detail
        // view id; onActivityResult then calls back here with true, which skips this check.
        if (!grabageClick && !PermissionChecker.hasRequiredPermissions()) {
            MainPermissionSDK23GuideActivity.startForResult(this, 546, PermissionChecker.getRequiredPermissions(), R.id.scan_garbage_detail_tv, "home");

            return;
        }

        UMengAgent.onEvent(CommonApplication.getAppContext(), "c_garbage"); //点击"查看详情" 友盟统计

        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-garbageDetailClick-1339-", displayedSize, scanner.garbageList.size());
        // Hands over the scanner's list and the shown size, so a scan must have created the
        // scanner first.
        CleanScanResultListActivity.start(getActivity(), scanner.garbageList, displayedSize);

    }

    /**
     * Shifting right by 20 turns bytes into whole MiB. Example: 629,145,600 bytes >> 20 = 600,
     * which gives 2 (red); one byte less gives 599, which gives 1.
     */
    private int getLayerType() {
        int type = 1;
        Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-getLayerType-1417-", garbageSize);

        if ((garbageSize >> 20) >= 600) type = 2; //600M 红色
        return type;
    }

    /**
     * First makes all hexagons visible with index 0 opaque and the rest dimmed, then hides the
     * static background and restarts the rotating scanner view.
     */
    private void startHexagonScan() {
        //开始扫描六边形动画
        highlightHexagon(0, false);

        setHexagonVisibility(false);
        if (scannerView != null) {
            scannerView.setVisibility(View.VISIBLE);
            scannerView.restartAnimation();
        }
    }

    private void initFadeOutAnimator() {
        fadeOutAnimator = ObjectAnimator.ofFloat(scanButtonLayout, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(50);
    }

    private void initFadeInAnimator() {
        fadeInAnimator = ObjectAnimator.ofFloat(scanButtonLayout, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(50);
    }

    /**
     * Returns true when the host is not FragmentViewPagerMainActivity on its first page, or when
     * this fragment is detached or not visible to the user; the result goes into the
     * WidgetRequest.
     */
    private boolean shouldInterruptHandAnim() {
        boolean atFirstPage = false;
        if (getActivity() != null && getActivity() instanceof FragmentViewPagerMainActivity) {
            atFirstPage = ((FragmentViewPagerMainActivity) getActivity()).isAtFirstPage();
        }
        Logger.exi("GuideInfo", "CleanMainFragmentScrollView---intteruptHandAnim----4754-- " + " isActivityAtFirstPage = " + atFirstPage);

        if (!atFirstPage) {
            return true;
        }

        if (isDetached() || !getUserVisibleHint()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * formetSizeThreeNumberWithUnit returns the number at index 0 and the unit at index 1; this
     * runs on the UI thread via showNumberOnUi and does nothing once detached.
     */
    private void showSizeNumber(long size) {
        if (getActivity() == null) {
            return;
        }
        String[] string = AppUtils.formetSizeThreeNumberWithUnit(size);
        sizeText.setText(string[0]);
        unitText.setText(string[1]);
    }

    /**
     * 扫描完成后更新widget 显示
     */
    private void updateWidgetAfterScan() {
        final boolean stopByUser = scanFinished;

        //更新 widget 和通知栏
        if (widgetHelper != null) {
            Logger.exi("jdoe", "CleanWidgetIntentUtils isNeedWidgetShow start 2 ");
            // Runs on a worker thread, queued by refreshScanOver; the widget is shown only when
            // the helper accepts the request built from the current context and page state.
            if (widgetHelper.isNeedWidgetShow(new WidgetRequest(getContext(), shouldInterruptHandAnim()))) {
                widgetHelper.showWidget();
            }
        }


        //记录最后扫描时间
        final PrefsUtil pref = PrefsUtil.getInstance();
        // Stores the end-of-scan time after the widget decision.
        pref.putLong("clean_last_scan_time", System.currentTimeMillis());
    }

    /**
     * Posted to the main thread by animateNumberSteps, so the views that refreshScanOver touches
     * are changed on that thread.
     */
    private void refreshAfterStepsHandler() {
        syncParentFragment();
        refreshScanOver();
    }

    /**
     * Same steps as refreshAfterStepsHandler; this one is posted when the fragment's handler is
     * already null.
     */
    private void refreshAfterStepsMain() {
        syncParentFragment();
        refreshScanOver();
    }

    /**
     * Runs on a ThreadTaskUtil worker and waits 500 ms to let the scan begin. Each round takes a
     * snapshot of garbageSize, moves toward it in up to 29 steps of one thirtieth of the gap every
     * 80 ms, then snaps to the snapshot. Example: shown 0 and target 3,000,000 give a delta of
     * 100,000, which reaches 2,900,000 after 29 steps (about 2.3 s) and then snaps to 3,000,000.
     */
    private void animateNumberSteps() {
        SystemClock.sleep(500);
        long delta;
        while (scanner != null && scanner.isScanning()) {
            int step = 29;
            long targetSize = garbageSize;
            long startSize = displayedSize;
            delta = targetSize - startSize > 0 ? (targetSize - startSize) / 30 : 0;
            // Steps of 10 bytes or less are skipped: a gap of 300 bytes or less gives delta ≤ 10,
            // so the round only snaps and sleeps 50 ms.
            while (step > 0 && delta > 10 && !FragmentViewPagerMainActivity.isInterrupted) {
                step--;
                displayedSize += delta;
                showNumberOnUi(displayedSize);
                SystemClock.sleep(80);
            }

            // The interrupt flag of the main activity ends the rounds early; the tail below still
            // runs.
            if (FragmentViewPagerMainActivity.isInterrupted) {
                break;
            }
            //本轮结束后 将显示值对齐到本轮开始时的垃圾大小
            displayedSize = targetSize;
            showNumberOnUi(targetSize);
            SystemClock.sleep(50);
        }


        // Tail run after the scan stops: 10 steps of one eleventh of the remaining gap every 30
        // ms, then a snap to the exact total. Example: a gap of 1,100,000 moves 100,000 per step
        // to 1,000,000, and the snap adds the last 100,000. A gap of zero or less gives a delta of
        // 0.
        int step = 10;
        long remaining = garbageSize - displayedSize;
        delta = remaining > 0 ? remaining / (step + 1) : 0;
        while (step > 0) {
            step--;
            displayedSize += delta;
            showNumberOnUi(displayedSize);
            SystemClock.sleep(30);
        }
        displayedSize = garbageSize;
        showNumberOnUi(displayedSize);


        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-showNumberStepToStep-1049-", handler == null);
        // The end-of-scan refresh goes to the main thread after 50 ms, through the fragment's
        // handler while it exists and otherwise through a fresh main-looper Handler.
        if (handler != null) {
            handler.postDelayed(() -> refreshAfterStepsHandler(), 50);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(() -> refreshAfterStepsMain(), 50);
        }

        // The broadcast is sent from this worker after the refresh has been posted.
        sendMediaScanBroadcast(getContext());
    }

    /**
     * Marshals each animation step to the UI thread; once the fragment has no activity the step is
     * dropped.
     */
    private void showNumberOnUi(long size) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showSizeNumber(size));
    }

    /**
     * 显示或者隐藏六边形
     */
    private void setHexagonVisibility(boolean invisible) {
        if (hexagonBackgroundImage != null) {
            hexagonBackgroundImage.setVisibility(invisible ? View.VISIBLE : View.GONE);
        }
        if (hexagonViews != null && hexagonViews.size() > 0) {
            for (View view : hexagonViews) {
                if (view == null) {
                    continue;
                }
                view.setVisibility(invisible ? View.GONE : View.VISIBLE);
            }
        }
        if (centerImage != null) {
            centerImage.setVisibility(invisible ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置扫描动画颜色
     */
    private void setScannerColor(int type) {
        // Maps button style 1 to circle colour 0 and style 2 to colour 1; every other style,
        // including 0 (green), gets colour 2.
        if (EmptyChecker.isEmpty(scanCircleView)) {
            return;
        }
        if (type == 1) {
            scanCircleView.setColor(0);
        } else if (type == 2) {
            scanCircleView.setColor(1);
        } else {
            scanCircleView.setColor(2);
        }
    }

    private void syncParentFragment() {
        getParentFragment();
    }

    /**
     * @param color       字体颜色，-1 时不修改
     * @param text        按钮所显示的文字，为空时不修改
     * @param bgDrawable  背景图片资源
     * @param buttonStyle 按钮样式：0 绿色，1 黄色，2 红色
     */
    private void setButtonState(int color, String text, @DrawableRes int bgDrawable,
                                final int buttonStyle) {
        //设置顶部 button 状态  绿色  黄色 红色 背景
        this.buttonStyle = buttonStyle;
        // The style field is already written at this point, so it is kept even when the views are
        // missing.
        if (buttonText == null || scanButtonLayout == null) {
            return;
        }
        // A color of -1 keeps the current text colour; the stop, timeout and scan-start paths use
        // this.
        if (color != -1) buttonText.setTextColor(getResources().getColor(color));
        // A null or empty text keeps the current label; initData and showCleanedState pass null.
        if (!TextUtils.isEmpty(text)) buttonText.setText(text);
        ButtonStyleHelper.applyStyle(buttonStyle, getClass().getSimpleName(), scanButtonLayout, buttonText);


        getParentFragment();
        // The scan circle colour follows the button style just applied.
        setScannerColor(buttonStyle);
    }

    /**
     * 设置顶部中间的图片
     */
    private void setTopCenterImage(final int resourceId, final Drawable drawable, final int entry) {
        // Only the drawable affects the view: null hides the image, otherwise the image is shown
        // with it. resourceId and entry are only logged.
        if (garbageImage == null) {
            return;
        }

        Logger.exi("jdoe", "CleanMainFragmentScrollView---setTopCenterViewPic----4863-- " + " entry = " + entry);
        Logger.exi("jdoe", "CleanMainFragmentScrollView---setTopCenterViewPic----4863-- " + " resourceId = " + resourceId);
        Logger.exi("jdoe", "CleanMainFragmentScrollView---setTopCenterViewPic----4863-- " + " drawable = " + drawable);
        if (drawable == null) {
            garbageImage.setVisibility(View.GONE);
        } else {
            garbageImage.setImageDrawable(drawable);
            garbageImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loops the heartbeat by restarting the same Animation from onAnimationEnd, each cycle delayed
     * by 1000 ms. The loop stops when stopHeartbeatAnimation sets the flag or the fragment is
     * detached or being removed.
     */
    private void startHeartbeatAnimation() {
        heartbeatCancelled = false;
        heartbeatAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_btn_heartbeat);
        heartbeatAnimation.setStartOffset(1000);
        heartbeatAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (heartbeatCancelled) {
                    return;
                }
                if (isDetached() || isRemoving()) return;
                //动画结束后重新开始 循环播放
                if (scanButtonLayout != null)
                    scanButtonLayout.startAnimation(heartbeatAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (scanButtonLayout != null) {
            scanButtonLayout.startAnimation(heartbeatAnimation);
        }
    }





    /**
     * Logs scanner.isScanning, so it must be called after the scanner exists; the count-up itself
     * runs off the main thread.
     */
    private void startNumberSteps() {
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-showNumberStepToStep-994-", scanner.isScanning());
        ThreadTaskUtil.executeNormalTask("cp db", () -> animateNumberSteps());
    }

    /**
     * Does nothing while a scan runs, is being set up or has finished, or while the stored clean
     * time is not in the past. It scans only when storage permission is present, marked as
     * automatic.
     */
    private void tryAutoScan() {
        firstLoad = false;

        if ((scanner != null && scanner.isScanning()) || scanning || scanFinished) {
            return;
        }

        if (System.currentTimeMillis() - PrefsUtil.getInstance().getLongValue("clean_cleaned_in_half_minutes") <= 0) {
            return;
        } else {
            if (PermissionChecker.hasStoragePermission()) {

                autoScan = true;

                UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_ljclean_autoscan");

                startScanUi();
            }

        }
    }

    /**
     * Waits 300 ms on the main looper before trying; used after a storage grant and after
     * Android/data access is returned.
     */
    private void scheduleAutoScan() {
        new Handler(Looper.getMainLooper()).postDelayed(this::tryAutoScan, 300);
    }

    /**
     * Skipped while scanning. A hint screen is shown when storage is missing and the user has not
     * denied before, and the request is made in either case. A grant posts PermissionEvent 1 and
     * schedules an auto scan, a denial posts 2, and a repair request opens the
     * background-permission settings and the repair guide.
     */
    private void requestStoragePermission(boolean scanning) {
        if (scanning) {
            return;
        }
        boolean userDenied = PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false);
        if (!userDenied && !PermissionChecker.hasStoragePermission()) {
            Timber.tag(Logger.acan).d(TAG + "  没有存储权限 : " );
            Intent hintIntent = new Intent(getActivity(), PermissionTempMessageActivity.class);
            hintIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(hintIntent);
        }
        PermissionRequester.request(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                Timber.tag(Logger.acan).d(TAG + "  requestSuccess 权限回调成功  : " );
                EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");
                scheduleAutoScan();
            }

            @Override
            public void onDenied(List<String> list, boolean isAlwaysDenied) {
                EventBusManager.getInstance().post(new PermissionEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void onNeedRepair() {
                PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                Intent intent = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(getActivity(), intent, 0, false, false);
            }
        });
    }

    /**
     * Records the time of the tap and increments the tap count in prefs, marks the activity as
     * busy, and shows the stop label with style 1.
     */
    private void startScanGarbage() {
        PrefsUtil.getInstance().putLong("clean_click_sacn_btn", System.currentTimeMillis());
        PrefsUtil.getInstance().putInt("clean_click_sacn_btn_number", PrefsUtil.getInstance().getInt("clean_click_sacn_btn_number", 0) + 1);
        FragmentViewPagerMainActivity.setScanIdle(false);
        // -1 keeps the text colour and style 1 is the yellow button.
        setButtonState(-1, CommonApplication.getAppContext().getResources().getString(R.string.clean_stop_clean), 0, 1);
        if (unitText != null) sizeText.setText("0");
        if (unitText != null) unitText.setText("B");

        scanStartTime = System.currentTimeMillis();
        // Per-type totals gathered only in debug builds and logged when the scan ends.
        final Map<GarbageType, Long> map = new HashMap<>();
        // The scanner is built once and reused by later scans, so its listeners stay the ones
        // created on this first pass.
        if (scanner == null) {
            scanner = new GarbageScanner(new GarbageScanListener() {
                @Override
                public void onScanOver() {
                    // Drops the pending 14 s timeout so it cannot fire after the scan has ended.
                    if (handler != null) handler.removeMessages(1);
                    Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-scanOver-880-", "扫描结束了", System.currentTimeMillis() - scanStartTime);

                    if (CleanDebugConfig.isDebug) {
                        for (final Iterator<GarbageType> tempIterator = map.keySet().iterator(); tempIterator.hasNext(); ) {
                            final GarbageType entry = tempIterator.next();
                            Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-scanOver-880-", entry, map.get(entry));
                        }
                    }
                    //扫描各项结果，并显示出来
                    if (!scanFinished && getActivity() != null) {
                        // Both this callback and the end of animateNumberSteps can lead to
                        // refreshScanOver; the scanFinished check skips this one once the other
                        // has run or after a detach.
                        getActivity().runOnUiThread(() -> refreshScanOver());
                    }
                    // Marks the activity idle again after each completed scan.
                    FragmentViewPagerMainActivity.setScanIdle(true);
                }


            }, new ScanProgressTracker.ScanProgressListener() {
                @Override
                public void onGarbageFound(GarbageType type, long garbageSize_only_one) {
                    // Adds each found item's bytes to the running total that the count-up loop
                    // chases.
                    garbageSize += garbageSize_only_one;

                    long absoluteInterval = System.currentTimeMillis() - scanStartTime;


                    // Skipped only when the elapsed time is an exact multiple of 250 ms. Otherwise
                    // the frame is (elapsed / 250) % 4: 1,130 ms gives 4 % 4 = 0 and 1,380 ms
                    // gives 5 % 4 = 1, so the lit hexagon moves every 250 ms.
                    if (absoluteInterval % 250 > 0) {

                        if (getActivity() == null) {
                            return;
                        }


                        getActivity().runOnUiThread(() -> { /*scanFrame 为六边形列表中要高亮的索引*/
                            int scanFrame = (int) ((absoluteInterval / 250) % hexagonViews.size());
                            highlightHexagon(scanFrame, false);
                        });
                    }
                    // Debug totals per GarbageType: the first item stores its size and later items
                    // add to it.
                    if (CleanDebugConfig.isDebug) {
                        if (map.get(type) == null) {
                            map.put(type, garbageSize_only_one);
                        } else {
                            long size = map.get(type);
                            map.put(type, size + garbageSize_only_one);
                        }
                    }
                }

                @Override
                public void onScanFile(String filePath) {

                }

                @Override
                public void onScanFinished() {

                }
            });
        }
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-startScanGarbage-881-", scanner.isScanning());
        //开始扫描，并开始播放数字变化动画
        scanner.startScan(0, scanStartTime);
        startNumberSteps();

        startHexagonScan();
    }

    /**
     * 停止心跳动画
     */
    public void stopHeartbeatAnimation() {
        heartbeatCancelled = true;

        if (heartbeatAnimation != null) {
            heartbeatAnimation.cancel();
        }
        if (hexagonViews == null) {
            return;
        }
        for (final View v : hexagonViews) {
            if (v == null) {
                break;
            }
            v.setVisibility(View.GONE);
        }
    }

    /**
     * @param grabageClick true 时已经过权限处理；false 时为点击事件，需要先检查权限
     */
    public void onGarbageButtonClick(boolean grabageClick, final String grabageDealClick) {


        Timber.tag(Logger.acan).d(TAG + "  garbageDealClick   : " + grabageDealClick);
        stopHeartbeatAnimation();
        if (AppUtils.isFastClick()) {
            return;
        }
        if (!grabageClick && !PermissionChecker.hasRequiredPermissions()) {
            MainPermissionSDK23GuideActivity.startForResult(this, 546, PermissionChecker.getRequiredPermissions(), R.id.scan_garbage_btn, "home");
            return;
        }
        if (!AndroidDataUtil.isHasAndroidDataPermission(getContext())) {
            dialog = DialogFactory.create(getContext(), this, 4386);
            dialog.show();
            return;
        }

        // An empty label is treated as the scan label.
        String btnText = TextUtils.isEmpty(buttonText.getText()) ? getResources().getString(R.string.scan_garbage) : buttonText.getText().toString();
        // The finish label switches to the cleaned state and resets the label to scan.
        if (btnText.equals(getResources().getString(R.string.clean_finish_button))) {
            showCleanedState();

            buttonText.setText(getResources().getString(R.string.scan_garbage));
        } else if (btnText.equals(getResources().getString(R.string.scan_garbage)) || btnText.equals(getResources().getString(R.string.clean_start_clean))) {
            autoScan = false;

            // 一分钟内刚清理过  直接展示无垃圾动画
            final long cleanDateHalf = PrefsUtil.getInstance().getLong("clean_cleaned_in_half_minutes", 0);
            Logger.exi(Logger.ZYTAG, "CleanMainFragmentScrollView-onClick-1952-oneMin-" + (System.currentTimeMillis() - cleanDateHalf));
            // A tap within 60 s of the last clean shows the no-garbage animation instead of
            // scanning. Example: cleaned 45 s ago gives the animation; 61 s ago starts a scan.
            if ((System.currentTimeMillis() - cleanDateHalf) < (60 * 1000)) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ljclean_continuous_click");
                Intent cleaningIntent = new Intent(getActivity(), CleanNoGarbageAnimActivity.class);
                cleaningIntent.putExtra("clean_comefrom", "clean_comefrom_main");
                cleaningIntent.putExtra("clean_content", "clean_content_garbageClean");
                cleaningIntent.putExtra("byAutoScan", autoScan);
                cleaningIntent.putExtra("garbageSize", 0);
                startActivity(cleaningIntent);
                garbageSize = 0;
                displayedSize = 0;
                return;
            } else if (TimeUtil.getTimeByDay() > PrefsUtil.getInstance().getIntValue("clean_last_click_clean_garbage")) {
                PrefsUtil.getInstance().putLong("clean_today_total_clean_garbage", 0L);
            }

            startScanUi();
        } else if (btnText.equals(getResources().getString(R.string.clean_stop_clean))) {
            if (autoScan) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_ljclean_autoscan_stop");
            }

            // The stop branch marks the activity idle and changes the label to the clean title, so
            // the next tap takes the cleaning branch.
            FragmentViewPagerMainActivity.setScanIdle(true);

            setButtonState(-1, getResources().getString(R.string.clean_title), 0
                    , getLayerType());

            // Reads the scanner's list, so a scan must have created the scanner.
            Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-garbageDealClick-1340-", scanner.garbageList.size());

            UMengAgent.onEvent(CommonApplication.getAppContext(), "c_stopscan"); //点击停止扫描 友盟统计
        } else if (btnText.equals(getResources().getString(R.string.clean_title))) { //手动触发清理垃圾
            cleaningUpGarbage();
        } else if (getResources().getString(R.string.clean_mem_grabage_details).equals(btnText)) {
            //点击查看详情 进入柱状图详情页
            UMengAgent.onEvent(getActivity(), "clean_autoclean_ckxq_report_show");
            Intent intent = new Intent(getActivity(), DetailsBarChartActivity.class);
            startActivity(intent);

        }
    }

    /**
     * view init
     */
    public void initViews(View v) {
        EventBusManager.getInstance().register(this);

        hexagonViews = new ArrayList<>();

        handler = new ScanHandler(this);
        garbageImage = v.findViewById(R.id.clean_garbage_img);
        titleText = v.findViewById(R.id.clean_garbage_tv1);
        numberLayout = v.findViewById(R.id.rl_main_page_number);
        sizeText = v.findViewById(R.id.scan_garbagesize_tv);
        unitText = v.findViewById(R.id.scan_garbagemb_tv);
        detailText = v.findViewById(R.id.scan_garbage_detail_tv);
        scanButtonLayout = v.findViewById(R.id.scan_garbage_btn);
        progressBar = v.findViewById(R.id.mem_garbage_progress);
        buttonText = v.findViewById(R.id.tv_main_btn_text);
        v.findViewById(R.id.garbage_header_root_layout).setOnClickListener(this);

        //六边形
        hexagonBackgroundImage = v.findViewById(R.id.hexagon_background_image);
        scannerView = v.findViewById(R.id.hexagon_scanner_image);
        centerImage = v.findViewById(R.id.hexagon_center_image);
        hexagonViews.add(v.findViewById(R.id.hexagon_uninstall_layout));
        hexagonViews.add(v.findViewById(R.id.hexagon_package_layout));
        hexagonViews.add(v.findViewById(R.id.hexagon_advertise_layout));
        hexagonViews.add(v.findViewById(R.id.hexagon_cached_layout));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        widgetHelper = new CleanWidgetHelper();


        initFadeInAnimator();
        initFadeOutAnimator();

        final PrefsUtil pref = PrefsUtil.getInstance();

        long garbageCleanDone = pref.getLong("clean_cleaned_in_half_minutes", 0);

        if (System.currentTimeMillis() - garbageCleanDone >= (10 * 60 * 1000)) {
            setTopCenterImage(0, CommonApplication.getAppContext().getResources().getDrawable(R.drawable.icon_home_garbage_default), 12);

            pref.putBoolean("homeTitleGarbageClick", false);
            setButtonState(R.color.public_white, null, R.drawable.clean_new_main_page_btn_yellow_skin, 1);
            titleText.setText(textProvider.getNormalText());

        } else {
            setTopCenterImage(0, CommonApplication.getAppContext().getResources().getDrawable(R.drawable.icon_home_garbage_cleaned), 12);

            setButtonState(R.color.public_white, null, R.drawable.clean_new_main_page_btn_green_skin, 0);

            titleText.setText(textProvider.getCleanedText());
        }

        setHexagonVisibility(true);

        detailText.setOnClickListener(this);
        garbageImage.setOnClickListener(this);
        scanButtonLayout.setOnClickListener(this);
        numberLayout.setOnClickListener(this);

        // scanning is still false here, so the permission request goes ahead.
        requestStoragePermission(scanning);
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_header_garbage_newstyle, container, false);

        initViews(v);
        return v;
    }


    /**
     * 扫描结束后的更新
     */
    public void refreshScanOver() {
        scanFinished = true;
        scanning = false;

        detailText.setVisibility(View.VISIBLE);
        startHeartbeatAnimation();


        // Below 10 bytes, between 3,145,728 and 11,536,335 bytes are added (3 MiB, plus 0 to 8
        // MiB, plus 0 to 1999 bytes), and the number is shown at once without the count-up.
        if (garbageSize < 10) {
            //扫描结果过小时 补一个随机值
            long extNum = 3 * 1024 * 1024 + new Random().nextInt(9) * 1024 * 1024 + new Random().nextInt(2000);
            //3M~12M
            garbageSize += extNum;
            displayedSize = garbageSize;

            String[] content = AppUtils.formetSizeThreeNumberWithUnit(garbageSize);

            // The number is written only when the formatter returns both the value and the unit.
            if (content.length == 2) {
                sizeText.setText(content[0]);
                unitText.setText(content[1]);
            }
            sizeText.setClickable(false);
            detailText.setText(CommonApplication.getAppContext().getString(R.string.clean_finish_done1));

            setTopCenterImage(R.drawable.bg_main_scroll_header_orange, null, 1);


            titleText.setText(textProvider.getNormalText());
            setButtonState(R.color.public_white, getResources().getString(R.string.clean_title), R.drawable.clean_new_main_page_btn_yellow_skin
                    , 1);
        } else {
            // Size bands: 600 MiB or more gives the red style 2 and the heavy text; over 300 MiB
            // gives yellow and the normal text; 300 MiB or less gives yellow and the light text.
            // Example: 450 MiB gives normal and 200 MiB gives light.
            if ((garbageSize >> 20) >= 600) {
                setButtonState(R.color.clean_main_btn_txt_red, CommonApplication.getAppContext().getResources().getString(R.string.clean_title), R.drawable.clean_new_main_page_btn_red_skin
                        , 2);

                setTopCenterImage(0, null, 3);

                titleText.setText(textProvider.getHeavyText());
            } else if ((garbageSize >> 20) > 300) {
                setButtonState(R.color.public_white, getResources().getString(R.string.clean_title), R.drawable.clean_new_main_page_btn_yellow_skin
                        , 1);

                setTopCenterImage(0, null, 2);

                titleText.setText(textProvider.getNormalText());
            } else {
                setButtonState(R.color.public_white, getResources().getString(R.string.clean_title), R.drawable.clean_new_main_page_btn_yellow_skin
                        , 1);

                setTopCenterImage(0, null, 4);

                titleText.setText(textProvider.getLightText());
            }

            detailText.setVisibility(View.VISIBLE);

            detailText.setClickable(true);

            detailText.setText(CommonApplication.getAppContext().getString(R.string.check_garbage_detail));
        }


        if (!EmptyChecker.isEmpty(scanCircleView)) scanCircleView.finishAnimation();


        // Widget update and last-scan timestamp are handled off the main thread.
        ThreadTaskUtil.executeNormalTask("_do_scan_over_background_", () -> updateWidgetAfterScan());

        // The tracker receives the shown size, not the raw garbageSize.
        GarbageSizeTracker.getInstance().updateSize(displayedSize, 2000);
        // Resets the button from getLayerType and starts the hexagon sweep; after the small-size
        // branch garbageSize is at least 3 MiB, so the layer is 1.
        resetHeaderButton();
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-refreshScanOver-479-", "垃圾扫描完成了，该扫描了", garbageSize >> 20, AppUtils.formetSizeThreeNumberWithUnit(displayedSize));
    }

    /**
     * @param type true 时只把当前索引的六边形设为不透明，false 时当前索引不透明、其余半透明
     */
    public void highlightHexagon(int index, boolean type) {
        if (EmptyChecker.isEmpty(hexagonViews)) {
            return;
        }

        hexagonIndex = index;

        for (int position = 0; position < hexagonViews.size(); position++) {
            if (hexagonViews.get(position) == null) {
                break;
            }
            hexagonViews.get(position).setVisibility(View.VISIBLE);

            if (type) {
                if (index == position) {
                    hexagonViews.get(position).setAlpha(1.0f);
                }
            } else {
                hexagonViews.get(position).setAlpha(index == position ? 1.0f : 0.2f);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Timber.tag(Logger.acan).d(TAG + "  onActivityResult  requestCode : " + requestCode + " resultCode " + resultCode);
        switch (requestCode) {
            case 546:
                if (intent != null && PermissionChecker.hasStoragePermission()) {
                    // The guide returns the id of the view that was tapped, because the detail
                    // text and the button share the same request code.
                    int viewId = intent.getIntExtra("key_button_id", 0);
                    //两个按钮共用权限引导 回来后按按钮id分别处理
                    if (viewId != 0) {
                        View view = this.getView().findViewById(viewId);
                        if (view != null) {
                            if (view.getId() == R.id.scan_garbage_detail_tv) {
                                garbageDetailClick(true);
                            } else if (view.getId() == R.id.scan_garbage_btn) {
                                onGarbageButtonClick(true, HomeClickType.ITEM_CLICK.getValue());
                            }
                        }
                    }
                }
                break;
            case 4386:
                if (intent != null) {
                    Uri uri = intent.getData();
                    Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-1417-111 uri = ", uri);
                    int flags = intent.getFlags();
                    AndroidDataUtil.savePermissions(getContext(), flags, uri);
                    scheduleAutoScan();
                }
                break;

            case 4388:
                if (intent != null) {
                    Uri uri = intent.getData();
                    Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-1417-222 uri = ", uri);
                    int flags = intent.getFlags();
                    AndroidDataUtil.savePermissions(getContext(), flags, uri);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-onClick-1126-");
        if (v.getId() == R.id.scan_garbage_detail_tv) {
            this.garbageDetailClick(false);
        } else if (v.getId() == R.id.scan_garbage_btn || v.getId() == R.id.clean_garbage_img || v.getId() == R.id.rl_main_page_number) {
            this.onGarbageButtonClick(false, HomeClickType.ITEM_CLICK.getValue());
        } else if (v.getId() == R.id.garbage_header_root_layout) {
            this.onGarbageButtonClick(false, HomeClickType.ITEM_CLICK.getValue());
        }
    }


    @Override
    public void onDestroy() {
        if (!EmptyChecker.isEmpty(scanCircleView)) scanCircleView.stopAnimation();
        EventBusManager.getInstance().unregister(this);
        //垃圾扫描的停止＋线程池的关闭
        if (scanner != null) {
            scanner.stopScan();
            scanner.release();
        }

        if (heartbeatAnimation != null) {
            heartbeatAnimation.cancel();
            heartbeatAnimation = null;
        }

        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;

        if (hexagonAnimation != null) {
            if (hexagonAnimation.isRunning()) hexagonAnimation.stop();
            hexagonAnimation = null;
        }

        if (scannerView != null) {
            scannerView.stopAnimation();
            scannerView = null;
        }

        stopHeartbeatAnimation();
        super.onDestroy();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }


    public void sendMediaScanBroadcast(Context context) {
        String action = "";
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            action = Intent.ACTION_MEDIA_MOUNTED;
            intent = new Intent(action);
        } else {
            action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
            intent = new Intent(action);
        }
        try {
            intent.setData(Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath()));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the number display with the cleaned title, the green style 0 and the static hexagon
     * background.
     */
    public void showCleanedState() {
        if (!EmptyChecker.isEmpty(scanCircleView)) scanCircleView.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        numberLayout.setVisibility(View.GONE);

        detailText.setVisibility(View.GONE);

        setTopCenterImage(0, CommonApplication.getAppContext().getResources().getDrawable(R.drawable.icon_home_garbage_cleaned), 12);

        setButtonState(R.color.public_white, null, R.drawable.clean_new_main_page_btn_green_skin, 0);
        setHexagonVisibility(true);
        titleText.setText(textProvider.getCleanedText());
        //记录今天的
        final int cleanTime = PrefsUtil.getInstance().getInt("clean_last_click_clean_garbage", 0);
        // The day is stored when the one stored is not today (or none is, 0).
        if (cleanTime != TimeUtil.getTimeByDay()) {
            PrefsUtil.getInstance().putInt("clean_last_click_clean_garbage", TimeUtil.getTimeByDay());
        }
    }

    /**
     * Runs on the main looper and reaches the fragment through fragmentRef; it ignores messages
     * once the fragment's handler has been nulled in onDestroy.
     */
    private class ScanHandler extends Handler {
        public ScanHandler(CleanHeaderGarbageFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (EmptyChecker.isEmpty(fragmentRef)) {
                return;
            }
            CleanHeaderGarbageFragment fragment = fragmentRef.get();
            if (EmptyChecker.isEmpty(fragment)) {
                return;
            }

            if (fragment.handler == null) {
                Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-handleMessage-1404-", "myHandler is null");
                return;
            }
            switch (msg.what) {
                case 1: //扫描开始 14s 后仍未结束
                    // A finished scan makes the timeout a no-op. Otherwise the activity is marked
                    // idle and the clean label is shown, so whatever has been found can be
                    // cleaned; the scan itself keeps running.
                    if (fragment.scanFinished) {
                        return;
                    }

                    Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment- handleMessage after 14s to stop scan..");

                    FragmentViewPagerMainActivity.setScanIdle(true);
                    fragment.setButtonState(-1, fragment.getResources().getString(R.string.clean_title), 0
                            , fragment.getLayerType());
                    long absoluteInterval = System.currentTimeMillis() - fragment.scanStartTime;
                    Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-handleMessage-1387-", absoluteInterval);
                    break;
                case 257: /* 每隔 250 毫秒把下一个六边形设为不透明，全部不透明后停止扫描动画 */
                    // Counts hexagons not yet fully opaque. Example: the last scan frame leaves
                    // one at 1.0 and three at 0.2, giving 3; each 250 ms pass raises the next
                    // index, so after three passes (750 ms) the count is 0 and the scanner view is
                    // hidden.
                    int position = 0;
                    for (final View view : fragment.hexagonViews) {
                        if (view == null || view.getAlpha() == 1.0f) {
                            continue;
                        }
                        position++;
                    }

                    if (position > 0) {
                        fragment.hexagonIndex++;
                        fragment.highlightHexagon(fragment.hexagonIndex % fragment.hexagonViews.size(), true);

                        // The next step is re-posted after 250 ms until every hexagon is opaque.
                        if (fragment.handler != null) fragment.handler.postDelayed(() -> animateFrameMessage()
                                , 250);
                        else
                            new Handler(Looper.myLooper()).postDelayed(() -> new Handler(Looper.myLooper()).sendEmptyMessage(257), 250);
                    } else {
                        if (fragment.scannerView != null) {
                            fragment.scannerView.setVisibility(View.GONE);
                            fragment.scannerView.stopAnimation();
                        }
                    }
                    break;
            }
        }


        /**
         * Sends the next 257 through the fragment's handler while it exists, so handleMessage runs
         * the next sweep step.
         */
        private void animateFrameMessage() {
            if (handler != null) {
                handler.sendEmptyMessage(257);
            } else {
                new Handler(Looper.myLooper()).sendEmptyMessage(257);
            }
        }
    }
}
