/*
 * Stand-in for MVPArms (com.jess.arms), which no registry serves: the application-wide component
 * handed to each screen's setupActivityComponent. It carries what the screens take from it.
 */
package com.jess.arms.di.component;

import com.jess.arms.integration.IRepositoryManager;

public interface AppComponent {
    IRepositoryManager repositoryManager();
}
