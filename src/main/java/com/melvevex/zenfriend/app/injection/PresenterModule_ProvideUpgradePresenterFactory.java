/*
 * Supplies an UpgradeContract.Presenter built from an Android Context, a UserInteractor and a
 * MySessionManager by PresenterModule.provideUpgradePresenter. get resolves the three from
 * providers in that order and passes them to the module, while the static proxy takes them
 * directly. Both paths convert a null presenter into a NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeContract;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideUpgradePresenterFactory implements Factory<UpgradeContract.Presenter> {
    private final PresenterModule module;

    /**
     * Which Context this provider supplies is decided by its binding, not here; the factory only
     * forwards it.
     */
    private final Provider<Context> contextProvider;

    private final Provider<UserInteractor> userInteractorProvider;

    private final Provider<MySessionManager> mySessionManagerProvider;

    public PresenterModule_ProvideUpgradePresenterFactory(PresenterModule module, Provider<Context> contextProvider, Provider<UserInteractor> userInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.userInteractorProvider = userInteractorProvider;
        this.mySessionManagerProvider = mySessionManagerProvider;
    }

    @Override
    public UpgradeContract.Presenter get() {
        // Each invocation makes three provider lookups and then one module call. If any provider
        // throws, the later lookups and the module call do not happen.
        return Preconditions.checkNotNull(
                module.provideUpgradePresenter(contextProvider.get(), userInteractorProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Wraps the constructor and leaves the providers unresolved.
     */
    public static PresenterModule_ProvideUpgradePresenterFactory create(PresenterModule module, Provider<Context> contextProvider, Provider<UserInteractor> userInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        return new PresenterModule_ProvideUpgradePresenterFactory(module, contextProvider, userInteractorProvider, mySessionManagerProvider);
    }

    /**
     * For callers that already hold the context, interactor and manager; it applies the same null
     * check.
     */
    public static UpgradeContract.Presenter proxyProvideUpgradePresenter(PresenterModule instance, Context context, UserInteractor userInteractor, MySessionManager mySessionManager) {
        return Preconditions.checkNotNull(
                instance.provideUpgradePresenter(context, userInteractor, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
