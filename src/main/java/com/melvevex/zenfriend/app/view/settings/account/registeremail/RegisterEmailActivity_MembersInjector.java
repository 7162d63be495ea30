/*
 * Sets RegisterEmailActivity's presenter field from a Provider. injectMembers takes a value from
 * the provider on each call, the static injectPresenter assigns a given presenter directly, and
 * create builds the injector.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterEmailActivity_MembersInjector implements MembersInjector<RegisterEmailActivity> {
  private final Provider<RegisterEmailContract.Presenter> presenterProvider;

  public RegisterEmailActivity_MembersInjector(Provider<RegisterEmailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterEmailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<RegisterEmailActivity> create(Provider<RegisterEmailContract.Presenter> presenterProvider) {
    return new RegisterEmailActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(RegisterEmailActivity instance, RegisterEmailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
