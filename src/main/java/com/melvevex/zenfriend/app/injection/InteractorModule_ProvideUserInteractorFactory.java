/*
 * Builds the UserInteractor binding from InteractorModule on demand. The constructor or the static
 * create method stores the module and three providers. get() pulls an Api, an ApiResponseMapper
 * and a MySessionManager from those providers, in that order, passes them to provideUserInteractor
 * and rejects a null result. The static proxy method runs the same module call with instances the
 * caller already holds.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final InteractorModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  public InteractorModule_ProvideUserInteractorFactory(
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
  public UserInteractor get() {
    // No caching happens here: every get() call asks each provider again and calls the module
    // method anew, so how many interactors exist depends on the providers and on whoever calls
    // get(). A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserInteractor(
            apiProvider.get(), apiResponseMapperProvider.get(), mySessionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_ProvideUserInteractorFactory create(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    return new InteractorModule_ProvideUserInteractorFactory(
        module, apiProvider, apiResponseMapperProvider, mySessionManagerProvider);
  }

  public static UserInteractor proxyProvideUserInteractor(
      InteractorModule instance,
      Api api,
      ApiResponseMapper apiResponseMapper,
      MySessionManager mySessionManager) {
    return Preconditions.checkNotNull(
        instance.provideUserInteractor(api, apiResponseMapper, mySessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
