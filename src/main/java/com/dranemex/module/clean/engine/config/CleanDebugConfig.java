/*
 * A mutable static flag, false unless some code sets it at run time.
 */
package com.dranemex.module.clean.engine.config;

/** Whether the cleaner logs the details of its scans. */
public class CleanDebugConfig {
    public static boolean isDebug = false;
}
