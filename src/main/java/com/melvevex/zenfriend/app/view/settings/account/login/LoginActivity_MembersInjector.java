/*
 * Fills the presenter field of a login activity from a provider. injectMembers gets a presenter
 * from the provider on each call and assigns it through injectPresenter, which also accepts a
 * ready-made presenter.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginContract.Presenter> presenterProvider) {  
      return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // Each injection makes a fresh provider call, and the provider decides whether instances are
    // shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance, LoginContract.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
