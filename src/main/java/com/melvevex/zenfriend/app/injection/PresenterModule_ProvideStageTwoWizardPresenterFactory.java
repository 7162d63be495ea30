/*
 * Hands out a StageTwoWizardContract.Presenter built by
 * PresenterModule.provideStageTwoWizardPresenter from an Api and an ApiResponseMapper. get
 * resolves both from providers and forwards them in that order, while the static proxy forwards
 * values the caller already has. Both paths throw when the module yields null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideStageTwoWizardPresenterFactory implements Factory<StageTwoWizardContract.Presenter> {
    private final PresenterModule module;

    /**
     * The Api source and, below, the response mapper are kept as providers and are only resolved
     * inside get.
     */
    private final Provider<Api> apiProvider;

    private final Provider<ApiResponseMapper> apiResponseMapperProvider;

    public PresenterModule_ProvideStageTwoWizardPresenterFactory(PresenterModule module, Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.apiResponseMapperProvider = apiResponseMapperProvider;
    }

    @Override
    public StageTwoWizardContract.Presenter get() {
        // Example: with both providers bound, one get call performs one apiProvider.get, then one
        // apiResponseMapperProvider.get, then one module call. It then returns the presenter
        // unchanged if that presenter is non-null.
        return Preconditions.checkNotNull(
                module.provideStageTwoWizardPresenter(apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and providers only.
     */
    public static PresenterModule_ProvideStageTwoWizardPresenterFactory create(PresenterModule module, Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
        return new PresenterModule_ProvideStageTwoWizardPresenterFactory(module, apiProvider, apiResponseMapperProvider);
    }

    /**
     * Same contract as get, for arguments that are already built.
     */
    public static StageTwoWizardContract.Presenter proxyProvideStageTwoWizardPresenter(PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
        return Preconditions.checkNotNull(
                instance.provideStageTwoWizardPresenter(api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
