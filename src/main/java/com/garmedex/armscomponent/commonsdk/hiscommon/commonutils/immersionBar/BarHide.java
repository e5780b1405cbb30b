/*
 * Has one value, which ImmersionBar.init compares against to add FLAG_FULLSCREEN.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar;

/** Which system bars a screen hides. */
public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
