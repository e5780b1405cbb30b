/*
 * Immutable value that CleanScanResultListActivity posts on back press: the byte total and the
 * number of rows still shown.
 */
package com.dranemex.module.clean.common.entity;

/** What is left of a scan's finds after the user went through them: their size and count. */
public class CleanGarbageSizeInfo {
    private final long garbageSize;
    private final int scanItems;

    public CleanGarbageSizeInfo(long garbageSize, int scanItems) {
        this.garbageSize = garbageSize;
        this.scanItems = scanItems;
    }

    public long getGarbageSize() {
        return garbageSize;
    }

    public int getScanItems() {
        return scanItems;
    }
}
