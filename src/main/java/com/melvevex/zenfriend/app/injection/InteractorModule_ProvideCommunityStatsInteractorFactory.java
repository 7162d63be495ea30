/*
 * Creates a CommunityStatsInteractor by pulling an Api and an ApiResponseMapper from their
 * providers and handing both to InteractorModule.provideCommunityStatsInteractor. A null result is
 * rejected with a NullPointerException carrying the shown message rather than being returned.
 * create wraps a module and the two providers, while the static proxy takes the Api and mapper as
 * plain values for callers that already hold them.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideCommunityStatsInteractorFactory
    implements Factory<CommunityStatsInteractor> {

  private final InteractorModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public InteractorModule_ProvideCommunityStatsInteractorFactory(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public CommunityStatsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideCommunityStatsInteractor(apiProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_ProvideCommunityStatsInteractorFactory create(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new InteractorModule_ProvideCommunityStatsInteractorFactory(
        module, apiProvider, apiResponseMapperProvider);
  }

  public static CommunityStatsInteractor proxyProvideCommunityStatsInteractor(
      InteractorModule instance, Api api, ApiResponseMapper apiResponseMapper) {
    return Preconditions.checkNotNull(
        instance.provideCommunityStatsInteractor(api, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
