/*
 * Provides a TimerBackgroundSettingsContract.Presenter whose only dependency is a
 * MySessionManager. That manager is passed to
 * PresenterModule.provideTimerBackgroundSettingsPresenter, either from a provider in get or
 * directly in the static proxy. A null presenter is rejected with a NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.view.settings.timerbackground.TimerBackgroundSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideTimerBackgroundSettingsPresenterFactory implements Factory<TimerBackgroundSettingsContract.Presenter> {
    private final PresenterModule module;

    /**
     * Looked up once per get call.
     */
    private final Provider<MySessionManager> mySessionManagerProvider;

    public PresenterModule_ProvideTimerBackgroundSettingsPresenterFactory(PresenterModule module, Provider<MySessionManager> mySessionManagerProvider) {
        this.module = module;
        this.mySessionManagerProvider = mySessionManagerProvider;
    }

    @Override
    public TimerBackgroundSettingsContract.Presenter get() {
        // The manager is fetched and the module invoked on every call. Repeated injection yields
        // whatever the module method returns each time, not an instance cached here.
        return Preconditions.checkNotNull(
                module.provideTimerBackgroundSettingsPresenter(mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the constructor.
     */
    public static PresenterModule_ProvideTimerBackgroundSettingsPresenterFactory create(PresenterModule module, Provider<MySessionManager> mySessionManagerProvider) {
        return new PresenterModule_ProvideTimerBackgroundSettingsPresenterFactory(module, mySessionManagerProvider);
    }

    /**
     * Same null rule as get, without the provider lookup.
     */
    public static TimerBackgroundSettingsContract.Presenter proxyProvideTimerBackgroundSettingsPresenter(PresenterModule instance, MySessionManager mySessionManager) {
        return Preconditions.checkNotNull(
                instance.provideTimerBackgroundSettingsPresenter(mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
