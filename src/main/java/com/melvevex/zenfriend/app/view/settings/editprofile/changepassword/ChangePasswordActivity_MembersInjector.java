/*
 * Supplies the password activity's presenter field for Dagger. The constructor and create only
 * keep the provider. injectMembers fetches one presenter from it and stores it through
 * injectPresenter. Because injectPresenter is static, a presenter can also be set directly without
 * a provider.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordContract.Presenter> presenterProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordContract.Presenter> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // The provider is asked once per injection, at injection time rather than when this injector
    // was created.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChangePasswordActivity instance,
      ChangePasswordContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
