/*
 * Dagger member injector for AddFriendsActivity: injectMembers asks the provider for a presenter
 * and writes it into the activity's presenter field through the static injectPresenter. That
 * method can also be called directly with a ready presenter.
 */
package com.melvevex.zenfriend.app.view.community.addfriends;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsActivity_MembersInjector implements MembersInjector<AddFriendsActivity> {
    private final Provider<AddFriendsContract.Presenter> presenterProvider;

    public AddFriendsActivity_MembersInjector(Provider<AddFriendsContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddFriendsActivity> create(Provider<AddFriendsContract.Presenter> presenterProvider) {
        return new AddFriendsActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddFriendsActivity instance) {
        // Each call fetches from the provider again, and the provider's scoping decides whether
        // instances are shared.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AddFriendsActivity instance, AddFriendsContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
