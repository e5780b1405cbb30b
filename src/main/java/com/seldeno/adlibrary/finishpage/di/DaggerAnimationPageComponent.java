/*
 * Implements AnimationPageComponent by wiring providers in a chain. The repository manager is read
 * from AppComponent and feeds the model factory. The model and the bound view then feed the
 * presenter factory. Model and presenter are wrapped in DoubleCheck, so one component instance
 * creates each at most once and gives the same objects to every inject call. Instances come only
 * through builder(), whose build() requires both the view and the AppComponent.
 */
package com.seldeno.adlibrary.finishpage.di;

import com.seldeno.adlibrary.finishpage.contract.AnimationPageView;
import com.seldeno.adlibrary.finishpage.model.AnimationModelModule_ProvideUserModelFactory;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModel;
import com.seldeno.adlibrary.finishpage.presenter.AnimationPresenterModule_ProvideAnimationPresenterFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals", "rawtypes"})
public final class DaggerAnimationPageComponent implements AnimationPageComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<FinishPageForAnimationModel> modelProvider;

  // Returns the exact view object that was given to the builder.
  private Provider<AnimationPageView> viewProvider;

  // The first get() builds the model through modelProvider and then the presenter; later calls
  // return that same presenter.
  private Provider<FinishPageForAnimationPresenter> presenterProvider;

  private DaggerAnimationPageComponent(AppComponent appComponentParam,
      AnimationPageView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  // Returns a new builder on each call, so separate activities can each get their own component
  // and presenter.
  public static AnimationPageComponent.Builder builder() {
    return new AnimationComponentBuilder();
  }

  // Order matters because each factory captures the providers passed to it.
  // repositoryManagerProvider must exist before the model factory, and the model and view
  // providers before the presenter factory.
  private void initialize(final AppComponent appComponentParam,
      final AnimationPageView viewParam) {
    this.repositoryManagerProvider = new AnimationRepositoryManagerProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(AnimationModelModule_ProvideUserModelFactory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.presenterProvider = DoubleCheck.provider(AnimationPresenterModule_ProvideAnimationPresenterFactory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(FinishPageForAnimationActivity activity) {
    injectFinishPageForAnimationActivity(activity);
  }

  private FinishPageForAnimationActivity injectFinishPageForAnimationActivity(
      FinishPageForAnimationActivity instance) {
    // Hands the activity and the cached presenter to BaseActivity_MembersInjector.injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  // The setters reject null at once with a NullPointerException. build() throws an
  // IllegalStateException for any requirement never set; for example, calling build() after only
  // view(...) fails on the missing AppComponent.
  private static final class AnimationComponentBuilder implements AnimationPageComponent.Builder {
    private AppComponent appComponent;

    private AnimationPageView view;

    @Override
    public AnimationComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AnimationComponentBuilder view(AnimationPageView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AnimationPageComponent build() {
      Preconditions.checkBuilderRequirement(view, AnimationPageView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAnimationPageComponent(appComponent, view);
    }
  }

  // The AppComponent is asked for its repository manager on each get(), not at construction.
  // Because the model provider caches, this happens only when the model is first created.
  private static class AnimationRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AnimationRepositoryManagerProvider(AppComponent appComponent) {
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
