package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The views of frame_activity_clean_splash that the screen and its view model use. */
public abstract class FrameActivityCleanSplashBinding extends ViewDataBinding {
    @NonNull
    public final com.seldeno.adlibrary.view.AdComplianceInfoView adComplianceView;
    @NonNull
    public final android.widget.RelativeLayout adBottomLayout;
    @NonNull
    public final android.widget.RelativeLayout templateContainer;
    @NonNull
    public final com.qq.e.ads.nativ.MediaView mediaView;
    @NonNull
    public final android.widget.ImageView gdtLogoView;
    @NonNull
    public final com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView adImageView;
    @NonNull
    public final android.widget.RelativeLayout adContentLayout;
    @NonNull
    public final com.qq.e.ads.nativ.widget.NativeAdContainer nativeAdContainer;
    @NonNull
    public final android.view.View nativeDiverLine;
    @NonNull
    public final android.widget.LinearLayout rlAdAll;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageView logoView;
    @NonNull
    public final android.widget.FrameLayout templateParent;
    @NonNull
    public final android.widget.RelativeLayout splashLogoPicture;
    @NonNull
    public final android.widget.TextView actionTextView;
    @NonNull
    public final android.widget.TextView descView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView skipView;
    @NonNull
    public final android.view.View statusBarView;

    @Nullable
    protected com.garmedex.frame.app.mvvm.gui.clean.CleanSplashViewModel viewModel;

    protected FrameActivityCleanSplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            com.seldeno.adlibrary.view.AdComplianceInfoView adComplianceView,
            android.widget.RelativeLayout adBottomLayout,
            android.widget.RelativeLayout templateContainer,
            com.qq.e.ads.nativ.MediaView mediaView,
            android.widget.ImageView gdtLogoView,
            com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView adImageView,
            android.widget.RelativeLayout adContentLayout,
            com.qq.e.ads.nativ.widget.NativeAdContainer nativeAdContainer,
            android.view.View nativeDiverLine,
            android.widget.LinearLayout rlAdAll,
            android.widget.RelativeLayout rootLayout,
            android.widget.ImageView logoView,
            android.widget.FrameLayout templateParent,
            android.widget.RelativeLayout splashLogoPicture,
            android.widget.TextView actionTextView,
            android.widget.TextView descView,
            android.widget.TextView titleView,
            android.widget.TextView skipView,
            android.view.View statusBarView) {
        super(bindingComponent, root, localFieldCount);
        this.adComplianceView = adComplianceView;
        this.adBottomLayout = adBottomLayout;
        this.templateContainer = templateContainer;
        this.mediaView = mediaView;
        this.gdtLogoView = gdtLogoView;
        this.adImageView = adImageView;
        this.adContentLayout = adContentLayout;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeDiverLine = nativeDiverLine;
        this.rlAdAll = rlAdAll;
        this.rootLayout = rootLayout;
        this.logoView = logoView;
        this.templateParent = templateParent;
        this.splashLogoPicture = splashLogoPicture;
        this.actionTextView = actionTextView;
        this.descView = descView;
        this.titleView = titleView;
        this.skipView = skipView;
        this.statusBarView = statusBarView;
    }
}
