/*
 * Holds only the listener that GarbageScanner calls on its worker thread. It is called for each
 * file walked, for each find kept, and once when the scan's work completes.
 */
package com.dranemex.module.clean.common.utils;

import com.dranemex.module.clean.common.entity.GarbageType;

/** What a running scan reports. */
public class ScanProgressTracker {

    public interface ScanProgressListener {
        /** A find of the kind, with its size in bytes. */
        void onGarbageFound(GarbageType type, long size);

        void onScanFile(String filePath);

        void onScanFinished();
    }
}
