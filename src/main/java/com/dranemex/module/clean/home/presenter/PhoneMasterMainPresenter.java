/*
 * Runs two independent garbage scanners for the clean main page. The page scan in garbageModel
 * counts finds into garbageSize as they arrive and locks the home pager while it runs; when it is
 * over, it publishes its total to GarbageSizeTracker, which refreshGarbageData and the
 * notification helper read back. The tool tiles share toolScanner: each tap first passes
 * needsAndroidData, which starts whatever grant is missing, then starts one scan. That scan's
 * toolPurpose decides, on finish, between opening the result list and launching the cleaning
 * screen with a delete task. Both scanners' finish callbacks are posted to the main thread before
 * they touch the view.
 */
package com.dranemex.module.clean.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dranemex.module.clean.R;
import com.dranemex.module.clean.activity.CleanScanResultListActivity;
import com.dranemex.module.clean.activity.CleaningGarbageActivity;
import com.dranemex.module.clean.common.entity.GarbageType;
import com.dranemex.module.clean.common.entity.WxAndQqScanPathInfo;
import com.dranemex.module.clean.common.utils.DeleteGarbageTask;
import com.dranemex.module.clean.common.utils.GarbageSizeTracker;
import com.dranemex.module.clean.common.utils.ScanProgressTracker;
import com.dranemex.module.clean.engine.scan.GarbageScanListener;
import com.dranemex.module.clean.engine.scan.GarbageScanner;
import com.dranemex.module.clean.home.ui.activity.FragmentViewPagerMainActivity;
import com.dranemex.module.clean.home.ui.adapter.PhoneMasterMainAdapter;
import com.dranemex.module.clean.home.ui.fragment.PhoneMasterMainFragmentScrollView;
import com.dranemex.module.clean.mvp.view.GarbageMainView;
import com.dranemex.permissionsdk.sdk23permission.PermissionChecker;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.Arrays;
import java.util.List;

/**
 * Presenter of the clean main page: the page's garbage scan, the shared total, the storage and
 * Android/data grants, and the tools, which scan with a scanner of their own, each for its own
 * kind of garbage, and show what they found.
 */
public class PhoneMasterMainPresenter extends BasePresenter<IModel, GarbageMainView> {
    /**
     * Values of toolPurpose, read by toolScanOver to choose what a finished tool scan does.
     */
    private static final int TOOL_SCAN = 1;
    private static final int DEEP_CLEAN = 2;

    public boolean isCleaning;
    /**
     * Set to true only by onAndroidDataGranted; nothing in this class sets it back.
     */
    public boolean byAutoScan;
    /**
     * Running size of the current page scan: zeroed by startScan, raised by each find, and
     * overwritten with the shared total by refreshGarbageData.
     */
    public long garbageSize;
    /**
     * Last settled total, taken from garbageSize when a page scan ends or from GarbageSizeTracker
     * on refresh.
     */
    public long totalGarbageSize;
    public final GarbageScanner garbageModel;
    /** The tools' own scanner, so that a tool leaves the page's finds and total as they were. */
    private final GarbageScanner toolScanner;

    private final PhoneMasterMainAdapter adapter;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread the
     * scanner reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** What the tools' running scan is for: a tool's list or the deep clean. */
    private int toolPurpose;

    public PhoneMasterMainPresenter(GarbageMainView rootView, PhoneMasterMainAdapter adapter) {
        // No model is passed; all data comes from the two scanners and GarbageSizeTracker.
        super(null, rootView);
        this.adapter = adapter;
        garbageModel = new GarbageScanner(new GarbageScanListener() {
            @Override
            public void onScanOver() {
                // The finish handling touches views, so it is moved to the main looper rather than
                // run on the caller's thread.
                mainHandler.post(() -> scanOver());
            }
        }, new ScanProgressTracker.ScanProgressListener() {
            @Override
            public void onGarbageFound(GarbageType type, long size) {
                if (mRootView != null) {
                    // Finds are summed only while a view is attached. For example, finds of 300
                    // and 200 show 300, then 500, and a find after the view is gone is not
                    // counted.
                    garbageSize += size;
                    mRootView.onGarbageSizeChanged(garbageSize);
                }
            }

            @Override
            public void onScanFile(String filePath) {
            }

            @Override
            public void onScanFinished() {
            }
        });
        toolScanner = new GarbageScanner(new GarbageScanListener() {
            @Override
            public void onScanOver() {
                // This scanner's progress callbacks below are empty, so only its finish reaches
                // the page.
                mainHandler.post(() -> toolScanOver());
            }
        }, new ScanProgressTracker.ScanProgressListener() {
            @Override
            public void onGarbageFound(GarbageType type, long size) {
            }

            @Override
            public void onScanFile(String filePath) {
            }

            @Override
            public void onScanFinished() {
            }
        });
    }

    /** The page's garbage scan of the whole storage. */
    public void startScan() {
        // A second call during a scan returns here, so the running count is not zeroed mid-scan.
        if (garbageModel.isScanning()) {
            return;
        }
        garbageSize = 0;
        // Blocks swiping on the home pager; scanOver frees it.
        FragmentViewPagerMainActivity.setScanIdle(false);
        mRootView.onScanStart();
        mRootView.playScanAnimation("phone_master_scaning.json", true);
        // The page scan passes type 0 and the current time; handleAutoSdqlClick starts toolScanner
        // with the same arguments.
        garbageModel.startScan(0, System.currentTimeMillis());
    }

    public void stopScan() {
        garbageModel.stopScan();
    }

    private void scanOver() {
        // Freed before the view check, so a scan that ends after the view is gone still unlocks
        // the pager.
        FragmentViewPagerMainActivity.setScanIdle(true);
        if (mRootView == null) {
            return;
        }
        totalGarbageSize = garbageSize;
        // Publishing here lets refreshGarbageData and CleanWidgetHelper see the result later. A
        // zero result is stored too, replacing an older total.
        GarbageSizeTracker.getInstance().setTotalSize(garbageSize);
        // With nothing found, the main button keeps whatever it showed before.
        if (garbageSize > 0) {
            mRootView.setMainButton(R.color.color_FF4359, mRootView.getContext().getString(R.string.clean_title));
        }
        mRootView.onScanFinish("item_ljql_clean_key", garbageSize, true);
    }

    private void toolScanOver() {
        if (mRootView == null) {
            return;
        }
        // toolPurpose still holds the value set when this scan started, because no new tool scan
        // can start while one runs.
        if (toolPurpose == TOOL_SCAN) {
            // Needs the fragment attached to an activity that is a FragmentActivity, or the cast
            // fails.
            CleanScanResultListActivity.start((FragmentActivity) mRootView.getFragment().getActivity(),
                    toolScanner.garbageList, toolScanner.getScanGarbageSize(), false);
        } else {
            // Deep clean: the same found size goes out as both garbageSize and scan_garbage_size,
            // and the delete task gets it too.
            long size = toolScanner.getScanGarbageSize();
            Context context = mRootView.getContext();
            context.startActivity(new Intent(context, CleaningGarbageActivity.class)
                    .putExtra("clean_comefrom", "clean_comefrom_main")
                    .putExtra("clean_content", "clean_content_garbageClean")
                    .putExtra("garbageSize", size)
                    .putExtra("scan_garbage_size", size)
                    .putExtra("scan_garbage_item", toolScanner.getScanGarbageItem())
                    .putExtra("clean_garbage_item", toolScanner.getCleanGarbageItem()));
            // The delete is handed to ThreadTaskUtil after the cleaning screen is launched, and it
            // works on toolScanner's current results.
            ThreadTaskUtil.executeNormalTask("--deep_clean--", new DeleteGarbageTask(context, true, toolScanner, size));
        }
    }

    /** Shows the shared total and what was stored of the last results. */
    public void refreshGarbageData(boolean byUser, boolean force) {
        // Both fields take the shared total, so a page scan's running count is replaced by the
        // last published result.
        totalGarbageSize = GarbageSizeTracker.getInstance().getTotalSize();
        garbageSize = totalGarbageSize;
        // A zero total leaves the view showing its previous size.
        if (totalGarbageSize > 0 && mRootView != null) {
            mRootView.onGarbageSizeChanged(totalGarbageSize);
        }
    }

    public void refreshGarbage(boolean byUser) {
        refreshGarbageData(byUser, false);
    }

    public void scanGarbage(boolean byUser, boolean force) {
        refreshGarbageData(byUser, force);
    }

    /**
     * Asks for storage access; with fullAccess, a grant goes on to the Android/data grant (the
     * system folder picker, answering requestCode) or, when that is there, to the scan.
     */
    public void requestStoragePermission(final boolean fullAccess, final int requestCode, String from) {
        PermissionRequester.request(new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted() {
                // Without fullAccess, a grant ends here; with the view gone, nothing can be
                // opened.
                if (!fullAccess || mRootView == null) {
                    return;
                }
                // If the Android/data grant already exists, the page scan starts at once.
                // Otherwise the system picker opens, and its answer comes back to the fragment
                // under requestCode.
                if (AndroidDataUtil.isHasAndroidDataPermission(mRootView.getContext())) {
                    onAndroidDataGranted();
                } else {
                    AndroidDataUtil.startToSystemForResult(mRootView.getFragment(), requestCode);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean isAlwaysDenied) {
            }

            @Override
            public void onNeedRepair() {
            }
        });
    }

    /** The scan that waited for the Android/data grant goes on. */
    public void onAndroidDataGranted() {
        byAutoScan = true;
        // byAutoScan is set first, so it is already true when the scan's callbacks run.
        startScan();
    }

    /** The tool grid's tools. */
    public void loadData() {
        adapter.setTools(this);
    }

    /**
     * Returns false only when both storage and Android/data access are granted. Otherwise it
     * starts the missing step and returns true, so the caller starts nothing: the system picker if
     * only Android/data is missing, or the storage request if storage is missing. A storage grant
     * from that request then goes on to onAndroidDataGranted, the page scan. Needs an attached
     * view.
     */
    private boolean needsAndroidData(int requestCode) {
        if (PermissionChecker.hasStoragePermission() && AndroidDataUtil.isHasAndroidDataPermission(mRootView.getContext())) {
            return false;
        }
        if (PermissionChecker.hasStoragePermission()) {
            AndroidDataUtil.startToSystemForResult(mRootView.getFragment(), requestCode);
        } else {
            requestStoragePermission(true, requestCode, "tool");
        }
        return true;
    }

    private void toolScan(int requestCode, int scanType) {
        // The grant check comes first. A tap while toolScanner is busy is dropped, so only one
        // tool scan runs at a time.
        if (!needsAndroidData(requestCode) && !toolScanner.isScanning()) {
            // Set just before the start, so toolScanOver reads the purpose of the scan that
            // actually ran.
            toolPurpose = TOOL_SCAN;
            toolScanner.startScan(scanType, System.currentTimeMillis());
        }
    }

    private void appScan(int requestCode, WxAndQqScanPathInfo... paths) {
        if (!needsAndroidData(requestCode) && !toolScanner.isScanning()) {
            toolPurpose = TOOL_SCAN;
            // Scans only the listed folders through the list overload, not by type.
            toolScanner.startScan(Arrays.asList(paths));
        }
    }

    private static WxAndQqScanPathInfo cache(String path) {
        // Tags each folder with the CACHE ordinal, so its finds are counted as cache garbage.
        return new WxAndQqScanPathInfo(GarbageType.CACHE.ordinal(), path);
    }

    public void handleWechatClick() {
        appScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_WX_CLICK_CODE,
                cache("Android/data/com.tencent.mm/cache"), cache("tencent/MicroMsg/.tmp"));
    }

    public void handleQqClick() {
        appScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_QQ_CLICK_CODE,
                cache("Android/data/com.tencent.mobileqq/cache"), cache("tencent/MobileQQ/diskcache"));
    }

    public void handleVideoClick() {
        appScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_V_CLICK_CODE,
                cache("Android/data/com.ss.android.ugc.aweme/cache"), cache("Android/data/com.smile.gifmaker/cache"));
    }

    public void handleMemoryClick() {
        // The memory and optimise tiles start the same CACHE scan and differ only in the request
        // code used for the Android/data grant.
        toolScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_MEMORY_CLICK_CODE, GarbageScanner.typeOf(GarbageType.CACHE));
    }

    public void handleOptimiseClick() {
        toolScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_OPTIMISE_CLICK_CODE, GarbageScanner.typeOf(GarbageType.CACHE));
    }

    public void handleApkManageClick() {
        toolScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_APKMANAGE_CLICK_CODE, GarbageScanner.typeOf(GarbageType.APK));
    }

    public void handleDustCleanClick() {
        toolScan(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_DUST_CLEAN_CLICK_CODE, GarbageScanner.typeOf(GarbageType.AD_LOG_TEMP));
    }

    /** The deep clean: scans for every kind and cleans what it found. */
    public void handleAutoSdqlClick() {
        // Same checks as toolScan, but it marks the scan DEEP_CLEAN, so toolScanOver launches the
        // cleaning screen and delete task instead of the list.
        if (!needsAndroidData(PhoneMasterMainFragmentScrollView.START_TO_ANDROID_DATA_REQ_AUTO_SDQL_CODE) && !toolScanner.isScanning()) {
            toolPurpose = DEEP_CLEAN;
            toolScanner.startScan(0, System.currentTimeMillis());
        }
    }

    /** The WeChat tile. */
    public void handleDealClick() {
        handleWechatClick();
    }

    /**
     * Like handleDealClick and the two below it, this only forwards to a tile handler, with that
     * tile's request code and scan.
     */
    public void handleQqClean() {
        handleQqClick();
    }

    public void handleOptimizationClean() {
        handleOptimiseClick();
    }

    public void handleShortVideoClick() {
        handleVideoClick();
    }

    public void release() {
        // Stops the page scan and hands the tool scanner to its own release.
        garbageModel.stopScan();
        toolScanner.release();
    }
}
