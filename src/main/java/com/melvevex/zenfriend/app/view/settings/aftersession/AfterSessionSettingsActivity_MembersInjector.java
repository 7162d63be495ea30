/*
 * Supplies AfterSessionSettingsActivity with its presenter: injectMembers takes one presenter from
 * the provider and assigns it to the activity's field. The static create and injectPresenter entry
 * points let the component build this injector or set the field directly. Whether repeated
 * injections share one presenter depends on how the provider is bound.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AfterSessionSettingsActivity_MembersInjector
    implements MembersInjector<AfterSessionSettingsActivity> {
  private final Provider<AfterSessionSettingsContract.Presenter> presenterProvider;

  public AfterSessionSettingsActivity_MembersInjector(
      Provider<AfterSessionSettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AfterSessionSettingsActivity> create(
      Provider<AfterSessionSettingsContract.Presenter> presenterProvider) {
    return new AfterSessionSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AfterSessionSettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AfterSessionSettingsActivity instance,
      AfterSessionSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
