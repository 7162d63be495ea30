/*
 * Sets EditSessionActivity's presenter field, taking a value from the Provider on each
 * injectMembers call. The static injectPresenter writes the field directly, which works because
 * the field is package-visible and both classes share a package.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSessionActivity_MembersInjector implements MembersInjector<EditSessionActivity> {
  private final Provider<EditSessionContract.Presenter> presenterProvider;

  public EditSessionActivity_MembersInjector(Provider<EditSessionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditSessionActivity> create(Provider<EditSessionContract.Presenter> presenterProvider) {
      return new EditSessionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditSessionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditSessionActivity instance, EditSessionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
