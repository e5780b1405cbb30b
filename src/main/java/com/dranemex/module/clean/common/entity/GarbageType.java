package com.dranemex.module.clean.common.entity;

/** The kinds of garbage the scanner sorts its finds into, in the order of the page's hexagons. */
public enum GarbageType {
    /** what apps that are gone left in Android/data and Android/obb */
    UNINSTALL_RESIDUE,
    /** APK installation packages */
    APK,
    /** ad, log and temporary files */
    AD_LOG_TEMP,
    /** caches */
    CACHE
}
