/*
 * Makes the clean splash binding a subtype of the pic splash binding and adds no fields or methods
 * of its own. Anything that accepts the pic splash binding therefore accepts this one too. All
 * nineteen views, with the binding component, the root and the field count, go to the superclass
 * constructor as they are.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The clean splash's layout holds the same views as the pic splash's. */
public abstract class FrameActivityCleanSplashBinding extends FrameActivityPicSplashBinding {

    /**
     * The class is abstract with a protected constructor, so only a subclass builds it, passing
     * the views found in the inflated layout.
     */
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
        // The arguments are positional and many share a type, such as the several RelativeLayouts
        // and TextViews. A change of order here or in the superclass would still compile but bind
        // views to the wrong fields.
        super(bindingComponent, root, localFieldCount,
                adComplianceView,
                adBottomLayout,
                templateContainer,
                mediaView,
                gdtLogoView,
                adImageView,
                adContentLayout,
                nativeAdContainer,
                nativeDiverLine,
                rlAdAll,
                rootLayout,
                logoView,
                templateParent,
                splashLogoPicture,
                actionTextView,
                descView,
                titleView,
                skipView,
                statusBarView);
    }
}
