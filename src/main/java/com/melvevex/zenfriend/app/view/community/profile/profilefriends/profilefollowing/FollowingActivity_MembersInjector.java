/*
 * Dagger members injector that fills FollowingActivity's presenter field from a provider.
 * injectMembers takes a value from the provider on each call and assigns it through
 * injectPresenter. Callers may also call injectPresenter directly with an existing presenter. The
 * field must stay package-visible for this assignment.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowingActivity_MembersInjector implements MembersInjector<FollowingActivity> {
  private final Provider<ProfileFollowingContract.Presenter> presenterProvider;

  public FollowingActivity_MembersInjector(Provider<ProfileFollowingContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FollowingActivity> create(Provider<ProfileFollowingContract.Presenter> presenterProvider) {
    return new FollowingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FollowingActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FollowingActivity instance, ProfileFollowingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
