/*
 * Builds friends-screen presenters on request. Each call to get() pulls an Api, a MySessionManager
 * and an ApiResponseMapper from the stored providers and passes them to the module's
 * provideFriendsPresenter. The static create method wraps the same four inputs in a new instance.
 * The static proxy calls the module directly with dependencies the caller already holds. Both
 * paths turn a null presenter into a NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.friends.FriendsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFriendsPresenterFactory implements Factory<FriendsContract.Presenter> {
  /**
   * Does the actual construction; this class only resolves the arguments and checks the result.
   */
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideFriendsPresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public FriendsContract.Presenter get() {
    // Nothing is cached here. Each call asks all three providers again, left to right, before the
    // module method runs. Whether the same objects come back depends on how those providers are
    // scoped.
    return Preconditions.checkNotNull(
        module.provideFriendsPresenter(apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFriendsPresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideFriendsPresenterFactory(module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider);
  }

  /** Proxies {@link PresenterModule#provideFriendsPresenter}. */
  public static FriendsContract.Presenter proxyProvideFriendsPresenter(PresenterModule instance,
      Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
    // Skips the providers entirely, so a caller that passes a null dependency reaches the module
    // method unchecked; only the returned presenter is null-checked.
    return Preconditions.checkNotNull(
        instance.provideFriendsPresenter(api, mySessionManager, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
