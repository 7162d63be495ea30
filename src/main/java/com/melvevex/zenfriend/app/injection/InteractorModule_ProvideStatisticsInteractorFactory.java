/*
 * Builds a StatisticsInteractor from four dependencies, each taken from its own provider: the Api,
 * the ApiResponseMapper, the MySessionManager and the SessionLocalManager. get resolves them in
 * that order and hands them to InteractorModule.provideStatisticsInteractor, throwing a
 * NullPointerException with the shown message if the module returns null. The constructor and
 * create only store the module and the four providers; the static proxy skips the providers for
 * callers holding the four values.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManager;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideStatisticsInteractorFactory
    implements Factory<StatisticsInteractor> {

  private final InteractorModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  /**
   * The field is named for statistics but holds a SessionLocalManager provider, matching the
   * parameter name of the module method it feeds.
   */
  private final Provider<SessionLocalManager> statisticsLocalManagerProvider;

  public InteractorModule_ProvideStatisticsInteractorFactory(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<SessionLocalManager> statisticsLocalManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.statisticsLocalManagerProvider = statisticsLocalManagerProvider;
  }

  @Override
  public StatisticsInteractor get() {
    return Preconditions.checkNotNull(
        module.provideStatisticsInteractor(
            apiProvider.get(),
            apiResponseMapperProvider.get(),
            mySessionManagerProvider.get(),
            statisticsLocalManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_ProvideStatisticsInteractorFactory create(
      InteractorModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<SessionLocalManager> statisticsLocalManagerProvider) {
    return new InteractorModule_ProvideStatisticsInteractorFactory(
        module,
        apiProvider,
        apiResponseMapperProvider,
        mySessionManagerProvider,
        statisticsLocalManagerProvider);
  }

  /**
   * The arguments follow the module method's order: Api, mapper, session manager, local manager.
   */
  public static StatisticsInteractor proxyProvideStatisticsInteractor(
      InteractorModule instance,
      Api api,
      ApiResponseMapper apiResponseMapper,
      MySessionManager mySessionManager,
      SessionLocalManager statisticsLocalManager) {
    return Preconditions.checkNotNull(
        instance.provideStatisticsInteractor(
            api, apiResponseMapper, mySessionManager, statisticsLocalManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
