package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.PicPageView;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * One graph per activity scope. It needs com.jess.arms.a.a.a, whose g() supplies k, and a bound
 * view.
 */
@ActivityScope
@Component(modules = PicPageModule.class, dependencies = com.jess.arms.a.a.a.class)
public interface PicPageComponent {

    void inject(FinishPageForPicActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(PicPageView view);

        Builder appComponent(com.jess.arms.a.a.a appComponent);

        PicPageComponent build();
    }
}
