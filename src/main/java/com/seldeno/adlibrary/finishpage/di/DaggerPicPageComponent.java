/*
 * Implements PicPageComponent as a chain of providers. The AppComponent's repository manager feeds
 * the picture model factory, and the model plus the bound PicPageView feed the presenter factory.
 * DoubleCheck caching means one component instance creates one model and one presenter, shared by
 * every inject call. The component is created only through builder().build(), after both the view
 * and the AppComponent are set.
 */
package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.PicPageView;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;
import com.seldeno.adlibrary.finishpage.model.PicModelModule_ProvideUserModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.finishpage.presenter.PicPresenterModule_ProvidePicPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals", "rawtypes"})
public final class DaggerPicPageComponent implements PicPageComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<FinishPageForPicModel> modelProvider;

  // Always returns the same view instance that was handed to the builder.
  private Provider<PicPageView> viewProvider;

  // The first get() creates the model and then the presenter; every later get() returns the cached
  // presenter.
  private Provider<FinishPageForPicPresenter> presenterProvider;

  private DaggerPicPageComponent(AppComponent appComponentParam, PicPageView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  // Each call gives an independent builder, so every activity built this way gets its own graph.
  public static PicPageComponent.Builder builder() {
    return new PicComponentBuilder();
  }

  // Order matters because factories capture providers when created. repositoryManagerProvider comes
  // first, then the model and view, then the presenter.
  private void initialize(final AppComponent appComponentParam, final PicPageView viewParam) {
    this.repositoryManagerProvider = new PicRepositoryManagerProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(PicModelModule_ProvideUserModelFactory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.presenterProvider = DoubleCheck.provider(PicPresenterModule_ProvidePicPresenterFactory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(FinishPageForPicActivity activity) {
    injectFinishPageForPicActivity(activity);
  }

  private FinishPageForPicActivity injectFinishPageForPicActivity(
      FinishPageForPicActivity instance) {
    // Hands the activity and the cached presenter to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  // A null argument to either setter fails immediately. build() raises an IllegalStateException
  // when the view or the AppComponent was never set.
  private static final class PicComponentBuilder implements PicPageComponent.Builder {
    private AppComponent appComponent;

    private PicPageView view;

    @Override
    public PicComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PicComponentBuilder view(PicPageView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public PicPageComponent build() {
      Preconditions.checkBuilderRequirement(view, PicPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPicPageComponent(appComponent, view);
    }
  }

  // The repository manager is fetched lazily in get(). With the model cached by DoubleCheck, that
  // call happens once per component, when the model is first needed.
  private static class PicRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    PicRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from appComponent.repositoryManager() throws NullPointerException here instead of
      // reaching the model factory.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
