package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.PicPageView;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.di.component.AppComponent;

import dagger.BindsInstance;
import dagger.Component;

/**
 * One graph per activity scope. It needs AppComponent, whose repositoryManager() supplies the
 * IRepositoryManager, and a bound view.
 */
@ActivityScope
@Component(modules = PicPageModule.class, dependencies = AppComponent.class)
public interface PicPageComponent {

    void inject(FinishPageForPicActivity activity);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(PicPageView view);

        Builder appComponent(AppComponent appComponent);

        PicPageComponent build();
    }
}
