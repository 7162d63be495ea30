/*
 * Creates home-screen presenters and is the only factory in this group that needs four
 * dependencies: Api, MySessionManager, ApiResponseMapper and UserInteractor. Calling get()
 * resolves the four providers in that order and passes the results to provideHomePresenter. A null
 * presenter is turned into a NullPointerException. The static create mirrors the constructor. The
 * static proxy runs the module method with ready-made arguments under the same null check.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideHomePresenterFactory implements Factory<HomeContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  /**
   * Extra dependency compared with the friends and guided factories. Any change to the module
   * method's parameters must be reflected here, in the constructor, in create and in the proxy.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  public PresenterModule_ProvideHomePresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<UserInteractor> userInteractorProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public HomeContract.Presenter get() {
    // Each call resolves all four providers afresh before the module method runs. If any provider
    // throws, the module is never reached and no presenter is produced.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get(), userInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order must match the constructor exactly. Because the four provider types differ, a
   * misordering fails to compile rather than silently swapping dependencies.
   */
  public static PresenterModule_ProvideHomePresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<UserInteractor> userInteractorProvider) {
    return new PresenterModule_ProvideHomePresenterFactory(module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider, userInteractorProvider);
  }

  /** Proxies {@link PresenterModule#provideHomePresenter}. */
  public static HomeContract.Presenter proxyProvideHomePresenter(PresenterModule instance,
      Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper,
      UserInteractor userInteractor) {
    // Same null rule as get(). The UserInteractor is passed through as the caller supplies it.
    return Preconditions.checkNotNull(
        instance.provideHomePresenter(api, mySessionManager, apiResponseMapper, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
