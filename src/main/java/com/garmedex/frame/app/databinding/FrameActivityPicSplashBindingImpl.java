/*
 * Binds the pic splash layout. It maps the root and eighteen id-tagged views into one array and
 * passes them, cast to their view types, to the parent's fields. A PicSplashViewModel can be
 * stored through setVariable or setViewModel, but no expression reads it, so executeBindings only
 * clears the dirty flags. mDirtyFlags is the shared state: the constructor and invalidateAll mark
 * it, hasPendingBindings tests it and executeBindings resets it.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ViewModelIds;

public class FrameActivityPicSplashBindingImpl extends FrameActivityPicSplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids start at slot 1 because slot 0 holds the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 1);
        sViewsWithIds.put(R.id.splash_logo_picture, 2);
        sViewsWithIds.put(R.id.splash_express_ad_constrain, 3);
        sViewsWithIds.put(R.id.native_ad_container, 4);
        sViewsWithIds.put(R.id.rl_ad_all, 5);
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.tv_ad_title, 7);
        sViewsWithIds.put(R.id.tv_ad_desc, 8);
        sViewsWithIds.put(R.id.gdt_media_view, 9);
        sViewsWithIds.put(R.id.iv_ad_pic_rootview, 10);
        sViewsWithIds.put(R.id.iv_ad_pic, 11);
        sViewsWithIds.put(R.id.iv_ad_logo, 12);
        sViewsWithIds.put(R.id.adCompliance_view, 13);
        sViewsWithIds.put(R.id.native_diver_line, 14);
        sViewsWithIds.put(R.id.ad_download_btn_rlyt, 15);
        sViewsWithIds.put(R.id.tv_ad_btn, 16);
        sViewsWithIds.put(R.id.tv_skip, 17);
        sViewsWithIds.put(R.id.splash_ad_logo_iv, 18);
    }

    public FrameActivityPicSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 and the 18 ids from sViewsWithIds. Adding an id means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FrameActivityPicSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index must match the slot given to that id; for example, bindings[11] is the
        // iv_ad_pic put at 11 and cast to RCImageView. A mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.seldeno.adlibrary.view.AdComplianceInfoView) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.qq.e.ads.nativ.MediaView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.qq.e.ads.nativ.widget.NativeAdContainer) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[1]
            );
        // Clears the root layout's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here. Any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the picSplashViewModel id is accepted; other ids return false. With this id, an
            // object of another type makes the cast throw.
            if (ViewModelIds.picSplashViewModel == variableId) {
                setViewModel((com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.garmedex.frame.app.mvvm.gui.picmaster.PicSplashViewModel ViewModel) {
        // Stores the model without setting a dirty bit, so no rebind follows.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the model, so this only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
