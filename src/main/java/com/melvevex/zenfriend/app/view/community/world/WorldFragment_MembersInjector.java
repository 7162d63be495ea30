/*
 * Fills the world fragment's presenter field from a Dagger provider. injectMembers takes one get()
 * from the provider per call and assigns the result through injectPresenter. That static method
 * writes the package-visible field directly and can also be used alone.
 */
package com.melvevex.zenfriend.app.view.community.world;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorldFragment_MembersInjector implements MembersInjector<WorldFragment> {
    private final Provider<WorldContract.Presenter> presenterProvider;

    public WorldFragment_MembersInjector(Provider<WorldContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WorldFragment> create(Provider<WorldContract.Presenter> presenterProvider) {
        return new WorldFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WorldFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(WorldFragment instance, WorldContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
