/*
 * Binds the MyMv splash layout. It maps the root and twenty-two id-tagged views into one array,
 * then passes them, cast to their view types, to the parent's fields. This layout also has the
 * express and native ad root views, the bottom logo, the blurred ad image and rsc_layout. A
 * MyMvSplashViewModel can be stored through setVariable or setViewModel, but nothing reads it
 * here, so executeBindings only resets mDirtyFlags. The constructor and invalidateAll mark that
 * field, and hasPendingBindings reports whether it is nonzero.
 */
package com.garmedex.frame.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ViewModelIds;

public class FrameActivityMymvSplashBindingImpl extends FrameActivityMymvSplashBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root layout, so the ids take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_tong_zhi_lan, 1);
        sViewsWithIds.put(R.id.splash_logo_picture, 2);
        sViewsWithIds.put(R.id.splash_express_ad_rootview, 3);
        sViewsWithIds.put(R.id.splash_express_ad_constrain, 4);
        sViewsWithIds.put(R.id.splash_bottom_logo, 5);
        sViewsWithIds.put(R.id.splash_native_ad_rootview, 6);
        sViewsWithIds.put(R.id.native_ad_container, 7);
        sViewsWithIds.put(R.id.rl_ad_all, 8);
        sViewsWithIds.put(R.id.ad_layout, 9);
        sViewsWithIds.put(R.id.native_ad_img_blur, 10);
        sViewsWithIds.put(R.id.gdt_media_view, 11);
        sViewsWithIds.put(R.id.iv_ad_pic_rootview, 12);
        sViewsWithIds.put(R.id.iv_ad_pic, 13);
        sViewsWithIds.put(R.id.iv_ad_logo, 14);
        sViewsWithIds.put(R.id.adCompliance_view, 15);
        sViewsWithIds.put(R.id.tv_ad_title, 16);
        sViewsWithIds.put(R.id.tv_ad_desc, 17);
        sViewsWithIds.put(R.id.rsc_layout, 18);
        sViewsWithIds.put(R.id.ad_download_btn_rlyt, 19);
        sViewsWithIds.put(R.id.tv_ad_btn, 20);
        sViewsWithIds.put(R.id.tv_skip, 21);
        sViewsWithIds.put(R.id.splash_ad_logo_iv, 22);
    }

    public FrameActivityMymvSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root plus the 22 tagged slots. A new id needs both a slot
        // above and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FrameActivityMymvSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments follows the parent constructor, not the slot numbers. Each
        // index must still match its id above; for example, bindings[15] is the adCompliance_view
        // put at 15, and a mismatch throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.seldeno.adlibrary.view.AdComplianceInfoView) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.qq.e.ads.nativ.MediaView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.qq.e.ads.nativ.widget.NativeAdContainer) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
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
                // Sets only bit 0x2. Any nonzero value makes hasPendingBindings return true.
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
            // Only the myMvSplashViewModel id is accepted; any other id returns false. An object
            // of another type under this id makes the cast throw.
            if (ViewModelIds.myMvSplashViewModel == variableId) {
                setViewModel((com.garmedex.frame.app.mvvm.gui.mymv.MyMvSplashViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.garmedex.frame.app.mvvm.gui.mymv.MyMvSplashViewModel ViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the model, so this only marks the bindings as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
