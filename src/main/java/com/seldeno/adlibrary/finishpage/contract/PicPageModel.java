package com.seldeno.adlibrary.finishpage.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model contract for the picture finish page. It adds nothing to IModel.
 */
public interface PicPageModel extends IModel {

}
