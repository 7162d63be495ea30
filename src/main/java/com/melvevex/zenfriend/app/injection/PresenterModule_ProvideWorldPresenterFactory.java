/*
 * Produces a WorldContract.Presenter from an Api, a MySessionManager and an ApiResponseMapper via
 * PresenterModule.provideWorldPresenter. get resolves the three providers in that order before
 * invoking the module, while the static proxy receives the values directly. On both paths, a null
 * presenter from the module becomes a NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.world.WorldContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideWorldPresenterFactory implements Factory<WorldContract.Presenter> {
    private final PresenterModule module;

    /**
     * The three providers are held unresolved until get, and the fields follow the module method's
     * parameter order.
     */
    private final Provider<Api> apiProvider;

    private final Provider<MySessionManager> mySessionManagerProvider;

    private final Provider<ApiResponseMapper> apiResponseMapperProvider;

    public PresenterModule_ProvideWorldPresenterFactory(PresenterModule module, Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.mySessionManagerProvider = mySessionManagerProvider;
        this.apiResponseMapperProvider = apiResponseMapperProvider;
    }

    @Override
    public WorldContract.Presenter get() {
        // Example: one get call performs three provider lookups, first the api, then the session
        // manager, then the mapper, followed by one module call and the null check.
        return Preconditions.checkNotNull(
                module.provideWorldPresenter(apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores the arguments.
     */
    public static PresenterModule_ProvideWorldPresenterFactory create(PresenterModule module, Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        return new PresenterModule_ProvideWorldPresenterFactory(module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider);
    }

    /**
     * Same result as get, for dependencies the caller supplies.
     */
    public static WorldContract.Presenter proxyProvideWorldPresenter(PresenterModule instance, Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        return Preconditions.checkNotNull(
                instance.provideWorldPresenter(api, mySessionManager, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
