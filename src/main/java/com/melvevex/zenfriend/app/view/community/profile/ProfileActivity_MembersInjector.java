/*
 * Sets ProfileActivity's presenter field from a Provider when the activity is injected.
 * injectMembers fetches a presenter from the provider and hands it to the static injectPresenter,
 * which writes the field directly.
 */
package com.melvevex.zenfriend.app.view.community.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfileContract.Presenter> presenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfileContract.Presenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A presenter is requested from the provider on each injection; whether it is new or shared
    // depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProfileActivity instance, ProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
