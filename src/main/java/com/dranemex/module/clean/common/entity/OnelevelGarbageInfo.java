/*
 * GarbageScanner builds each find with a kind and a display name and fills it through addFile. The
 * find is serialized whole when a list of finds goes to CleanScanResultListActivity.
 */
package com.dranemex.module.clean.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One found piece of garbage: its kind, a name to show, its files and their size. */
public class OnelevelGarbageInfo implements Serializable {
    private final GarbageType garbagetype;
    private final String appName;
    private final List<String> filePaths = new ArrayList<>();
    private long totalSize;
    private boolean removed;

    public OnelevelGarbageInfo(GarbageType garbagetype, String appName) {
        this.garbagetype = garbagetype;
        this.appName = appName;
    }

    public GarbageType getGarbagetype() {
        return garbagetype;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Keeps totalSize equal to the sum of every size added. The scanner adds one path per find,
     * such as a whole folder with its summed size.
     */
    public void addFile(String path, long size) {
        filePaths.add(path);
        totalSize += size;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * DeleteGarbageTask and getCleanGarbageItem skip finds whose removed flag is set.
     */
    public void setRemoved(boolean removed) {
        this.removed = removed;
    }
}
