/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public NativeExpressADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; GDT's render() draws the ad and reports through its listener.
     */
    public void render() {
    }
}
