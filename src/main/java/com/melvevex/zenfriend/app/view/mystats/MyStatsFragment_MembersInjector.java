/*
 * Dagger member injector that fills MyStatsFragment's presenter field. injectMembers asks
 * presenterProvider for a value on each call, so whether the fragment shares a presenter with
 * anything else depends on how that provider is bound.
 */
package com.melvevex.zenfriend.app.view.mystats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyStatsFragment_MembersInjector implements MembersInjector<MyStatsFragment> {
  private final Provider<MyStatsContract.Presenter> presenterProvider;

  public MyStatsFragment_MembersInjector(Provider<MyStatsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyStatsFragment> create(Provider<MyStatsContract.Presenter> presenterProvider) {
    return new MyStatsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyStatsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment, so the fragment's presenter field must not be private.
   */
  public static void injectPresenter(MyStatsFragment instance, MyStatsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
