/*
 * Wires the photo clearer fragment's presenter by hand. A Builder collects the app component and
 * the view, build checks that both are present, and initialize creates the providers in dependency
 * order. The repository manager comes from the app component, the model is built from it, and the
 * presenter is built from the model and the view. The model and the presenter are each created
 * once per component and then reused. inject is the only output; it sets the fragment's presenter.
 */
package com.garmedex.frame.app.di.component;

import com.garmedex.frame.app.contract.view.PhotoClearerView;
import com.garmedex.frame.app.mvp.contract.PhotoClearerModel;
import com.garmedex.frame.app.mvp.model.PhotoClearerModelImpl;
import com.garmedex.frame.app.mvp.presenter.PhotoClearerFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.fragment.PhotoClearerFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/** The photo clearer page's component: makes its model and presenter and hands it the presenter. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerPhotoClearerFragmentComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;
  private Provider<PhotoClearerModel> modelProvider;
  private Provider<PhotoClearerView> viewProvider;
  private Provider<PhotoClearerFragmentPresenter> presenterProvider;

  private DaggerPhotoClearerFragmentComponent(AppComponent appComponentParam, PhotoClearerView viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final PhotoClearerView viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck memoises the result, so the first get builds the model and later gets return the
    // same instance. repositoryManagerProvider must already be assigned when that first get runs.
    this.modelProvider = DoubleCheck.provider(() -> new PhotoClearerModelImpl(repositoryManagerProvider.get()));
    // Wraps the already-built view so that it can be handed out like the other dependencies.
    this.viewProvider = InstanceFactory.create(viewParam);
    // This is assigned last because it reads both the model provider and the view provider. Every
    // inject call on this component receives the same presenter.
    this.presenterProvider = DoubleCheck.provider(() -> new PhotoClearerFragmentPresenter(modelProvider.get(), viewProvider.get()));
  }

  public void inject(PhotoClearerFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private PhotoClearerView view;

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws at once, instead of surfacing later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(PhotoClearerView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public DaggerPhotoClearerFragmentComponent build() {
      // Throws if either part was never set. The view is checked first, so when both are missing
      // the view is the one reported.
      Preconditions.checkBuilderRequirement(view, PhotoClearerView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerPhotoClearerFragmentComponent(appComponent, view);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The app component is asked again on every get. The model is memoised, so in practice this
      // runs once per component.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
