/*
 * View contract for the picture finish page, exposing its Context.
 */
package com.seldeno.adlibrary.finishpage.contract;

import android.content.Context;

import com.jess.arms.mvp.IView;

public interface PicPageView extends IView {

    Context getContext();
}
