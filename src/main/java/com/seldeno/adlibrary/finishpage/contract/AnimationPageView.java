package com.seldeno.adlibrary.finishpage.contract;

import android.content.Context;

public interface AnimationPageView extends com.jess.arms.mvp.c_2 {

     /**
      * Lets the presenter reach a Context through the view it is given.
      */
     Context getContext();
}
