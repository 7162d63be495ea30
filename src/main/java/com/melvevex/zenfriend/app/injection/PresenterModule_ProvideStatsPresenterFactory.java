/*
 * Supplies a StatsContract.Presenter from an Api and an ApiResponseMapper through
 * PresenterModule.provideStatsPresenter. get looks the dependencies up from providers, the static
 * proxy takes them as direct arguments, and both check the result for null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.stats.StatsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideStatsPresenterFactory implements Factory<StatsContract.Presenter> {
    private final PresenterModule module;

    /**
     * Not resolved at construction, so a failure in this provider shows up only when get is
     * called.
     */
    private final Provider<Api> apiProvider;

    private final Provider<ApiResponseMapper> apiResponseMapperProvider;

    public PresenterModule_ProvideStatsPresenterFactory(PresenterModule module, Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.apiResponseMapperProvider = apiResponseMapperProvider;
    }

    @Override
    public StatsContract.Presenter get() {
        // Argument order follows provideStatsPresenter, with the api first and the mapper second.
        // A null return becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideStatsPresenter(apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the constructor.
     */
    public static PresenterModule_ProvideStatsPresenterFactory create(PresenterModule module, Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        return new PresenterModule_ProvideStatsPresenterFactory(module, apiProvider, apiResponseMapperProvider);
    }

    /**
     * Usable without any providers.
     */
    public static StatsContract.Presenter proxyProvideStatsPresenter(PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
        return Preconditions.checkNotNull(
                instance.provideStatsPresenter(api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
