/*
 * Goes through the scanner's finds, deletes every path of each find not yet removed, and marks
 * that find removed so a second run skips it. The size counted is the one recorded at scan time,
 * not what the deletion freed. It then stores the run in PrefsUtil and posts a refresh tag on the
 * event bus.
 */
package com.dranemex.module.clean.common.utils;

import android.content.Context;

import com.dranemex.module.clean.common.entity.OnelevelGarbageInfo;
import com.dranemex.module.clean.engine.scan.GarbageScanner;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.jess.arms.integration.EventBusManager;

import java.io.File;

/**
 * Deletes what the scanner found and has not been removed yet, adds the cleaned size to the day's
 * and the overall totals, stores the clean time and tells the pages to refresh.
 */
public class DeleteGarbageTask implements Runnable {
    private final GarbageScanner scanner;

    /** The pages pass their context, whether the scan started by itself, and the size they showed. */
    public DeleteGarbageTask(Context context, boolean autoScan, GarbageScanner scanner, long garbageSize) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        long cleaned = 0;
        // garbageList is copy-on-write, so this loop sees the list as it was when the loop began,
        // even if a scan adds finds meanwhile.
        for (OnelevelGarbageInfo info : scanner.garbageList) {
            if (info.isRemoved()) {
                continue;
            }
            for (String path : info.getFilePaths()) {
                delete(new File(path));
            }
            info.setRemoved(true);
            // Counts the recorded size even when some files could not be deleted.
            cleaned += info.getTotalSize();
        }
        PrefsUtil prefs = PrefsUtil.getInstance();
        // This run's size replaces the last one. The day and overall keys add to their stored
        // values: 40 MB today plus a 25 MB run stores 65 MB.
        prefs.putLong("clean_this_total_clean_garbage", cleaned);
        prefs.putLong("clean_today_total_clean_garbage", prefs.getLong("clean_today_total_clean_garbage", 0) + cleaned);
        prefs.putLong("clean_total_clean_garbage", prefs.getLong("clean_total_clean_garbage", 0) + cleaned);
        // Stores the time of this clean in milliseconds since the epoch.
        prefs.putLong("clean_cleaned_in_half_minutes", System.currentTimeMillis());
        EventBusManager.getInstance().post("refreshGarbageData", "clean_cleaninggarbage_refresh");
    }

    /**
     * Deletes the children before the folder, because File.delete removes only empty directories.
     * A plain file has no listing, so it is deleted directly.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
