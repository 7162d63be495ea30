/*
 * Supplies likes-screen presenters using just two dependencies, an Api and an ApiResponseMapper.
 * Unlike the other community factories, no session manager is involved. The get() method resolves
 * both providers and passes them to provideLikesPresenter. The create and proxy statics offer
 * construction and direct invocation. Both reject a null result.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.likes.LikesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideLikesPresenterFactory implements Factory<LikesContract.Presenter> {
  private final PresenterModule module;

  /**
   * Together with the mapper provider, the only input besides the module.
   */
  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideLikesPresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public LikesContract.Presenter get() {
    // Providers are consulted on every call, so no presenter is reused by this class. A null from
    // the module raises a NullPointerException carrying the shown message.
    return Preconditions.checkNotNull(
        module.provideLikesPresenter(apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideLikesPresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideLikesPresenterFactory(module, apiProvider, apiResponseMapperProvider);
  }

  /** Proxies {@link PresenterModule#provideLikesPresenter}. */
  public static LikesContract.Presenter proxyProvideLikesPresenter(PresenterModule instance,
      Api api, ApiResponseMapper apiResponseMapper) {
    // Same behaviour as get(), but with dependencies chosen by the caller instead of resolved from
    // providers.
    return Preconditions.checkNotNull(
        instance.provideLikesPresenter(api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
