/*
 * Fills the activity's @Inject presenter field for Dagger. The constructor and create only keep
 * the provider. injectMembers fetches a presenter from it and stores it through injectPresenter.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailActivity_MembersInjector implements MembersInjector<EmailActivity> {
  private final Provider<EmailContract.Presenter> presenterProvider;

  public EmailActivity_MembersInjector(Provider<EmailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailActivity> create(
      Provider<EmailContract.Presenter> presenterProvider) {
    return new EmailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailActivity instance) {
    // The presenter is taken from the provider at injection time, not when this injector is built.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EmailActivity instance, EmailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
