/*
 * Builds a Dagger-style component by hand. The Builder checks both of its parts, and initialize
 * wraps the adapter and presenter factories in DoubleCheck so each object is made once per
 * component. inject puts the presenter into the fragment's base-class field and the adapter into
 * the fragment's own field. The fragment and the presenter therefore share one adapter.
 */
package com.dranemex.module.clean.di.component;

import com.dranemex.module.clean.home.presenter.PhoneMasterMainPresenter;
import com.dranemex.module.clean.home.ui.adapter.PhoneMasterMainAdapter;
import com.dranemex.module.clean.home.ui.fragment.PhoneMasterMainFragmentScrollView;
import com.dranemex.module.clean.home.ui.fragment.PhoneMasterMainFragmentScrollView_MembersInjector;
import com.dranemex.module.clean.mvp.view.GarbageMainView;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/** The clean main page's component: makes its tool grid and presenter and hands them to the page. */
public final class CleanComponentBuilder {
  private Provider<GarbageMainView> viewProvider;
  private Provider<PhoneMasterMainAdapter> adapterProvider;
  private Provider<PhoneMasterMainPresenter> presenterProvider;

  private CleanComponentBuilder(GarbageMainView viewParam) {
    initialize(viewParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GarbageMainView viewParam) {
    // The view is a fixed instance and is returned as given.
    this.viewProvider = InstanceFactory.create(viewParam);
    // DoubleCheck memoizes, so the adapter the presenter gets is the same one injected into the
    // fragment.
    this.adapterProvider = DoubleCheck.provider(PhoneMasterMainAdapter::new);
    // Lazy: the presenter is made on the first inject, taking the view and the shared adapter.
    this.presenterProvider = DoubleCheck.provider(() -> new PhoneMasterMainPresenter(viewProvider.get(), adapterProvider.get()));
  }

  /**
   * A second inject, even into another fragment, hands over the same presenter and adapter.
   */
  public void inject(PhoneMasterMainFragmentScrollView fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
    PhoneMasterMainFragmentScrollView_MembersInjector.injectAdapter(fragment, adapterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private GarbageMainView view;

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws on null, so a null part fails here rather than in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(GarbageMainView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public CleanComponentBuilder build() {
      // Both parts must be set before build; a missing one makes checkBuilderRequirement throw
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(view, GarbageMainView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CleanComponentBuilder(view);
    }
  }
}
