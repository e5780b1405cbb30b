/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADClicked();

    void onADError(AdError error);

    void onADExposed();

    void onADStatusChanged();
}
