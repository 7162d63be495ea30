/*
 * Dagger member injector that assigns the presenter field of a DeleteAccountActivity. Each
 * injectMembers call asks the provider for a presenter and stores it in the activity's
 * package-visible field.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteAccountActivity_MembersInjector
    implements MembersInjector<DeleteAccountActivity> {
  private final Provider<DeleteAccountContract.Presenter> presenterProvider;

  public DeleteAccountActivity_MembersInjector(
      Provider<DeleteAccountContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeleteAccountActivity> create(
      Provider<DeleteAccountContract.Presenter> presenterProvider) {
    return new DeleteAccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeleteAccountActivity instance) {
    // The provider is queried on every injection, so whether instances are shared depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static helper that sets the field directly, without going through the provider.
   */
  public static void injectPresenter(
      DeleteAccountActivity instance, DeleteAccountContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
