/*
 * A scan starts only when the scanning flag is clear. scan resets the list and counters, runs the
 * work on one worker thread, and clears the flag and calls onScanOver in a finally block. found
 * filters every candidate through the scanTypes bit mask, and it is the only place where the list
 * and counters grow. stopScan and release only set stopped, which the loops check between entries,
 * so a folder already being sized is finished first.
 */
package com.dranemex.module.clean.engine.scan;

import android.content.pm.PackageManager;
import android.os.Environment;

import com.dranemex.module.clean.common.entity.GarbageType;
import com.dranemex.module.clean.common.entity.OnelevelGarbageInfo;
import com.dranemex.module.clean.common.entity.WxAndQqScanPathInfo;
import com.dranemex.module.clean.common.utils.ScanProgressTracker;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Walks the external storage on a worker thread and sorts what it finds into the four kinds of
 * {@link GarbageType}: the folders of apps that are gone under Android/data and Android/obb, APK
 * packages, ad, log and temporary files, and caches. Each find is reported with its kind and size
 * and kept in {@link #garbageList}; {@link GarbageScanListener#onScanOver()} is called once at the
 * end, also after {@link #stopScan()}.
 */
public class GarbageScanner {
    /**
     * Endings are matched against the lower-cased file name, while AD_FOLDERS names must match a
     * whole folder name exactly.
     */
    private static final String[] AD_LOG_TEMP_ENDINGS = {".log", ".tmp", ".temp", ".bak"};
    private static final String[] AD_FOLDERS = {"splashad", "ad_cache", "adcache"};

    /** What the last scan found, in the order found. */
    public final List<OnelevelGarbageInfo> garbageList = new CopyOnWriteArrayList<>();

    private final GarbageScanListener scanListener;
    private final ScanProgressTracker.ScanProgressListener progressListener;
    /**
     * One thread, so queued work never runs in parallel; a second scan is refused by the scanning
     * flag instead of being queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set on the calling thread in scan and cleared on the worker, so isScanning is already true
     * when startScan returns.
     */
    private volatile boolean scanning;
    private volatile boolean stopped;
    /**
     * Grown only in found on the worker thread; setGarbageSize and reset overwrite it from the
     * caller's thread.
     */
    private volatile long scanGarbageSize;
    private volatile int scanGarbageItem;
    /** The kinds the running scan keeps; a find of another kind is passed over. */
    private volatile int scanTypes;

    public GarbageScanner(GarbageScanListener scanListener, ScanProgressTracker.ScanProgressListener progressListener) {
        this.scanListener = scanListener;
        this.progressListener = progressListener;
    }

    public boolean isScanning() {
        return scanning;
    }

    /** The bit of one kind in a scan type. */
    public static int typeOf(GarbageType type) {
        // Ordinal order gives UNINSTALL_RESIDUE 1, APK 2, AD_LOG_TEMP 4 and CACHE 8, so
        // typeOf(APK) | typeOf(CACHE) is 10; reordering the enum changes these bits.
        return 1 << type.ordinal();
    }

    /**
     * Starts a scan of the whole external storage for the kinds of scanType (bits of
     * {@link #typeOf}); 0 asks for all four kinds.
     */
    public void startScan(int scanType, long startTime) {
        scan(scanType, new Runnable() {
            @Override
            public void run() {
                // The data and obb folders are checked against the installed packages first; walk
                // skips them so no find is counted twice.
                File root = Environment.getExternalStorageDirectory();
                scanAndroidFolder(new File(root, "Android/data"));
                scanAndroidFolder(new File(root, "Android/obb"));
                walk(root);
            }
        });
    }

    /** Starts a scan of an app's own folders: every file in them is a find of the path's kind. */
    public void startScan(final List<WxAndQqScanPathInfo> paths) {
        // Type 0 keeps every kind, so every path's find passes the filter.
        scan(0, new Runnable() {
            @Override
            public void run() {
                File root = Environment.getExternalStorageDirectory();
                for (WxAndQqScanPathInfo path : paths) {
                    File folder = new File(root, path.getFilePath());
                    // Once stopped, the remaining paths are sized as 0 and skipped; a folder of 0
                    // bytes is never a find.
                    long size = stopped ? 0 : sizeOf(folder);
                    if (size > 0) {
                        // getType must be 0 to 3, the ordinals of GarbageType: 3 gives CACHE.
                        OnelevelGarbageInfo info = new OnelevelGarbageInfo(GarbageType.values()[path.getType()], path.getFilePath());
                        info.addFile(folder.getAbsolutePath(), size);
                        found(info);
                    }
                }
            }
        });
    }

    private void scan(int scanType, final Runnable work) {
        // A call during a running scan is ignored silently, and no onScanOver comes for it.
        if (scanning) {
            return;
        }
        scanning = true;
        stopped = false;
        // -1 has every bit set, so found keeps every kind. scanType 5 keeps only UNINSTALL_RESIDUE
        // and AD_LOG_TEMP.
        scanTypes = scanType == 0 ? -1 : scanType;
        // Drops the previous scan's finds, including ones not yet deleted.
        garbageList.clear();
        scanGarbageSize = 0;
        scanGarbageItem = 0;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                    // Reached only when the work finished without throwing; onScanOver follows in
                    // both cases.
                    progressListener.onScanFinished();
                } finally {
                    // Cleared before onScanOver, so the listener can start the next scan from
                    // inside its callback; that scan queues behind this task.
                    scanning = false;
                    scanListener.onScanOver();
                }
            }
        });
    }

    public void stopScan() {
        // Only asks the loops to end; the worker still reaches onScanOver.
        stopped = true;
    }

    /** Ends the worker thread; the scanner takes no scan after this. */
    public void release() {
        // Setting stopped first lets a running walk end at its next entry; shutdownNow then
        // interrupts the worker.
        stopped = true;
        executor.shutdownNow();
    }

    /** Bytes found by the last scan. */
    public long getScanGarbageSize() {
        return scanGarbageSize;
    }

    /** Items found by the last scan. */
    public int getScanGarbageItem() {
        return scanGarbageItem;
    }

    /** After the user went through the finds: the size left. */
    public void setGarbageSize(long garbageSize) {
        // The next scan resets this value in scan.
        scanGarbageSize = garbageSize;
    }

    /** After the user went through the finds: the number left. */
    public void setScanItems(int scanItems) {
        scanGarbageItem = scanItems;
    }

    /** Forgets the last scan's size and count; its finds stay to be cleaned. */
    public void reset() {
        scanGarbageSize = 0;
        scanGarbageItem = 0;
    }

    /** Found items still to be cleaned. */
    public int getCleanGarbageItem() {
        // Counts from garbageList, not from scanGarbageItem, so the count falls as
        // DeleteGarbageTask marks finds removed: 5 finds with 2 removed gives 3.
        int count = 0;
        for (OnelevelGarbageInfo info : garbageList) {
            count += info.isRemoved() ? 0 : 1;
        }
        return count;
    }

    /** Each package folder of an app that is not installed is one find. */
    private void scanAndroidFolder(File folder) {
        File[] packages = folder.listFiles();
        // null when the folder is missing or cannot be listed, as happens without access to
        // Android/data; nothing is then found there.
        if (packages == null) {
            return;
        }
        PackageManager packageManager = CommonApplication.getAppContext().getPackageManager();
        for (File packageFolder : packages) {
            if (stopped) {
                return;
            }
            // The folder name is taken as a package name. Plain files and the folders of installed
            // apps are not finds.
            if (packageFolder.isDirectory() && !isInstalled(packageManager, packageFolder.getName())) {
                OnelevelGarbageInfo info = new OnelevelGarbageInfo(GarbageType.UNINSTALL_RESIDUE, packageFolder.getName());
                // Unlike foundFolder, this keeps an empty folder as a find of 0 bytes.
                info.addFile(packageFolder.getAbsolutePath(), sizeOf(packageFolder));
                found(info);
            }
        }
    }

    private static boolean isInstalled(PackageManager packageManager, String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException means the app is not installed; flags 0 ask for no extra
            // package details.
            return false;
        }
    }

    private void walk(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (stopped) {
                return;
            }
            // Lower-cased with a fixed locale, so matching does not depend on the device language.
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                // Skips Android/data and Android/obb, which scanAndroidFolder already covered.
                if (file.getParentFile().getName().equals("Android") && (name.equals("data") || name.equals("obb"))) {
                    continue;
                }
                // A cache or ad folder becomes one find with its whole size and is not walked
                // further, so nothing inside it is counted again.
                if (name.equals("cache") || name.equals(".cache")) {
                    foundFolder(GarbageType.CACHE, file);
                } else if (contains(AD_FOLDERS, name)) {
                    foundFolder(GarbageType.AD_LOG_TEMP, file);
                } else {
                    walk(file);
                }
            } else {
                // Reported for every plain file walked, found or not; folders are never reported.
                progressListener.onScanFile(file.getAbsolutePath());
                if (name.endsWith(".apk")) {
                    foundFile(GarbageType.APK, file);
                } else if (endsWithAny(name, AD_LOG_TEMP_ENDINGS)) {
                    foundFile(GarbageType.AD_LOG_TEMP, file);
                }
            }
        }
    }

    private void foundFolder(GarbageType type, File folder) {
        long size = sizeOf(folder);
        if (size > 0) {
            // The shown name is the parent and the folder, such as someapp/cache.
            OnelevelGarbageInfo info = new OnelevelGarbageInfo(type, folder.getParentFile().getName() + "/" + folder.getName());
            info.addFile(folder.getAbsolutePath(), size);
            found(info);
        }
    }

    private void foundFile(GarbageType type, File file) {
        OnelevelGarbageInfo info = new OnelevelGarbageInfo(type, file.getName());
        // length is 0 for a file that has vanished, and such a file is still kept as a find of 0
        // bytes.
        info.addFile(file.getAbsolutePath(), file.length());
        found(info);
    }

    private void found(OnelevelGarbageInfo info) {
        // With scanTypes 2 (APK only), a CACHE find gives 2 & 8 = 0 and is dropped before anything
        // is counted.
        if ((scanTypes & typeOf(info.getGarbagetype())) == 0) {
            return;
        }
        garbageList.add(info);
        scanGarbageItem++;
        scanGarbageSize += info.getTotalSize();
        progressListener.onGarbageFound(info.getGarbagetype(), info.getTotalSize());
    }

    /**
     * Sums file lengths recursively; a folder that cannot be listed and a missing file both count
     * as 0.
     */
    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Exact, case-sensitive comparison, so callers pass a lower-cased name.
     */
    private static boolean contains(String[] names, String name) {
        for (String candidate : names) {
            if (candidate.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean endsWithAny(String name, String[] endings) {
        for (String ending : endings) {
            if (name.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }
}
