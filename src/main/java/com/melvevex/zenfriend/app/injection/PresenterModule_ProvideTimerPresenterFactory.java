/*
 * Creates a TimerContract.Presenter by passing a MySessionManager and a CommunityStatsInteractor
 * to PresenterModule.provideTimerPresenter. The session manager comes first in both the field
 * order and the module call. get pulls both dependencies from providers, while the static proxy
 * receives them ready-made. Neither path returns null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.comunity.CommunityStatsInteractor;
import com.melvevex.zenfriend.app.view.timer.TimerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTimerPresenterFactory implements Factory<TimerContract.Presenter> {
    private final PresenterModule module;

    /**
     * Because arguments are evaluated left to right, this provider is resolved in get before the
     * community stats provider.
     */
    private final Provider<MySessionManager> mySessionManagerProvider;

    /**
     * Second dependency of the timer presenter.
     */
    private final Provider<CommunityStatsInteractor> communityStatsInteractorProvider;

    public PresenterModule_ProvideTimerPresenterFactory(PresenterModule module, Provider<MySessionManager> mySessionManagerProvider, Provider<CommunityStatsInteractor> communityStatsInteractorProvider) {
        this.module = module;
        this.mySessionManagerProvider = mySessionManagerProvider;
        this.communityStatsInteractorProvider = communityStatsInteractorProvider;
    }

    @Override
    public TimerContract.Presenter get() {
        // Calls both providers and the module each time. Nothing produced here is cached by this
        // class, so any sharing must come from the bindings or the module.
        return Preconditions.checkNotNull(
                module.provideTimerPresenter(mySessionManagerProvider.get(), communityStatsInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the providers without invoking them.
     */
    public static PresenterModule_ProvideTimerPresenterFactory create(PresenterModule module, Provider<MySessionManager> mySessionManagerProvider, Provider<CommunityStatsInteractor> communityStatsInteractorProvider) {
        return new PresenterModule_ProvideTimerPresenterFactory(module, mySessionManagerProvider, communityStatsInteractorProvider);
    }

    /**
     * Direct variant of get with the same null check.
     */
    public static TimerContract.Presenter proxyProvideTimerPresenter(PresenterModule instance, MySessionManager mySessionManager, CommunityStatsInteractor communityStatsInteractor) {
        return Preconditions.checkNotNull(
                instance.provideTimerPresenter(mySessionManager, communityStatsInteractor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
