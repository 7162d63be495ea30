/*
 * Produces a SplashContract.Presenter from a UserInteractor and a MySessionManager via
 * PresenterModule.provideSplashPresenter. During get, the dependencies travel from the two
 * providers into the module call. The static proxy makes the same call with arguments the caller
 * supplies. A null presenter is turned into a NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.view.splash.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSplashPresenterFactory implements Factory<SplashContract.Presenter> {
    private final PresenterModule module;

    /**
     * Supplies the module's first argument, since provideSplashPresenter takes the user interactor
     * before the session manager.
     */
    private final Provider<UserInteractor> userInteractorProvider;

    private final Provider<MySessionManager> mySessionManagerProvider;

    public PresenterModule_ProvideSplashPresenterFactory(PresenterModule module, Provider<UserInteractor> userInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        this.module = module;
        this.userInteractorProvider = userInteractorProvider;
        this.mySessionManagerProvider = mySessionManagerProvider;
    }

    @Override
    public SplashContract.Presenter get() {
        // Each call asks both providers again before invoking the module. If a provider throws,
        // get fails before the module runs.
        return Preconditions.checkNotNull(
                module.provideSplashPresenter(userInteractorProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * No provider is called here.
     */
    public static PresenterModule_ProvideSplashPresenterFactory create(PresenterModule module, Provider<UserInteractor> userInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        return new PresenterModule_ProvideSplashPresenterFactory(module, userInteractorProvider, mySessionManagerProvider);
    }

    /**
     * Mirrors get without the provider lookups.
     */
    public static SplashContract.Presenter proxyProvideSplashPresenter(PresenterModule instance, UserInteractor userInteractor, MySessionManager mySessionManager) {
        return Preconditions.checkNotNull(
                instance.provideSplashPresenter(userInteractor, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
