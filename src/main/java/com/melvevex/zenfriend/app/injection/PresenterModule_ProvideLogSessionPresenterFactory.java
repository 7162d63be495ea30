/*
 * Wraps a single SessionInteractor provider and a module to build log-session presenters. The
 * get() method fetches a SessionInteractor and hands it to provideLogSessionPresenter. A null
 * presenter is turned into a NullPointerException. The static create and proxy methods give the
 * usual construction and direct-call routes.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.view.timer.logsession.LogSessionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLogSessionPresenterFactory implements Factory<LogSessionContract.Presenter> {
  private final PresenterModule module;

  /**
   * The sole dependency, resolved again on each get() call rather than held as a value.
   */
  private final Provider<SessionInteractor> sessionInteractorProvider;

  public PresenterModule_ProvideLogSessionPresenterFactory(PresenterModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public LogSessionContract.Presenter get() {
    // One provider lookup followed by one module call per invocation. There is no caching, so two
    // calls may return different presenters.
    return Preconditions.checkNotNull(
        module.provideLogSessionPresenter(sessionInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideLogSessionPresenterFactory create(PresenterModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new PresenterModule_ProvideLogSessionPresenterFactory(module, sessionInteractorProvider);
  }

  /** Proxies {@link PresenterModule#provideLogSessionPresenter}. */
  public static LogSessionContract.Presenter proxyProvideLogSessionPresenter(PresenterModule instance,
      SessionInteractor sessionInteractor) {
    // Bypasses the provider; the caller's interactor goes straight to the module.
    return Preconditions.checkNotNull(
        instance.provideLogSessionPresenter(sessionInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
