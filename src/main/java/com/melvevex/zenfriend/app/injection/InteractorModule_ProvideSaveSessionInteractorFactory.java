/*
 * Supplies the SessionInteractor binding: it reads an Api, an ApiResponseMapper and a
 * MySessionManager from three providers and passes them, in that order, to
 * InteractorModule.provideSaveSessionInteractor. A null return triggers a NullPointerException
 * with the shown message. create and the constructor only store the module and providers, so no
 * dependency is resolved until get runs; the static proxy takes values that are already resolved.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideSaveSessionInteractorFactory
    implements Factory<SessionInteractor> {

  private final InteractorModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  public InteractorModule_ProvideSaveSessionInteractorFactory(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
  }

  @Override
  public SessionInteractor get() {
    return Preconditions.checkNotNull(
        module.provideSaveSessionInteractor(
            apiProvider.get(), apiResponseMapperProvider.get(), mySessionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_ProvideSaveSessionInteractorFactory create(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    return new InteractorModule_ProvideSaveSessionInteractorFactory(
        module, apiProvider, apiResponseMapperProvider, mySessionManagerProvider);
  }

  /**
   * Takes the same three values as get, in the same order, and applies the identical null check.
   */
  public static SessionInteractor proxyProvideSaveSessionInteractor(
      InteractorModule instance,
      Api api,
      ApiResponseMapper apiResponseMapper,
      MySessionManager mySessionManager) {
    return Preconditions.checkNotNull(
        instance.provideSaveSessionInteractor(api, apiResponseMapper, mySessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
