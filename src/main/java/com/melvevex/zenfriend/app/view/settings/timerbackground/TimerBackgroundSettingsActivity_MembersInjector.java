/*
 * Fills the activity's presenter field from a Provider, asking the provider again on each
 * injectMembers call, so whether the presenter is new or shared depends on that provider. The
 * static injectPresenter does only the assignment with a presenter already in hand, and it needs
 * the field to be package-visible.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerBackgroundSettingsActivity_MembersInjector implements MembersInjector<TimerBackgroundSettingsActivity> {
  private final Provider<TimerBackgroundSettingsContract.Presenter> presenterProvider;

  public TimerBackgroundSettingsActivity_MembersInjector(Provider<TimerBackgroundSettingsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimerBackgroundSettingsActivity> create(Provider<TimerBackgroundSettingsContract.Presenter> presenterProvider) {
      return new TimerBackgroundSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimerBackgroundSettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TimerBackgroundSettingsActivity instance, TimerBackgroundSettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
