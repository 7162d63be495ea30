/*
 * Supplies a SaveSessionContract.Presenter to Dagger by delegating to
 * PresenterModule.provideSaveSessionPresenter. The instance path, get, pulls the session
 * interactor and the session manager from their providers and passes both to the module. The
 * static proxy path takes values the caller has already resolved and skips the providers. Both
 * paths reject a null result, so the module method must not return null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideSaveSessionPresenterFactory implements Factory<SaveSessionContract.Presenter> {
    private final PresenterModule module;

    /**
     * This provider is asked again on every get call rather than once at construction, so any
     * sharing of the interactor comes from the binding behind it.
     */
    private final Provider<SessionInteractor> sessionInteractorProvider;

    private final Provider<MySessionManager> mySessionManagerProvider;

    public PresenterModule_ProvideSaveSessionPresenterFactory(PresenterModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        this.module = module;
        this.sessionInteractorProvider = sessionInteractorProvider;
        this.mySessionManagerProvider = mySessionManagerProvider;
    }

    @Override
    public SaveSessionContract.Presenter get() {
        // Arguments are evaluated left to right, so the interactor is fetched before the session
        // manager. A null from the module makes checkNotNull throw a NullPointerException with the
        // message below instead of returning null.
        return Preconditions.checkNotNull(
                module.provideSaveSessionPresenter(sessionInteractorProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to the constructor; it stores the providers without calling any of them.
     */
    public static PresenterModule_ProvideSaveSessionPresenterFactory create(PresenterModule module, Provider<SessionInteractor> sessionInteractorProvider, Provider<MySessionManager> mySessionManagerProvider) {
        return new PresenterModule_ProvideSaveSessionPresenterFactory(module, sessionInteractorProvider, mySessionManagerProvider);
    }

    /**
     * Gives the same null check as get to callers that already hold a module and both
     * dependencies.
     */
    public static SaveSessionContract.Presenter proxyProvideSaveSessionPresenter(PresenterModule instance, SessionInteractor sessionInteractor, MySessionManager mySessionManager) {
        return Preconditions.checkNotNull(
                instance.provideSaveSessionPresenter(sessionInteractor, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
