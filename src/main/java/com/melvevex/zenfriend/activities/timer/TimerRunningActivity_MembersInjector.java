/*
 * Dagger members injector for TimerRunningActivity. It keeps a Provider<MySessionManager>, and
 * injectMembers writes provider.get() into the activity's package-visible mySessionManager field.
 * create is a static factory, and injectMySessionManager performs the bare field assignment, so a
 * fresh value is fetched on each injection.
 */
package com.melvevex.zenfriend.activities.timer;

import com.melvevex.zenfriend.app.managers.MySessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimerRunningActivity_MembersInjector implements MembersInjector<TimerRunningActivity> {
  private final Provider<MySessionManager> mySessionManagerProvider;

  public TimerRunningActivity_MembersInjector(Provider<MySessionManager> mySessionManagerProvider) {
    this.mySessionManagerProvider = mySessionManagerProvider;
  }

  public static MembersInjector<TimerRunningActivity> create(
      Provider<MySessionManager> mySessionManagerProvider) {
    return new TimerRunningActivity_MembersInjector(mySessionManagerProvider);
  }

  @Override
  public void injectMembers(TimerRunningActivity instance) {
    injectMySessionManager(instance, mySessionManagerProvider.get());
  }

  public static void injectMySessionManager(
      TimerRunningActivity instance, MySessionManager mySessionManager) {
    instance.mySessionManager = mySessionManager;
  }
}
