/*
 * Provides login-screen presenters from a UserInteractor and a MySessionManager. The get() method
 * resolves the user-interactor provider before the session-manager provider and passes both to
 * provideLoginPresenter. The result is null-checked. The create and proxy statics follow the same
 * parameter order as the module method.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.view.settings.account.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final PresenterModule module;

  /**
   * Listed before the session manager, matching the module method's first parameter.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  public PresenterModule_ProvideLoginPresenterFactory(PresenterModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    this.module = module;
    this.userInteractorProvider = userInteractorProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // Both providers are asked on every call, and nothing is stored between calls. A null
    // presenter causes a NullPointerException before it can reach the caller.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(userInteractorProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideLoginPresenterFactory create(PresenterModule module,
      Provider<UserInteractor> userInteractorProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    return new PresenterModule_ProvideLoginPresenterFactory(module, userInteractorProvider, mySessionManagerProvider);
  }

  /** Proxies {@link PresenterModule#provideLoginPresenter}. */
  public static LoginContract.Presenter proxyProvideLoginPresenter(PresenterModule instance,
      UserInteractor userInteractor, MySessionManager mySessionManager) {
    // Direct route for callers that already hold both dependencies; only the returned value is
    // checked for null.
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(userInteractor, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
