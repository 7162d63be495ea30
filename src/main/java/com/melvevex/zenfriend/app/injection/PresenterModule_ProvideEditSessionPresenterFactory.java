/*
 * Supplies an EditSessionContract.Presenter by passing a SessionInteractor, taken from its
 * provider, to PresenterModule.provideEditSessionPresenter. The module and the provider are stored
 * at construction. Every get() fetches the interactor again and delegates, keeping no presenter of
 * its own.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.view.mystats.editsession.EditSessionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditSessionPresenterFactory implements Factory<EditSessionContract.Presenter> {
  private final PresenterModule module;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  public PresenterModule_ProvideEditSessionPresenterFactory(
      PresenterModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    this.module = module;
    this.sessionInteractorProvider = sessionInteractorProvider;
  }

  @Override
  public EditSessionContract.Presenter get() {
    // The interactor is resolved, then the module is called. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEditSessionPresenter(sessionInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideEditSessionPresenterFactory create(
      PresenterModule module,
      Provider<SessionInteractor> sessionInteractorProvider) {
    return new PresenterModule_ProvideEditSessionPresenterFactory(
        module, sessionInteractorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideEditSessionPresenter(SessionInteractor)}.
   */
  public static EditSessionContract.Presenter proxyProvideEditSessionPresenter(
      PresenterModule instance, SessionInteractor sessionInteractor) {
    // Lets a caller pass a SessionInteractor it already has; the result must still be non-null.
    return Preconditions.checkNotNull(
        instance.provideEditSessionPresenter(sessionInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
