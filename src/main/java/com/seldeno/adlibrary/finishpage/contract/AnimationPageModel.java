package com.seldeno.adlibrary.finishpage.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model contract for the animation finish page. It adds nothing to IModel.
 */
public interface AnimationPageModel extends IModel {

}
