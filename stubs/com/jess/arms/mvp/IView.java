/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: what a presenter sees of its screen.
 */
package com.jess.arms.mvp;

/**
 * Loading hooks only; MVPArms' IView also declares showMessage.
 */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
