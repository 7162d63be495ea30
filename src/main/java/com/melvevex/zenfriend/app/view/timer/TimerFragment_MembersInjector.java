/*
 * Injects a TimerContract.Presenter into a TimerFragment: create or the constructor keeps a
 * Provider, and injectMembers asks it for a presenter and hands it to injectPresenter, which
 * writes the fragment's presenter field directly.
 */
package com.melvevex.zenfriend.app.view.timer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerFragment_MembersInjector implements MembersInjector<TimerFragment> {
  private final Provider<TimerContract.Presenter> presenterProvider;

  public TimerFragment_MembersInjector(
      Provider<TimerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TimerFragment> create(
      Provider<TimerContract.Presenter> presenterProvider) {
    return new TimerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TimerFragment instance) {
    // The provider is asked once per call, so each injected fragment gets whatever that provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      TimerFragment instance, TimerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
