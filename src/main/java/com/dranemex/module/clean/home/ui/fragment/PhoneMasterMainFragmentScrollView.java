/*
 * Runs the cleaning module's home screen. It shows the junk size found by a scan, runs one main
 * button whose current label decides whether a click scans, stops, cleans or opens details, and
 * sends tool tiles, the VIP entry and photo restore to their own pages. Scan and delete state
 * lives in the injected presenter (isCleaning, garbageSize, totalGarbageSize, garbageModel) and in
 * the GarbageSizeTracker singleton. The presenter reports back through the GarbageMainView
 * callbacks such as onScanStart, onScanFinish and onGarbageSizeChanged. initData binds views from
 * the rootView made by initView and registers for EventBus tags, and onDestroy undoes that;
 * onPause and onResume pause and resume the Lottie scan animation through pendingResume.
 */
package com.dranemex.module.clean.home.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.utils.AdConfigManager;
import com.seldeno.adlibrary.utils.AdCountdownLoader;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanNoGarbageAnimActivity;
import com.dranemex.module.clean.activity.CleanScanResultListActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.common.entity.CleanGarbageSizeInfo;
import com.dranemex.module.clean.common.entity.HomeClickType;
import com.dranemex.module.clean.common.entity.OnelevelGarbageInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.dranemex.module.clean.common.utils.DeleteGarbageTask;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.dranemex.module.clean.detail.garbage.view.DetailsBarChartActivity;
import com.dranemex.module.clean.di.component.CleanComponentBuilder;
import com.dranemex.module.clean.home.presenter.PhoneMasterMainPresenter;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.dranemex.module.clean.home.ui.adapter.PhoneMasterMainAdapter;
import com.dranemex.module.clean.mvp.view.GarbageMainView;
import com.dranemex.permissionsdk.sdk23permission.PermissionEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionFunctionKey;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PermissionChecker;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDataActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonres.utils.LottieHelper;
import com.garmedex.armscomponent.commonres.utils.ScanAnimHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.TimeUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.vip.service.GeneralSwitchService;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 清理功能 Fragment--容器
 */
@Route(path = "/clean/PhoneMasterMainFragmentScrollView")
public class PhoneMasterMainFragmentScrollView extends BaseFragment<PhoneMasterMainPresenter>
        implements View.OnClickListener, GarbageMainView {

    /**
     * Set by the Dagger component in setupFragmentComponent and attached to the two-column
     * recycler in initData.
     */
    @Inject
    PhoneMasterMainAdapter adapter;
    /**
     * Filled by ARouter.inject in initData; onResume treats a null value as every switch being
     * off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService vipSwitchService;

    /**
     * Inflated in initView; initData finds every view through it, and the event handlers read
     * resources from its context.
     */
    View rootView;
    private View statusBarView;
    private LinearLayout topTitleLayout;
    private TextView garbageDetailTv;
    private ConstraintLayout scanGarbageBtn;
    private ProgressBar garbageProgress;
    private TextView mainBtnText;
    private RecyclerView recyclerView;
    private ScanAnimHelper scanAnimHelper;
    private RelativeLayout detailLayout;
    private TextView detailNameTv;
    private TextView detailContentTv;
    private LinearLayout settingIv;
    private RelativeLayout mainTopLayout;
    private RelativeLayout picRestoreLayout;
    private RelativeLayout detailNameInfoLayout;
    private TextView detailNameInfoTv;
    private TextView detailNameInfoTv2;
    /**
     * Set true by playScanAnimation; while it is true, updateScanAnimation does not start the
     * button pulse on resume.
     */
    private boolean isScanAnimRunning = false;
    private LottieAnimationView garbageScanAnim, picScanAnim;
    private ImageView garbageScanImage;
    private ScrollView topScrollView;
    private RelativeLayout vipLayout;
    /**
     * Recomputed on each onResume from the VIP switch, and it decides whether the VIP entry is
     * shown.
     */
    private boolean isVip;
    private RelativeLayout moreToolsLayout1, moreToolsLayout2, moreToolsLayout3, moreToolsLayout4;
    private TextView picRestoreTitleTv, picRestoreInfoTv, picRestoreRightTv;
    // 照片恢复页的打开模式，权限通过后与请求时的模式比对
    private int restoreMode = 1;
    /**
     * Recomputed on each onResume; it picks which of the two sets of photo texts the restore tile
     * shows.
     */
    private boolean isPhotoRecoveryShown;
    /**
     * Loads the home countdown ad in onResume and is cancelled in onPause, so loading only runs
     * while the fragment is in front.
     */
    private AdCountdownLoader adCountdownLoader = new AdCountdownLoader();
    /**
     * onPause 后置为 true，回到前台时据此恢复扫描动画
     */
    boolean pendingResume;

    /**
     * Shows a storage explanation page unless an earlier denial is on record, then always starts
     * the runtime request. The callbacks report analytics keyed by showType, open targetPath only
     * when mode equals restoreMode, and post PermissionEvent 1 (granted) or 2 (denied) under the
     * "pic_picmainviewmodel_message" tag. A null showType skips every analytics event but changes
     * nothing else.
     */
    private void requestPhotoPermission(final String targetPath, final int mode, final String showType) {
        // When a denial was stored before, no explanation page is shown, and only the
        // second-refusal event is counted.
        if (PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false)) {
            if (showType != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                final Map<String, String> params = new HashMap<>();
                // The flag is written before the event is sent, so the "no2" event is counted at
                // most once for as long as the preference stays set.
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                params.put("showType", showType);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", params);
            }
        } else {
            if (!PermissionChecker.hasStoragePermission()) {
                Intent mIntent = new Intent(CommonApplication.getAppContext(), PermissionTempMessageActivity.class);
                // The soft key tells the explanation page which app package type is running; any
                // type other than PHONEMASTER is sent as CLEAN.
                if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PHONEMASTER) {
                    mIntent.putExtra("permission_soft_key", AppUtils.PACKAGE_FOR_PHONEMASTER);
                } else {
                    mIntent.putExtra("permission_soft_key", AppUtils.PACKAGE_FOR_CLEAN);
                }
                mIntent.putExtra("permission_function_key", PermissionFunctionKey.STORAGE);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                if (showType != null) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", params);
                }
            }
        }
        // Runs on both branches above, so the system request happens even when the explanation
        // page was skipped.
        PermissionRequester.request(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                if (showType != null) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    // IS_PERMISSION_YES limits the OK-click event to the first grant that is
                    // recorded.
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", params);
                    }
                }
                // The click handler passes restoreMode itself, so the restore page opens unless
                // restoreMode changes before the grant arrives.
                if (mode == restoreMode) {
                    ARouter.getInstance().build(targetPath).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                }
                // Subscribers on this tag learn of the grant whether or not a page was opened.
                EventBusManager.getInstance().post(new PermissionEvent(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void onDenied(List<String> list, boolean neverAsk) {
                if (showType != null) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    // A denial marked "never ask again" is left out of the no1 count; only
                    // ordinary refusals are counted.
                    if (!neverAsk) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", params);
                    }
                }
                EventBusManager.getInstance().post(new PermissionEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void onNeedRepair() {
                if (showType != null) {
                    final Map<String, String> params = new HashMap<>();
                    params.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", params);
                }
                //检查后台弹出权限
                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                //从后台启动界面,需要:后台弹出权限
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                // The guide is started with the application context, and Android needs NEW_TASK to
                // start an activity from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PHONEMASTER) {
                    intent.putExtra("permission_soft_key", AppUtils.PACKAGE_FOR_PHONEMASTER);
                } else {
                    intent.putExtra("permission_soft_key", AppUtils.PACKAGE_FOR_CLEAN);
                }
                intent.putExtra("permission_function_key", PermissionFunctionKey.STORAGE);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }
        });
    }


    /**
     * 删除垃圾
     */
    private void cleanGarbage() {
        // Runs when the button shows the clean label. With a zero tracker total it opens the
        // no-garbage screen and stops there. Otherwise it takes the presenter's selected size off
        // the tracker total, opens the cleaning animation page with the scan figures, and hands
        // the real deletion to DeleteGarbageTask. In both cases both presenter sizes end at 0.
        final PrefsUtil cleanPrefs = PrefsUtil.getInstance();
        Logger.exi(Logger.acan, "CleanMainFragmentScrollView-cleaningUpGarbage-1108-");
        long t1 = System.currentTimeMillis();

        // Counts the clean-button event at most once per day: the stored timestamp is only
        // refreshed when it does not fall on today.
        long lastClickCleanHome = cleanPrefs.getLong("clean_clickicon_home", 0L);
        if (!TimeUtil.isJudgetoDayLong(lastClickCleanHome)) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "clean_clickicon_home_ljclean");
            cleanPrefs.putLong("clean_clickicon_home", System.currentTimeMillis());
        }
        mPresenter.isCleaning = false;
        scanAnimHelper.stopAnim();
        // The tracker total, not the presenter's selected size, decides whether there is anything
        // to delete.
        long oldGarbSize = GarbageSizeTracker.getInstance().getTotalSize();
        if (oldGarbSize == 0) {
            //没有垃圾时，使用无垃圾动画界面
            Intent intent = new Intent(getActivity(), CleanNoGarbageAnimActivity.class);
            intent.putExtra("clean_comefrom", "clean_comefrom_main");
            intent.putExtra("clean_content", "clean_content_garbageClean");
            intent.putExtra("byAutoScan", mPresenter.byAutoScan);
            intent.putExtra("garbageSize", 0);
            startActivity(intent);
            mPresenter.garbageSize = 0;
            mPresenter.totalGarbageSize = mPresenter.garbageSize;
            return;
        }

        // For example, a tracker total of 800 MB and a selection of 500 MB leaves the tracker at
        // 300 MB before deletion starts.
        GarbageSizeTracker.getInstance().setTotalSize(GarbageSizeTracker.getInstance().getTotalSize() - mPresenter.garbageSize);
        Intent intent = new Intent(getActivity(), CleaningGarbageActivity.class);
        intent.putExtra("clean_comefrom", "clean_comefrom_main");
        intent.putExtra("clean_content", "clean_content_garbageClean");
        intent.putExtra("byAutoScan", mPresenter.byAutoScan);
        intent.putExtra("garbageSize", mPresenter.garbageSize);
        intent.putExtra("scan_garbage_size", mPresenter.garbageModel.getScanGarbageSize());
        intent.putExtra("scan_garbage_item", mPresenter.garbageModel.getScanGarbageItem());
        intent.putExtra("clean_garbage_item", mPresenter.garbageModel.getCleanGarbageItem());
        startActivity(intent);
        Logger.exi(Logger.acan, "CleanMainFragmentScrollView-cleaningUpGarbage-1080-", mPresenter.garbageModel.getScanGarbageSize(), mPresenter.garbageModel.getScanGarbageItem());
        Logger.exi(Logger.acan, "CleanMainFragmentScrollView----4798---" + (System.currentTimeMillis() - t1));

        // The task gets the model and size before they are zeroed below, so resetting the
        // presenter afterwards does not change what gets deleted.
        ThreadTaskUtil.executeNormalTask("--delate_garbage--", new DeleteGarbageTask(getContext(), mPresenter.byAutoScan, mPresenter.garbageModel, mPresenter.garbageSize));
        Logger.exi(Logger.acan, "CleanMainFragmentScrollView----4822---" + (System.currentTimeMillis() - t1));
        // Zeroing both sizes means a second click cannot subtract the same amount from the tracker
        // again.
        mPresenter.garbageSize = 0;
        mPresenter.totalGarbageSize = mPresenter.garbageSize;
    }

    /**
     * Splits the byte count into a value and a unit through formetFileSizeArray and writes them to
     * the two detail texts. The red 50sp style is applied even when the array is null or too
     * short. getContext() returns the activity here, so this needs an attached fragment.
     */
    private void showGarbageSize(long garbageSize) {
        String[] sizes = AppUtils.formetFileSizeArray(garbageSize);
        if (sizes != null && sizes.length >= 2) {
            detailNameTv.setText(sizes[0]);
            detailContentTv.setText(sizes[1]);
        }
        detailNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50F);
        detailNameTv.setTextColor(getContext().getColor(R.color.color_FF4359));
        detailContentTv.setTextColor(getContext().getColor(R.color.color_FF4359));
    }

    /**
     * Guards the runnable posted by onGarbageSizeChanged, which can run after the fragment has
     * lost its activity.
     */
    private void showGarbageSizeIfAttached(long garbageSize) {
        if (getActivity() == null) {
            return;
        }
        showGarbageSize(garbageSize);
    }

    /**
     * Makes the status bar transparent with light icons and lets statusBarView stand in for its
     * height. It is called from onVisible and onResume, so it is applied again whenever the page
     * comes back.
     */
    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }

    @Override
    public void onScanStart() {
        // Resets the shown size to zero before the presenter starts reporting new sizes.
        showGarbageSize(0);
        scanAnimHelper.stopAnim();
        // Looking up resources needs an attached fragment; the analytics event below is sent even
        // when detached.
        if (isAdded()) {
            garbageDetailTv.setText(getContext().getResources().getString(R.string.cleanr_garbage_ing));

            // With the stop label, the next main-button click takes the stop branch of
            // onGarbageDealClick.
            setMainButton(R.color.public_black, getResources().getString(R.string.clean_stop_clean));

        }

        UMengAgent.onEvent(CommonApplication.getAppContext(), "r_scan");
    }

    @Override
    public void onScanFinish(String key, long garbageSize, boolean isScanFinish) {
        // Reacts only to the one-tap clean key; the WeChat key and any other key leave the screen
        // unchanged.
        if (key.equals("item_ljql_clean_key")) {
            Logger.exi("animationTag", "----refreshScanFinish!!!-item_ljql_clean_key-", isScanFinish, " type: ", key);
            // When no APK size is stored yet, this asks the presenter for another scan, so this
            // callback can lead to a later onScanFinish.
            if (PrefsUtil.getInstance().getLong("clean_garbage_apk_size_disk", 0L) <= 0) {
                mPresenter.scanGarbage(true, false);
            }
            // A positive size gives the red theme with a detail link. Zero gives the blue theme
            // with the restart label, which the next click treats as a new scan.
            if (garbageSize > 0) {
                showGarbageSize(garbageSize);
                detailLayout.setVisibility(View.VISIBLE);
                detailNameInfoLayout.setVisibility(View.GONE);
                garbageDetailTv.setText(getContext().getResources().getString(R.string.check_garbage_detail));
                mainBtnText.setTextColor(getContext().getResources().getColor(R.color.color_FF4359));
            } else {
                long cleanedSize = PrefsUtil.getInstance().getLongValue("clean_this_total_clean_garbage");
                if (cleanedSize > 0) {
                    detailLayout.setVisibility(View.GONE);
                    detailNameInfoLayout.setVisibility(View.VISIBLE);
                    // The formatted string is split on "=" into a number and a unit; split[1] is
                    // read, so the string has to contain "=".
                    String[] split = AppUtils.formetSizeThreeNumberStr(cleanedSize).split("=");
                    detailNameInfoTv.setText(split[0]);
                    detailNameInfoTv2.setText(split[1] + "已清理");
                }

                mainBtnText.setText(getContext().getResources().getString(R.string.clean_restart_clean));
                garbageDetailTv.setText(getContext().getResources().getString(R.string.check_garbage_detail_other));
                mainTopLayout.setBackground(getResources().getDrawable(R.drawable.bg_3a7dff_to_53e0ff));
                topTitleLayout.setBackgroundColor(getResources().getColor(R.color.color_3A7DFF));
                detailNameTv.setTextColor(getResources().getColor(R.color.color_3A7DFF));
                detailContentTv.setTextColor(getResources().getColor(R.color.color_3A7DFF));
                mainBtnText.setTextColor(getContext().getResources().getColor(R.color.color_3A7DFF));
            }
            // Replaces the running Lottie scan with the pulse on the main button once results are
            // shown.
            stopAnimation("phone_master_scaning.json");
            garbageScanAnim.setVisibility(View.GONE);
            scanAnimHelper.startAnim(scanGarbageBtn);
        } else if (key.equals("item_wechat_key")) {
        }
    }

    /**
     * Applies the status bar again each time the base class reports the fragment as visible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        initImmersionBar();
    }

    /**
     * Handles the main button and the top area. It stops the pulse, drops fast repeat clicks,
     * makes sure of full storage access (unless mIsCheckedAllurl) and of Android/data access, and
     * only then acts on the button's current label. An empty label counts as the scan label.
     */
    public void onGarbageDealClick(boolean mIsCheckedAllurl, String from) {
        Timber.tag(Logger.acan).d("CleanMainFragmentScrollView  garbageDealClick   : " + from);
        scanAnimHelper.stopAnim();
        if (AppUtils.isFastClick()) return;
        if (!mIsCheckedAllurl && !PermissionChecker.hasFullStoragePermission()) {
            mPresenter.requestStoragePermission(true, START_TO_ANDROID_DATA_REQ_AUTO_CODE, "ljclean");
        } else if (!AndroidDataUtil.isHasAndroidDataPermission(getContext())) {
            AndroidDataUtil.startToSystemForResult(this, START_TO_ANDROID_DATA_REQ_AUTO_CODE);
            PermissionDataActivity.start(rootView.getContext(), 1103);
        } else {
            String key = "";
            if (TextUtils.isEmpty(mainBtnText.getText())) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_scan");
                key = getResources().getString(R.string.scan_garbage);
            } else {
                key = mainBtnText.getText().toString();
            }
            // The finish label only switches back to the scan label; the user has to click again
            // to scan.
            if (key.equals(getResources().getString(R.string.clean_finish_button))) {
                //完成界面
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_scan");
                mainBtnText.setText(getResources().getString(R.string.scan_garbage));

            } else if (key.equals(getResources().getString(R.string.scan_garbage)) || key.equals(getResources().getString(R.string.clean_start_clean))
                    || key.equals(getResources().getString(R.string.clean_restart_clean))) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_scan");
                mPresenter.byAutoScan = false;
                // Reads a stored timestamp and skips the scan when the last value is under a
                // minute old. For example, 45000 ms since it gives the no-garbage screen, and
                // 70000 ms since starts a scan.
                long oneMin = PrefsUtil.getInstance().getLong("clean_cleaned_in_half_minutes", 0L);
                Logger.exi(Logger.ZYTAG, "CleanMainFragmentScrollView-onClick-1952-oneMin-" + (System.currentTimeMillis() - oneMin));
                if (System.currentTimeMillis() - oneMin < 60000L) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ljclean_continuous_click");
                    Intent intent = new Intent(this.getActivity(), CleanNoGarbageAnimActivity.class);
                    intent.putExtra("clean_comefrom", "clean_comefrom_main");
                    intent.putExtra("clean_content", "clean_content_garbageClean");
                    intent.putExtra("byAutoScan", mPresenter.byAutoScan);
                    intent.putExtra("garbageSize", 0);
                    startActivity(intent);
                    mPresenter.garbageSize = 0;
                    mPresenter.totalGarbageSize = mPresenter.garbageSize;
                    return;
                }
                // When the current day number is past the day stored at the last clean click,
                // today's cleaned total is reset to 0 before the new scan.
                if (TimeUtil.getTimeByDay() > PrefsUtil.getInstance().getIntValue("clean_last_click_clean_garbage")) {
                    PrefsUtil.getInstance().putLong("clean_today_total_clean_garbage", 0L);
                }

                detailLayout.setVisibility(View.VISIBLE);
                detailNameInfoLayout.setVisibility(View.GONE);
                garbageDetailTv.setText(getContext().getResources().getString(R.string.check_garbage_detail));
                // The presenter will call onScanStart, which switches the label to stop, and later
                // onScanFinish.
                mPresenter.startScan();
            } else if (key.equals(getResources().getString(R.string.clean_stop_clean))) {
                // Marks the host activity as idle and switches the label to the clean title, so
                // the next click runs cleanGarbage on what has been found.
                FragmentViewPagerMainActivity.setScanIdle(true);
                //垃圾扫描结果认为是扫描结束
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_scan");
                setMainButton(-1, getResources().getString(R.string.clean_title));

                Logger.exi(Logger.acan, "CleanMainFragmentScrollView-garbageDealClick-1340-", mPresenter.garbageModel.garbageList.size());
                UMengAgent.onEvent(CommonApplication.getAppContext(), "c_stopscan");

            } else if (key.equals(getResources().getString(R.string.clean_title))) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_clean");
                FunctionReportUtils.getInstance().reportUserEventInfo("home_click_ljclean_clean");
                // All deletion from the home screen goes through cleanGarbage.
                cleanGarbage();
            } else if (getResources().getString(R.string.clean_mem_grabage_details).equals(key)) {//查看详情
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_ljclean_details");
                startActivity(new Intent(this.getActivity(), DetailsBarChartActivity.class));
            }
        }
    }

    public void openGarbageDetail(boolean mIsCheckedAllurl) {
        // Without storage permission the presenter asks for it under the "main" source; with it,
        // the result list opens only when a model exists.
        if (!PermissionChecker.hasStoragePermission()) {
            mPresenter.requestStoragePermission(false, START_TO_ANDROID_DATA_REQ_AUTO_CODE, "main");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "c_garbage");
            if (mPresenter.garbageModel != null) {
                CleanScanResultListActivity.start(this.getActivity(), mPresenter.garbageModel.garbageList, mPresenter.totalGarbageSize);
            }
        }
    }

    /**
     * Called with true from onPause and false from onResume. Resuming acts only once per pause
     * because pendingResume is cleared here. It restarts the button pulse when storage permission
     * is missing and no Lottie scan is marked running. It also replays the looping scan when the
     * presenter is not cleaning and the model has items to clean.
     */
    public void updateScanAnimation(boolean isPause) {
        if (!isPause) {
            if (pendingResume) {
                pendingResume = false;
                if (!PermissionChecker.hasStoragePermission() && !isScanAnimRunning) {
                    scanAnimHelper.startAnim(scanGarbageBtn);
                }
                if (mPresenter != null && !mPresenter.isCleaning && mPresenter.garbageModel != null && mPresenter.garbageModel.getCleanGarbageItem() > 0) {
                    playScanAnimation("phone_master_scaning.json", true);
                }
            }
        } else {
            stopAnimation("phone_master_scaning.json");
            scanAnimHelper.stopAnim();
        }
    }

    /**
     * Stops the named Lottie file on garbageScanAnim through LottieHelper with the host activity.
     */
    public void stopAnimation(String animName) {
        Logger.exi("animationTag", "----scan stopAnimation--", animName);
        LottieHelper.stopAnimation(getActivity(), garbageScanAnim, animName);
    }


    /**
     * Every getContext() call in this class therefore returns the host activity, and returns null
     * once the fragment is detached.
     */
    @Nullable
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setMainButton(int txtColorId, String txt) {
        if (mainBtnText != null && scanGarbageBtn != null) {
            if (!TextUtils.isEmpty(txt)) {
                mainBtnText.setText(txt);
            }

        }
    }

    /**
     * Marks the scan animation as running. On each end the listener replays the same file while
     * not cleaning, if isCirculate is set; it takes the place of the one set before.
     */
    @Override
    public void playScanAnimation(final String animName, final boolean isCirculate) {
        Logger.exi("animationTag", "----scan animation--", animName, "-isCirculate---", isCirculate,
                "动画是否正在进行： ", garbageScanAnim.isAnimating());
        garbageScanAnim.setVisibility(View.VISIBLE);
        isScanAnimRunning = true;
        // Without the removal, each call would add one more listener, and every end would start
        // several replays at once.
        garbageScanAnim.removeAllAnimatorListeners();
        garbageScanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is checked on every end, so setting presenter.isCleaning stops the loop
                // after the current cycle.
                if (!mPresenter.isCleaning && isCirculate) {
                    LottieHelper.playAnimation(getActivity(), garbageScanAnim, animName);
                }
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        LottieHelper.playAnimation(getActivity(), garbageScanAnim, animName);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before onResume reads vipSwitchService; it fills the field through the ARouter
        // injector class.
        ARouter.getInstance().inject(this);
        // Registering lets the @Subscriber methods below receive their tags; onDestroy
        // unregisters.
        EventBusManager.getInstance().register(this);
        scanAnimHelper = new ScanAnimHelper();
        settingIv = rootView.findViewById(R.id.clean_setting_iv);
        statusBarView = rootView.findViewById(R.id.v_status_bar);
        topTitleLayout = rootView.findViewById(R.id.clean_main_top_title_linearLayout);
        garbageDetailTv = rootView.findViewById(R.id.clean_garbage_detail_tv);
        scanGarbageBtn = rootView.findViewById(R.id.scan_garbage_btn);
        vipLayout = rootView.findViewById(R.id.clean_new_main_top_title_vip_linearLayout);
        vipLayout.setOnClickListener(this);
        garbageProgress = rootView.findViewById(R.id.mem_garbage_progress);
        mainBtnText = rootView.findViewById(R.id.tv_main_btn_text);
        recyclerView = rootView.findViewById(R.id.clean_main_recyclerview);
        detailLayout = rootView.findViewById(R.id.clean_detail_rlyt);
        detailNameTv = rootView.findViewById(R.id.clean_detail_name_tv);
        detailContentTv = rootView.findViewById(R.id.clean_detail_content_tv);
        mainTopLayout = rootView.findViewById(R.id.clean_main_top_rlyt);
        picRestoreLayout = rootView.findViewById(R.id.clean_main_pic_restore);
        detailNameInfoLayout = rootView.findViewById(R.id.clean_detail_name_info_linearLayout);
        detailNameInfoTv = rootView.findViewById(R.id.clean_detail_name_info_tv);
        detailNameInfoTv2 = rootView.findViewById(R.id.clean_detail_name_info_tv2);
        garbageScanAnim = rootView.findViewById(R.id.clean_main_garbage_scan_anim);
        garbageScanImage = rootView.findViewById(R.id.clean_main_garbage_scan_image);
        topScrollView = rootView.findViewById(R.id.clean_main_top_scrollView);
        picScanAnim = rootView.findViewById(R.id.clean_main_pic_scan_anim);
        picRestoreTitleTv = rootView.findViewById(R.id.clean_main_pic_restore_title_tv);
        picRestoreInfoTv = rootView.findViewById(R.id.clean_main_pic_restore_info_tv);
        picRestoreRightTv = rootView.findViewById(R.id.clean_main_pic_restore_right_tv);
        moreToolsLayout1 = rootView.findViewById(R.id.more_tools_clean_vertical_RelativeLayout01);
        moreToolsLayout2 = rootView.findViewById(R.id.more_tools_clean_vertical_RelativeLayout02);
        moreToolsLayout3 = rootView.findViewById(R.id.more_tools_clean_vertical_RelativeLayout03);
        moreToolsLayout4 = rootView.findViewById(R.id.more_tools_clean_vertical_RelativeLayout04);

        moreToolsLayout1.setOnClickListener(this);
        moreToolsLayout2.setOnClickListener(this);
        moreToolsLayout3.setOnClickListener(this);
        moreToolsLayout4.setOnClickListener(this);
        picRestoreLayout.setOnClickListener(this);
        settingIv.setOnClickListener(this);
        garbageDetailTv.setOnClickListener(this);
        scanGarbageBtn.setOnClickListener(this);
        mainTopLayout.setOnClickListener(this);

        // Lays the tool items out in two columns, filled from the injected adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The sizes are refreshed only when storage permission is granted; without it, the scan
        // has to wait for a click that asks for permission.
        mPresenter.loadData();
        if (PermissionChecker.hasStoragePermission()) {
            mPresenter.refreshGarbage(false);
        }
        // Puts the page title in the detail text until a scan finishes and replaces it.
        garbageDetailTv.setText(getContext().getResources().getString(R.string.clean_main_page_title));

        // Makes the finger animation loop by replaying its file at each end. Each end also writes
        // 0 to the "vip_closeEasypayPreferentialActivityTime" preference.
        picScanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieHelper.playAnimation(getActivity(), picScanAnim, "clean_finger_scan_anim.json");
                super.onAnimationEnd(animation);
                PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            }
        });
    }

    @Override
    public void onGarbageSizeChanged(final long garbageSize) {
        // Posts to the UI thread, so callers on other threads may use it. The attached check is
        // done again inside the runnable because the fragment can be detached before it runs.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> showGarbageSizeIfAttached(garbageSize));
    }

    /**
     * Request codes for the Android/data picker results. Each code has its own branch in
     * onActivityResult; the public ones can be used to start requests outside this class.
     */
    private static final int START_TO_ANDROID_DATA_REQ_AUTO_CODE = 4386;//自动清理获取Android/data权限
    private static final int START_TO_ANDROID_DATA_REQ_GAR_CLICK_CODE = 4388;
    public static final int START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE = 4389;
    public static final int START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE = 4390;
    public static final int START_TO_ANDROID_DATA_REQ_V_CLICK_CODE = 4391;
    public static final int START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE = 4392;
    public static final int START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE = 4393;
    public static final int START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE = 4400;
    public static final int START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE = 4401;
    public static final int START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE = 4402;

    /**
     * Every branch needs a non-null data intent, and a result without data does nothing. A
     * matching branch saves the granted URI with the result flags, then restarts the presenter
     * action that asked for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.tag(Logger.acan).d("CleanMainFragmentScrollView  onActivityResult  requestCode : " + requestCode + " resultCode " + resultCode);
        if (requestCode == START_TO_ANDROID_DATA_REQ_AUTO_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanMainFragmentScrollView-onActivityResult- START_TO_ANDROID_DATA_REQ_AUTO_CODE= ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.onAndroidDataGranted();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_GAR_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanMainFragmentScrollView-onActivityResult-START_TO_ANDROID_DATA_REQ_GAR_CLICK_CODE uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleWechatClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleQqClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_V_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_V_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleVideoClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleMemoryClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleOptimiseClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleApkManageClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleDustCleanClick();
        } else if (requestCode == START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE && data != null) {
            Uri uri = data.getData();
            Logger.exi(Logger.ZYTAG, "CleanHeaderGarbageFragment-onActivityResult-START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE- uri = ", uri);
            AndroidDataUtil.savePermissions(getContext(), data.getFlags(), uri);
            mPresenter.handleAutoSdqlClick();
        }
    }

    /**
     * 通过Event传递过来的重新刷新message事件
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "clean_cleaninggarbage_refresh")
    public void onCleaningRefreshMessageEvent(Object message) {
        Timber.tag(Logger.acan).d("CleanMainFragmentScrollView  onCleaningRefreshMessageEvent 其他页面返回时刷新状态  : " + message);
        if ("refreshGarbageData".equals(message)) {
            mPresenter.refreshGarbageData(false, false);
            if (GarbageSizeTracker.getInstance().getTotalSize() <= 0) {
                setMainButton(R.color.public_black, rootView.getContext().getResources().getString(R.string.scan_garbage));
            }
            onScanFinish("item_ljql_clean_key", GarbageSizeTracker.getInstance().getTotalSize(), true);
        }
    }


    @Override
    public void onClick(View v) {
        // Sends each click to its handler by view id. The button and the top area share one
        // handler, which drops fast repeat clicks itself; the other branches drop them here.
        if (v.getId() == R.id.clean_garbage_detail_tv) {
            openGarbageDetail(false);
        } else if (v.getId() == R.id.scan_garbage_btn || v.getId() == R.id.clean_main_top_rlyt) {
            onGarbageDealClick(false, HomeClickType.ITEM_CLICK.getValue());

        } else if (v.getId() == R.id.clean_setting_iv) {
            if (AppUtils.isFastClick()) return;
            Utils.navigation("/frame/FrameSettingActivity");
        } else if (v.getId() == R.id.more_tools_clean_vertical_RelativeLayout04) {//short video
            if (AppUtils.isFastClick()) return;
            LogUtils.d("shortVideoClick----");
            mPresenter.handleShortVideoClick();
        } else if (v.getId() == R.id.more_tools_clean_vertical_RelativeLayout01) {
            if (AppUtils.isFastClick()) return;
            LogUtils.d("dealCleanClick----");
            mPresenter.handleDealClick();
        } else if (v.getId() == R.id.more_tools_clean_vertical_RelativeLayout02) {//qq
            LogUtils.d("qqCleanClick----");
            if (AppUtils.isFastClick()) return;
            mPresenter.handleQqClean();
        } else if (v.getId() == R.id.more_tools_clean_vertical_RelativeLayout03) {//优化
            if (AppUtils.isFastClick()) return;
            LogUtils.d("optimizationCleanClick----");
            mPresenter.handleOptimizationClean();
        } else if (v.getId() == R.id.clean_new_main_top_title_vip_linearLayout) {
            if (AppUtils.isFastClick()) return;

            // The VIP page opens only with a network connection; otherwise a toast is shown and
            // nothing opens.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipMessageActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false).navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }

        } else if (v.getId() == R.id.clean_main_pic_restore) {
                if (AppUtils.isFastClick()) return;
                // Passes restoreMode as the mode, so a grant opens the restore page.
                requestPhotoPermission("/restore/PicRestoreRefactorActivity", restoreMode, "PhotoRecovery");

        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no EventBus message reaches the fragment while the presenter and
        // model are being released.
        EventBusManager.getInstance().unregister(this);
        if (mPresenter.garbageModel != null) {
            mPresenter.garbageModel.stopScan();
            mPresenter.garbageModel.release();
        }
        if (mPresenter != null) {
            mPresenter.release();
        }
        // Marks the host activity idle so it does not keep treating a scan as running after this
        // fragment is gone.
        FragmentViewPagerMainActivity.setScanIdle(true);
        stopAnimation("phone_master_scaning.json");
        scanAnimHelper.stopAnim();
        // The finger animation is cancelled and the field cleared, so its replay listener stops
        // with it.
        if (picScanAnim != null) {
            picScanAnim.cancelAnimation();
            picScanAnim = null;
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Set before updateScanAnimation so that the next onResume knows a pause happened and
        // restarts the animations once.
        pendingResume = true;
        adCountdownLoader.cancel();
        updateScanAnimation(true);
    }

    @Override
    public void onResume() {
        // Reloads presenter data on every return to the page, then applies the bar again and
        // resumes the animations.
        mPresenter.refreshGarbageData(false, false);
        initImmersionBar();
        updateScanAnimation(false);
        // The countdown ad loads only when the switch is on and either no config is cached or the
        // manager says to reload.
        if (vipSwitchService != null && vipSwitchService.isOpen_CountDown_Cpad()) {
            if (AdConfigManager.getInstance().getAdConfig("home_countdown_ad_code", true) == null || AdConfigManager.getInstance().shouldReload("home_countdown_ad_code")) {
                adCountdownLoader.load(getContext(), 10, "home_countdown_ad_code");
            }
        }

        // Both switches read false when the service is missing, which hides the VIP entry and
        // shows the restore texts.
        isVip = vipSwitchService != null && vipSwitchService.isOpenVip();
        vipLayout.setVisibility(isVip ? View.VISIBLE : View.GONE);

        isPhotoRecoveryShown = vipSwitchService != null && vipSwitchService.isShow_PhotoRecovery_Switch();

        if (isPhotoRecoveryShown) {
            picRestoreTitleTv.setText("照片查找");
            picRestoreInfoTv.setText("找回历史照片");
            picRestoreRightTv.setText("正在查找");
        } else {
            picRestoreTitleTv.setText("照片恢复");
            picRestoreInfoTv.setText("找回误删、丢失照片");
            picRestoreRightTv.setText("立即恢复");

        }

        // The base onResume is called only after all the state above has been updated.
        super.onResume();
    }

    /**
     * Applies one change from the result list to the presenter's list: an item matches on both
     * garbage type and app name, and it is removed if marked removed or replaced by the sent copy
     * otherwise.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "clean_cleanscanresultlistactivity_delete")
    public void onScanDetailDeleteMessageEvent(OnelevelGarbageInfo clickInfo) {
        //从结果界面移除了某一项垃圾内容
        for (int i = 0; i < mPresenter.garbageModel.garbageList.size(); i++) {
            OnelevelGarbageInfo mData = mPresenter.garbageModel.garbageList.get(i);
            if (mData.getGarbagetype().equals(clickInfo.getGarbagetype()) && mData.getAppName().equals(clickInfo.getAppName())) {
                if (clickInfo.isRemoved()) {
                    mPresenter.garbageModel.garbageList.remove(mData);
                } else {
                    mPresenter.garbageModel.garbageList.set(i, clickInfo);
                }
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "clean_cleanscanresultlistactivity_onback")
    public void onScanDetailMessageEvent(CleanGarbageSizeInfo cleanGarbageSizeInfo) {
        // Called when the result list closes. It resets the model and copies the size the user
        // kept into both presenter sizes and the model, together with the scan items.
        Logger.exi(Logger.acan, "CleanHeaderGarbageFragment-onEventMainThread-567-", AppUtils.formetSizeThreeNumber(cleanGarbageSizeInfo.getGarbageSize()));
        mPresenter.garbageModel.reset();
        mPresenter.totalGarbageSize = cleanGarbageSizeInfo.getGarbageSize();
        mPresenter.garbageSize = cleanGarbageSizeInfo.getGarbageSize();
        mPresenter.garbageModel.setGarbageSize(cleanGarbageSizeInfo.getGarbageSize());
        mPresenter.garbageModel.setScanItems(cleanGarbageSizeInfo.getScanItems());
        if (mPresenter.totalGarbageSize != 0) {
            // Shifting right by 20 turns bytes into MiB. For example, 419430400 >> 20 = 400, which
            // takes the 300 to 600 branch. A null txt keeps the current label in every branch.
            if (mPresenter.totalGarbageSize >> 20 < 300) {
                setMainButton(R.color.clean_main_btn_txt_orange, null);
            } else if (mPresenter.totalGarbageSize >> 20 <= 600) {
                setMainButton(R.color.clean_main_btn_txt_orange, null);
            } else {
                setMainButton(R.color.clean_main_btn_txt_red, null);
            }
            onGarbageSizeChanged(mPresenter.totalGarbageSize);
        } else {
            // Nothing kept means the button goes back to the scan label.
            setMainButton(R.color.clean_main_btn_txt_blue, rootView.getContext().getResources().getString(R.string.scan_garbage));
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen stops any running scan and scrolls back to the top, so coming back
        // shows the header first.
        mPresenter.stopScan();
        topScrollView.scrollTo(0,0);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        //这里执行依赖注入的代码
        CleanComponentBuilder.builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here because the fragment framework adds the returned view to its
        // container; initData later reads rootView.
        rootView = inflater.inflate(R.layout.fragment_phone_master_main_scrollview, container, false);
        return rootView;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }


}
