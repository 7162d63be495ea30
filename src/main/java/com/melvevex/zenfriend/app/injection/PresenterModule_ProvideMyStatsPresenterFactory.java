/*
 * Builds statistics-screen presenters, the widest factory here, with five dependencies:
 * ConnectionUtil, StatisticsInteractor, MySessionManager, Api and ApiResponseMapper. The get()
 * method resolves these providers in that order and passes the values to provideMyStatsPresenter,
 * rejecting a null result. The constructor, create and proxy all take the dependencies in this
 * same order, so adding or reordering one means editing all four signatures together.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.mystats.MyStatsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMyStatsPresenterFactory implements Factory<MyStatsContract.Presenter> {
  private final PresenterModule module;

  /**
   * First module argument. Unlike the other factories, this one also depends on a connection
   * helper alongside the Api.
   */
  private final Provider<ConnectionUtil> connectionUtilProvider;

  /**
   * Second argument; the statistics source sits beside the network-backed Api and mapper.
   */
  private final Provider<StatisticsInteractor> statisticsInteractorProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideMyStatsPresenterFactory(PresenterModule module,
      Provider<ConnectionUtil> connectionUtilProvider,
      Provider<StatisticsInteractor> statisticsInteractorProvider,
      Provider<MySessionManager> mySessionManagerProvider, Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.connectionUtilProvider = connectionUtilProvider;
    this.statisticsInteractorProvider = statisticsInteractorProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public MyStatsContract.Presenter get() {
    // Five provider lookups per call, left to right, then one module call. A provider that throws
    // stops the sequence before later providers or the module run.
    return Preconditions.checkNotNull(
        module.provideMyStatsPresenter(connectionUtilProvider.get(), statisticsInteractorProvider.get(), mySessionManagerProvider.get(), apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideMyStatsPresenterFactory create(PresenterModule module,
      Provider<ConnectionUtil> connectionUtilProvider,
      Provider<StatisticsInteractor> statisticsInteractorProvider,
      Provider<MySessionManager> mySessionManagerProvider, Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    // Arguments are positional and all five types differ, so a mistake in their order is a compile
    // error, not a silent swap.
    return new PresenterModule_ProvideMyStatsPresenterFactory(module, connectionUtilProvider, statisticsInteractorProvider, mySessionManagerProvider, apiProvider, apiResponseMapperProvider);
  }

  /** Proxies {@link PresenterModule#provideMyStatsPresenter}. */
  public static MyStatsContract.Presenter proxyProvideMyStatsPresenter(PresenterModule instance,
      ConnectionUtil connectionUtil, StatisticsInteractor statisticsInteractor,
      MySessionManager mySessionManager, Api api, ApiResponseMapper apiResponseMapper) {
    // Same null check as get(). Useful when the five dependencies are built by hand, for example
    // in tests.
    return Preconditions.checkNotNull(
        instance.provideMyStatsPresenter(connectionUtil, statisticsInteractor, mySessionManager, api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
