package com.seldeno.adlibrary.finishpage.contract;

/**
 * Model contract for the animation finish page. It adds nothing to com.jess.arms.mvp.a.
 */
public interface AnimationPageModel extends com.jess.arms.mvp.a {

}
