/*
 * Supplies EditProfileActivity with its presenter: injectMembers obtains one presenter from the
 * provider and stores it in the activity's field through injectPresenter. create builds the
 * injector from a provider. Whether injections share a presenter depends on how that provider is
 * bound.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<EditProfileContract.Presenter> presenterProvider;

  public EditProfileActivity_MembersInjector(Provider<EditProfileContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<EditProfileContract.Presenter> presenterProvider) {
    return new EditProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditProfileActivity instance,
      EditProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
