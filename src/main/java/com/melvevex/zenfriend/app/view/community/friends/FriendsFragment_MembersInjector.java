/*
 * Supplies FriendsFragment's presenter field: injectMembers takes one presenter from the provider
 * on each call and assigns it through the static injectPresenter, which can also be called
 * directly with a ready presenter.
 */
package com.melvevex.zenfriend.app.view.community.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsFragment_MembersInjector implements MembersInjector<FriendsFragment> {
  private final Provider<FriendsContract.Presenter> presenterProvider;

  public FriendsFragment_MembersInjector(Provider<FriendsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendsFragment> create(
      Provider<FriendsContract.Presenter> presenterProvider) {
    return new FriendsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FriendsFragment instance, FriendsContract.Presenter presenter) {
    // A direct field write, so the presenter field must not be private.
    instance.presenter = presenter;
  }
}
