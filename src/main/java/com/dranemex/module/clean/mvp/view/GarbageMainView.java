/*
 * Callbacks the presenter drives: the scan's start, each size change, its finish, the main button
 * and the scan animation. getContext and getFragment serve its grant requests and screen launches.
 */
package com.dranemex.module.clean.mvp.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.jess.arms.mvp.IView;

/** The clean main page as its presenter sees it. */
public interface GarbageMainView extends IView {
    Context getContext();

    Fragment getFragment();

    void onScanStart();

    /** key "item_ljql_clean_key": the garbage scan ended with this size. */
    void onScanFinish(String key, long garbageSize, boolean isScanFinish);

    void onGarbageSizeChanged(long garbageSize);

    void setMainButton(int txtColorId, String txt);

    void playScanAnimation(String animName, boolean isCirculate);
}
