/*
 * A Dagger members injector that fills the activity's presenter field. Each injectMembers call
 * asks the provider for a presenter and assigns it through the static injectPresenter, which can
 * also be called directly with an instance.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddFriendsFacebookActivity_MembersInjector implements MembersInjector<AddFriendsFacebookActivity> {
  private final Provider<AddFriendsFacebookContract.Presenter> presenterProvider;

  public AddFriendsFacebookActivity_MembersInjector(
      Provider<AddFriendsFacebookContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddFriendsFacebookActivity> create(
      Provider<AddFriendsFacebookContract.Presenter> presenterProvider) {
    return new AddFriendsFacebookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddFriendsFacebookActivity instance) {
    // Whether get returns a new or a shared presenter depends on the scope of the provider it is
    // built with.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AddFriendsFacebookActivity instance, AddFriendsFacebookContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
