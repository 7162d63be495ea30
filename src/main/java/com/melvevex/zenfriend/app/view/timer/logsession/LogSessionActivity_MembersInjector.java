/*
 * Supplies LogSessionActivity with its presenter. The constructor and create only store the
 * Provider. Each injectMembers call asks the provider for a presenter and writes it into the
 * activity's package-visible field.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogSessionActivity_MembersInjector
        implements MembersInjector<LogSessionActivity> {
  private final Provider<LogSessionContract.Presenter> presenterProvider;

  public LogSessionActivity_MembersInjector(
          Provider<LogSessionContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogSessionActivity> create(
          Provider<LogSessionContract.Presenter> presenterProvider) {
    return new LogSessionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LogSessionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so a presenter can be assigned directly, without going through a provider.
   */
  public static void injectPresenter(
          LogSessionActivity instance, LogSessionContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
