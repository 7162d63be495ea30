/*
 * Supplies a SessionsContract.Presenter by calling PresenterModule.provideSessionsPresenter with a
 * SessionInteractor and a MySessionManager. get pulls both from providers on each call, while the
 * static proxy accepts them directly. Each path throws a NullPointerException if the module
 * returns null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSessionsPresenterFactory implements Factory<SessionsContract.Presenter> {
    private final PresenterModule module;

    /**
     * Held unresolved, so nothing is fetched when the factory is constructed.
     */
    private final Provider<SessionInteractor> sessionInteractorProvider;

    private final Provider<MySessionManager> mySessionManagerProvider;

    public PresenterModule_ProvideSessionsPresenterFactory(PresenterModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        this.module = module;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.mySessionManagerProvider = mySessionManagerProvider;
    }

    @Override
    public SessionsContract.Presenter get() {
        // The module method runs again on every call. Whether callers share one presenter depends
        // on that method and on any scoping around this factory, not on this class, which caches
        // nothing.
        return Preconditions.checkNotNull(
                module.provideSessionsPresenter(sessionInteractorProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only stores its arguments.
     */
    public static PresenterModule_ProvideSessionsPresenterFactory create(PresenterModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        return new PresenterModule_ProvideSessionsPresenterFactory(module, sessionInteractorProvider, mySessionManagerProvider);
    }

    /**
     * Bypasses the providers, so the caller decides which interactor and manager instances the
     * presenter receives.
     */
    public static SessionsContract.Presenter proxyProvideSessionsPresenter(PresenterModule instance, SessionInteractor sessionInteractor, MySessionManager mySessionManager) {
        return Preconditions.checkNotNull(
                instance.provideSessionsPresenter(sessionInteractor, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
