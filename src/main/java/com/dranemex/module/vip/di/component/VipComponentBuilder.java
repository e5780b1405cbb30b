/*
 * Builds the VIP purchase screen's object graph by hand, in Dagger's style. Builder collects the
 * app component and the view. initialize wires providers so that the presenter gets one shared
 * model and the view. inject then puts that presenter into the activity.
 */
package com.dranemex.module.vip.di.component;

import com.dranemex.module.vip.mvp.contract.EasypayVipView;
import com.dranemex.module.vip.mvp.model.EasypayVipModel;
import com.dranemex.module.vip.mvp.presenter.EasypayVipPresenter;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipMessageActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/** The VIP purchase screen's component: makes its model and presenter and hands it the presenter. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class VipComponentBuilder {
  private Provider<IRepositoryManager> repositoryManagerProvider;
  private Provider<EasypayVipModel> modelProvider;
  private Provider<EasypayVipView> viewProvider;
  private Provider<EasypayVipPresenter> presenterProvider;

  private VipComponentBuilder(AppComponent appComponentParam, EasypayVipView viewParam) {
    initialize(appComponentParam, viewParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final EasypayVipView viewParam) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    // DoubleCheck builds the model on the first get and returns that same one afterwards, so the
    // model and the presenter are single per component.
    this.modelProvider = DoubleCheck.provider(() -> new EasypayVipModel(repositoryManagerProvider.get()));
    this.viewProvider = InstanceFactory.create(viewParam);
    // The model is asked for only when the presenter is first built, not during initialize.
    this.presenterProvider = DoubleCheck.provider(() -> new EasypayVipPresenter(modelProvider.get(), viewProvider.get()));
  }

  public void inject(EasypayVipMessageActivity activity) {
    // Repeated inject calls hand over the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private AppComponent appComponent;
    private EasypayVipView view;

    public Builder appComponent(AppComponent appComponent) {
      // A null is rejected at once with an exception, not deferred to build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder view(EasypayVipView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    public VipComponentBuilder build() {
      // A missing view or app component stops build with an IllegalStateException naming the type.
      Preconditions.checkBuilderRequirement(view, EasypayVipView.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VipComponentBuilder(appComponent, view);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks the app component on every get; a null repository manager throws with this message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
