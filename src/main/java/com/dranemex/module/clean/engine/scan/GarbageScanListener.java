/*
 * GarbageScanner calls onScanOver on its worker thread, after scanning is already false.
 */
package com.dranemex.module.clean.engine.scan;

/** Told once when a scan has ended, whether it ran out or was stopped. */
public interface GarbageScanListener {
    void onScanOver();
}
