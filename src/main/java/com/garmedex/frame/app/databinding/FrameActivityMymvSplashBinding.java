/*
 * Exposes the splash layout's views as public final fields, one per view, so the screen and its
 * view model reach them without lookups. It also keeps a nullable slot for the view model. The
 * class is abstract with a protected constructor, so a subclass builds it and supplies the views.
 * The constructor first hands the binding component, the root view and the count of observed
 * fields to ViewDataBinding. It then stores each of the twenty-three views.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The views of frame_activity_mymv_splash that the screen and its view model use. */
public abstract class FrameActivityMymvSplashBinding extends ViewDataBinding {
    @NonNull
    public final com.seldeno.adlibrary.view.AdComplianceInfoView complianceInfoView;
    @NonNull
    public final android.widget.RelativeLayout adDownloadBtnRlyt;
    @NonNull
    public final android.widget.RelativeLayout expressContainer;
    @NonNull
    public final com.qq.e.ads.nativ.MediaView videoView;
    @NonNull
    public final android.widget.ImageView adSourceLogoView;
    @NonNull
    public final com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView adImageView;
    @NonNull
    public final android.widget.RelativeLayout adImageContainer;
    @NonNull
    public final com.qq.e.ads.nativ.widget.NativeAdContainer nativeAdContainer;
    @NonNull
    public final android.widget.ImageView blurBackgroundView;
    @NonNull
    public final android.widget.LinearLayout rlAdAll;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.RelativeLayout contentContainer;
    @NonNull
    public final android.widget.ImageView adTypeTagView;
    @NonNull
    public final android.widget.ImageView adLogoView;
    /**
     * templateContainer is a FrameLayout here, while the clean splash binding has a RelativeLayout
     * of the same name. Code moved between the two bindings must not assume the same type.
     */
    @NonNull
    public final android.widget.FrameLayout templateContainer;
    @NonNull
    public final android.widget.LinearLayout templateLayout;
    @NonNull
    public final android.widget.RelativeLayout splashLogoPicture;
    @NonNull
    public final android.widget.LinearLayout splashNativeAdRootview;
    @NonNull
    public final android.widget.TextView actionTextView;
    @NonNull
    public final android.widget.TextView descTextView;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.TextView skipTextView;
    /**
     * The placeholder is a plain View, so a screen can hand it to ImmersionBar.statusBarView to
     * give it the status bar's height.
     */
    @NonNull
    public final android.view.View statusBarPlaceholder;

    /**
     * viewModel stays null until it is set. It is protected, so only this class, its subclasses
     * and its package can reach it.
     */
    @Nullable
    protected com.garmedex.frame.app.mvvm.gui.mymv.MyMvSplashViewModel viewModel;

    protected FrameActivityMymvSplashBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            com.seldeno.adlibrary.view.AdComplianceInfoView complianceInfoView,
            android.widget.RelativeLayout adDownloadBtnRlyt,
            android.widget.RelativeLayout expressContainer,
            com.qq.e.ads.nativ.MediaView videoView,
            android.widget.ImageView adSourceLogoView,
            com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView adImageView,
            android.widget.RelativeLayout adImageContainer,
            com.qq.e.ads.nativ.widget.NativeAdContainer nativeAdContainer,
            android.widget.ImageView blurBackgroundView,
            android.widget.LinearLayout rlAdAll,
            android.widget.RelativeLayout rootLayout,
            android.widget.RelativeLayout contentContainer,
            android.widget.ImageView adTypeTagView,
            android.widget.ImageView adLogoView,
            android.widget.FrameLayout templateContainer,
            android.widget.LinearLayout templateLayout,
            android.widget.RelativeLayout splashLogoPicture,
            android.widget.LinearLayout splashNativeAdRootview,
            android.widget.TextView actionTextView,
            android.widget.TextView descTextView,
            android.widget.TextView titleTextView,
            android.widget.TextView skipTextView,
            android.view.View statusBarPlaceholder) {
        // ViewDataBinding must be constructed before any field is assigned, as Java requires super
        // first.
        super(bindingComponent, root, localFieldCount);
        // Each view goes into the field of the same name. The parameter order is the contract with
        // the subclass, and same-typed neighbours such as adDownloadBtnRlyt and expressContainer
        // would swap without notice if their order changed.
        this.complianceInfoView = complianceInfoView;
        this.adDownloadBtnRlyt = adDownloadBtnRlyt;
        this.expressContainer = expressContainer;
        this.videoView = videoView;
        this.adSourceLogoView = adSourceLogoView;
        this.adImageView = adImageView;
        this.adImageContainer = adImageContainer;
        this.nativeAdContainer = nativeAdContainer;
        this.blurBackgroundView = blurBackgroundView;
        this.rlAdAll = rlAdAll;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.adTypeTagView = adTypeTagView;
        this.adLogoView = adLogoView;
        this.templateContainer = templateContainer;
        this.templateLayout = templateLayout;
        this.splashLogoPicture = splashLogoPicture;
        this.splashNativeAdRootview = splashNativeAdRootview;
        this.actionTextView = actionTextView;
        this.descTextView = descTextView;
        this.titleTextView = titleTextView;
        this.skipTextView = skipTextView;
        this.statusBarPlaceholder = statusBarPlaceholder;
    }
}
