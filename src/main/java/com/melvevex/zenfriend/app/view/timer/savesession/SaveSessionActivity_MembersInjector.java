/*
 * Puts a presenter into SaveSessionActivity. injectMembers asks the Provider for an instance on
 * each call and assigns it through injectPresenter, which writes the package-visible presenter
 * field directly. create is a factory that wraps the same constructor.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveSessionActivity_MembersInjector implements MembersInjector<SaveSessionActivity> {
  private final Provider<SaveSessionContract.Presenter> presenterProvider;

  public SaveSessionActivity_MembersInjector(Provider<SaveSessionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveSessionActivity> create(Provider<SaveSessionContract.Presenter> presenterProvider) {
    return new SaveSessionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveSessionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectPresenter(SaveSessionActivity instance, SaveSessionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
