/*
 * Dagger member injector that assigns the presenter field of a NameActivity. injectMembers takes
 * one presenter from the provider on each call and stores it through the static helper.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameActivity_MembersInjector implements MembersInjector<NameActivity> {
  private final Provider<NameContract.Presenter> presenterProvider;

  public NameActivity_MembersInjector(Provider<NameContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NameActivity> create(
      Provider<NameContract.Presenter> presenterProvider) {
    return new NameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NameActivity instance) {
    // The provider is asked for a presenter on each injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      NameActivity instance, NameContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
