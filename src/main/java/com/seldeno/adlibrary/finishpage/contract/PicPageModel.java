package com.seldeno.adlibrary.finishpage.contract;

/**
 * Model contract for the picture finish page. It adds nothing to com.jess.arms.mvp.a.
 */
public interface PicPageModel extends com.jess.arms.mvp.a {

}
