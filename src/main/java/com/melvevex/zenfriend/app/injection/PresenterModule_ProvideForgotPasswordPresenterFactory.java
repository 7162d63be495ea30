/*
 * Supplies a ForgotPasswordContract.Presenter by passing a UserInteractor, taken from its
 * provider, to PresenterModule.provideForgotPasswordPresenter. The module and the provider are
 * fixed at construction. Each get() fetches the interactor again and delegates, so the factory
 * keeps no presenter of its own.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.view.settings.account.forgotpassword.ForgotPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideForgotPasswordPresenterFactory implements Factory<ForgotPasswordContract.Presenter> {
  private final PresenterModule module;

  private final Provider<UserInteractor> userInteractorProvider;

  public PresenterModule_ProvideForgotPasswordPresenterFactory(
      PresenterModule module,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public ForgotPasswordContract.Presenter get() {
    // The interactor is resolved before the module call. A null presenter throws
    // NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(
        module.provideForgotPasswordPresenter(userInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideForgotPasswordPresenterFactory create(
      PresenterModule module,
      Provider<UserInteractor> userInteractorProvider) {
    return new PresenterModule_ProvideForgotPasswordPresenterFactory(
        module, userInteractorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideForgotPasswordPresenter(UserInteractor)}.
   */
  public static ForgotPasswordContract.Presenter proxyProvideForgotPasswordPresenter(
      PresenterModule instance, UserInteractor userInteractor) {
    // Lets a caller supply a UserInteractor directly; the returned presenter must still be
    // non-null.
    return Preconditions.checkNotNull(
        instance.provideForgotPasswordPresenter(userInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
