/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: what a screen's presenter offers
 * to the screen that owns it.
 */
package com.jess.arms.mvp;

/**
 * Only onDestroy here; MVPArms' IPresenter also declares onStart.
 */
public interface IPresenter {
    void onDestroy();
}
