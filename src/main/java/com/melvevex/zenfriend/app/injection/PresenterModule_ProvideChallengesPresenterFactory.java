/*
 * Supplies a ChallengesContract.Presenter by taking an Api, a MySessionManager and an
 * ApiResponseMapper from their providers and passing them to
 * PresenterModule.provideChallengesPresenter. The module and the three providers are fixed when
 * the factory is built, by the constructor or create(). Each later get() resolves the dependencies
 * again and hands the work to the module, so the factory never holds a presenter itself. The
 * static proxy makes the same module call with instances the caller already has.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.challenges.ChallengesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideChallengesPresenterFactory implements Factory<ChallengesContract.Presenter> {
  /**
   * The module whose provide method builds the presenter; every get() reuses this one instance.
   */
  private final PresenterModule module;

  private final Provider<Api> apiProvider;
  private final Provider<MySessionManager> mySessionManagerProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideChallengesPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public ChallengesContract.Presenter get() {
    // Dependencies are fetched in the module method's parameter order: api, then session manager,
    // then mapper. If the module returns null, checkNotNull throws NullPointerException with the
    // message below, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        module.provideChallengesPresenter(
            apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideChallengesPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideChallengesPresenterFactory(
      module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideChallengesPresenter(Api, MySessionManager, ApiResponseMapper)}.
   */
  public static ChallengesContract.Presenter proxyProvideChallengesPresenter(
      PresenterModule instance, Api api, MySessionManager mySessionManager,
      ApiResponseMapper apiResponseMapper) {
    // Skips the providers, so the caller supplies the three instances; the non-null rule is
    // unchanged.
    return Preconditions.checkNotNull(
        instance.provideChallengesPresenter(api, mySessionManager, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
