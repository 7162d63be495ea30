/*
 * Creates registration presenters from a CommunityStatsInteractor and a UserInteractor. The get()
 * method resolves the community-stats provider first, then the user provider, and passes both to
 * provideRegistrationPresenter. The static create builds an instance from the module and the two
 * providers. The static proxy invokes the module method with ready-made dependencies. Both paths
 * enforce a non-null result.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRegistrationPresenterFactory implements Factory<RegistrationContract.Presenter> {
  private final PresenterModule module;

  /**
   * First module argument. This is the only factory shown that uses the community-statistics
   * interactor.
   */
  private final Provider<CommunityStatsInteractor> communityStatsInteractorProvider;

  /**
   * Shared with the login, home and email-registration factories, each of which takes its own
   * provider for it.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  public PresenterModule_ProvideRegistrationPresenterFactory(PresenterModule module,
      Provider<CommunityStatsInteractor> communityStatsInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.communityStatsInteractorProvider = communityStatsInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public RegistrationContract.Presenter get() {
    // Nothing is reused between calls: each invocation resolves both providers and calls the
    // module anew. A null return becomes a NullPointerException carrying the shown message.
    return Preconditions.checkNotNull(
        module.provideRegistrationPresenter(communityStatsInteractorProvider.get(), userInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideRegistrationPresenterFactory create(PresenterModule module,
      Provider<CommunityStatsInteractor> communityStatsInteractorProvider,
      Provider<UserInteractor> userInteractorProvider) {
    // The two provider types differ, so swapping their order here would fail to compile.
    return new PresenterModule_ProvideRegistrationPresenterFactory(module, communityStatsInteractorProvider, userInteractorProvider);
  }

  /** Proxies {@link PresenterModule#provideRegistrationPresenter}. */
  public static RegistrationContract.Presenter proxyProvideRegistrationPresenter(PresenterModule instance,
      CommunityStatsInteractor communityStatsInteractor, UserInteractor userInteractor) {
    // Identical null handling to get(). The caller decides which interactor instances are passed.
    return Preconditions.checkNotNull(
        instance.provideRegistrationPresenter(communityStatsInteractor, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
