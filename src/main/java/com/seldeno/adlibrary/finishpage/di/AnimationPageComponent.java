/*
 * Dagger component for the animation finish page, with one graph per activity scope. It injects
 * FinishPageForAnimationActivity. Its builder needs the page view bound as an instance and the
 * AppComponent, which supplies the repository manager.
 */
package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.AnimationPageView;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AnimationPageModule.class, dependencies = AppComponent.class)
public interface AnimationPageComponent {

    void inject(FinishPageForAnimationActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(AnimationPageView view);

        Builder appComponent(AppComponent appComponent);

        AnimationPageComponent build();
    }
}
