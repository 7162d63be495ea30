/*
 * Fills the stats fragment's presenter field from a Dagger provider. injectMembers asks the
 * provider for a presenter on each call and writes it through injectPresenter, which assigns the
 * package-visible field directly and can also be called on its own with any presenter.
 */
package com.melvevex.zenfriend.app.view.community.stats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatsFragment_MembersInjector implements MembersInjector<StatsFragment> {
    private final Provider<StatsContract.Presenter> presenterProvider;

    public StatsFragment_MembersInjector(Provider<StatsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<StatsFragment> create(Provider<StatsContract.Presenter> presenterProvider) {
        return new StatsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(StatsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(StatsFragment instance, StatsContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
