/*
 * Stand-in for the Tencent GDT ad SDK (com.qq.e), which is not served: types only; no ad object
 * is ever produced here.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    boolean isAppAd();

    int getAppStatus();

    String getImgUrl();

    String getIconUrl();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickableViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    int getAdPatternType();

    int getPictureHeight();

    int getPictureWidth();

    void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener);

    void pauseVideo();

    void resume();
}
