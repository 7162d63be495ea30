/*
 * Fills ExportActivity's presenter field: injectMembers asks the provider for a presenter on each
 * call and stores it through injectPresenter, which writes the package-visible field directly.
 */
package com.melvevex.zenfriend.activities.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExportActivity_MembersInjector implements MembersInjector<ExportActivity> {
    private final Provider<ExportContract.Presenter> presenterProvider;

    public ExportActivity_MembersInjector(Provider<ExportContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ExportActivity> create(Provider<ExportContract.Presenter> presenterProvider) {
        return new ExportActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ExportActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so it can be called with an already obtained presenter; it overwrites any value
     * already set.
     */
    public static void injectPresenter(ExportActivity instance, ExportContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
