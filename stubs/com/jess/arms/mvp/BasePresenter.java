/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: a presenter between a model and a view; onDestroy lets go of both.
 */
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * Here only releases model and view; MVPArms also unregisters from the event bus and disposes
     * subscriptions.
     */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mRootView = null;
    }
}
