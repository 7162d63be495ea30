/*
 * Dagger member injector that takes a presenter from the provider and assigns it to
 * CountryActivity.presenter, getting one presenter per injectMembers call.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryActivity_MembersInjector implements MembersInjector<CountryActivity> {
  private final Provider<CountryContract.Presenter> presenterProvider;

  public CountryActivity_MembersInjector(Provider<CountryContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountryActivity> create(
      Provider<CountryContract.Presenter> presenterProvider) {
    return new CountryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static helper that assigns a given presenter to an existing activity without using the
   * provider.
   */
  public static void injectPresenter(
      CountryActivity instance, CountryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
