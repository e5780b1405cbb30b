/*
 * Gives distinct int constants, one per splash view model, which a screen passes as the variable
 * id when it sets its view model on the binding.
 */
package com.garmedex.frame.app;

/** Ids under which the data-bound screens set their view model on the binding. */
public class ViewModelIds {
    public static final int cleanSplashViewModel = 1;
    public static final int myMvSplashViewModel = 2;
    public static final int picSplashViewModel = 3;
}
