/*
 * Supplies email-registration presenters from an Android Context and a UserInteractor. Calling
 * get() resolves the Context provider, then the interactor provider, and hands both to
 * provideRegisterEmailPresenter, which must not return null. The static create and proxy methods
 * give the usual construction and direct invocation.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.view.settings.account.registeremail.RegisterEmailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegisterEmailPresenterFactory implements Factory<RegisterEmailContract.Presenter> {
  private final PresenterModule module;

  /**
   * A Context comes through a provider like any other dependency. Which Context it yields is
   * decided by the provider's own binding.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  public PresenterModule_ProvideRegisterEmailPresenterFactory(PresenterModule module,
      Provider<Context> contextProvider, Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public RegisterEmailContract.Presenter get() {
    // Both providers are asked on each call, and the presenter is not cached. A null presenter
    // from the module results in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRegisterEmailPresenter(contextProvider.get(), userInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideRegisterEmailPresenterFactory create(PresenterModule module,
      Provider<Context> contextProvider, Provider<UserInteractor> userInteractorProvider) {
    return new PresenterModule_ProvideRegisterEmailPresenterFactory(module, contextProvider, userInteractorProvider);
  }

  /** Proxies {@link PresenterModule#provideRegisterEmailPresenter}. */
  public static RegisterEmailContract.Presenter proxyProvideRegisterEmailPresenter(PresenterModule instance,
      Context context, UserInteractor userInteractor) {
    // Passes the caller's Context straight through; only the returned presenter is checked for
    // null.
    return Preconditions.checkNotNull(
        instance.provideRegisterEmailPresenter(context, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
