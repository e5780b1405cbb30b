package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.PicPageView;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;
import com.seldeno.adlibrary.finishpage.model.PicModelModule_ProvideUserModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.finishpage.presenter.PicPresenterModule_ProvidePicPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.jess.arms.integration.k;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Builds the picture finish page graph. The model and presenter are each created once per
 * component instance.
 */
@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals", "rawtypes"})
public final class DaggerPicPageComponent implements PicPageComponent {
  private Provider<k> appManagerProvider;

  private Provider<FinishPageForPicModel> modelProvider;

  private Provider<PicPageView> viewProvider;

  private Provider<FinishPageForPicPresenter> presenterProvider;

  private DaggerPicPageComponent(com.jess.arms.a.a.a appComponentParam, PicPageView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static PicPageComponent.Builder builder() {
    return new PicComponentBuilder();
  }

  // Order matters because factories capture providers when created. appManagerProvider comes
  // first, then the model and view, then the presenter.
  private void initialize(final com.jess.arms.a.a.a appComponentParam, final PicPageView viewParam) {
    this.appManagerProvider = new PicAppManagerProvider(appComponentParam);
    // DoubleCheck caches the first result, so every get returns the same model.
    this.modelProvider = DoubleCheck.provider(PicModelModule_ProvideUserModelFactory.create(appManagerProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    // The raw cast passes the model provider as the factory's parameter type. The presenter is
    // cached too.
    this.presenterProvider = DoubleCheck.provider(PicPresenterModule_ProvidePicPresenterFactory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(FinishPageForPicActivity activity) {
    injectFinishPageForPicActivity(activity);
  }

  private FinishPageForPicActivity injectFinishPageForPicActivity(
      FinishPageForPicActivity instance) {
    // Hands the activity and the cached presenter to com.jess.arms.base.c_2.a.
    com.jess.arms.base.c_2.a(instance, presenterProvider.get());
    return instance;
  }

  private static final class PicComponentBuilder implements PicPageComponent.Builder {
    private com.jess.arms.a.a.a appComponent;

    private PicPageView view;

    @Override
    public PicComponentBuilder appComponent(com.jess.arms.a.a.a appComponent) {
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
      // Throws IllegalStateException if view or appComponent was never set. The setters already
      // reject null.
      Preconditions.checkBuilderRequirement(view, PicPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.a.a.a.class);
      return new DaggerPicPageComponent(appComponent, view);
    }
  }

  private static class PicAppManagerProvider implements Provider<k> {
    private final com.jess.arms.a.a.a appComponent;

    PicAppManagerProvider(com.jess.arms.a.a.a appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public k get() {
      // A null from appComponent.g() throws NullPointerException here instead of reaching the
      // model factory.
      return Preconditions.checkNotNull(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
