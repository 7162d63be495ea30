/*
 * Builds a SettingsContract.Presenter from one EditProfileInteractor through
 * PresenterModule.provideSettingsPresenter. It resolves the interactor from its provider in get,
 * or takes it directly in the static proxy, and refuses a null presenter in both cases.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.view.settings.SettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSettingsPresenterFactory implements Factory<SettingsContract.Presenter> {
    private final PresenterModule module;

    /**
     * The single dependency, fetched once per get call.
     */
    private final Provider<EditProfileInteractor> editProfileInteractorProvider;

    public PresenterModule_ProvideSettingsPresenterFactory(PresenterModule module, Provider<EditProfileInteractor> editProfileInteractorProvider) {
        this.module = module;
        this.editProfileInteractorProvider = editProfileInteractorProvider;
    }

    @Override
    public SettingsContract.Presenter get() {
        // If the module returns null, checkNotNull throws a NullPointerException whose message
        // states the non-nullable provides rule. A missing presenter therefore fails at injection
        // time instead of later in the view.
        return Preconditions.checkNotNull(
                module.provideSettingsPresenter(editProfileInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates the factory without touching the provider.
     */
    public static PresenterModule_ProvideSettingsPresenterFactory create(PresenterModule module, Provider<EditProfileInteractor> editProfileInteractorProvider) {
        return new PresenterModule_ProvideSettingsPresenterFactory(module, editProfileInteractorProvider);
    }

    /**
     * Direct call path with the same null rule as get.
     */
    public static SettingsContract.Presenter proxyProvideSettingsPresenter(PresenterModule instance, EditProfileInteractor editProfileInteractor) {
        return Preconditions.checkNotNull(
                instance.provideSettingsPresenter(editProfileInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
