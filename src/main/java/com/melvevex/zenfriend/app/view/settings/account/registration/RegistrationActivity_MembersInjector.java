/*
 * Sets the activity's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and passes it to injectPresenter, which writes the package-visible field
 * directly.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RegistrationContract.Presenter> presenterProvider;

  public RegistrationActivity_MembersInjector(Provider<RegistrationContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<RegistrationContract.Presenter> presenterProvider) {  
      return new RegistrationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {  
    // Whether get returns a new presenter or a shared one depends on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RegistrationActivity instance, RegistrationContract.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
