/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.comm.util;

/**
 * Interface here; GDT's AdError is a class that also gives getErrorCode.
 */
public interface AdError {
    String getErrorMsg();
}
