/*
 * Fills the presenter field of a forgot-password activity from a provider. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter, which also accepts
 * a presenter built elsewhere.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordContract.Presenter> presenterProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<ForgotPasswordContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<ForgotPasswordContract.Presenter> presenterProvider) {  
      return new ForgotPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {  
    // The provider is asked again for each injected activity, and its binding decides whether the
    // presenter is new or shared.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPasswordActivity instance, ForgotPasswordContract.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
