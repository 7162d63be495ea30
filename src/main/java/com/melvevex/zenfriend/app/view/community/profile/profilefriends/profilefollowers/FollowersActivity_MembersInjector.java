/*
 * Supplies FollowersActivity with its presenter. injectMembers asks the provider for a presenter
 * on each call and writes it straight into the activity's package-visible field, which could not
 * be assigned from here if it were private. create wraps a provider in a new injector.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowersActivity_MembersInjector implements MembersInjector<FollowersActivity> {
  public FollowersActivity_MembersInjector(
      Provider<ProfileFollowersContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  private final Provider<ProfileFollowersContract.Presenter> presenterProvider;

  public static MembersInjector<FollowersActivity> create(
      Provider<ProfileFollowersContract.Presenter> presenterProvider) {
    return new FollowersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowersActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FollowersActivity instance, ProfileFollowersContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
