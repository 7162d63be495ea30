/*
 * Sets the presenter field of an UpgradeActivity: injectMembers asks the provider for an instance
 * on each call and passes it to injectPresenter.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<UpgradeContract.Presenter> presenterProvider;

  public UpgradeActivity_MembersInjector(Provider<UpgradeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<UpgradeContract.Presenter> presenterProvider) {
    return new UpgradeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpgradeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can assign it without going through the
   * provider.
   */
  public static void injectPresenter(UpgradeActivity instance, UpgradeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
