/*
 * Dagger members injector for SessionsActivity. injectMembers takes one presenter from the
 * provider on each call and assigns it to the activity's package-visible field through
 * injectPresenter.
 */
package com.melvevex.zenfriend.app.view.mystats.sessions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionsActivity_MembersInjector implements MembersInjector<SessionsActivity>
{
  private final Provider<SessionsContract.Presenter> presenterProvider;
  
  public SessionsActivity_MembersInjector(Provider<SessionsContract.Presenter> presenterProvider)
  {
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<SessionsActivity> create(Provider<SessionsContract.Presenter> presenterProvider)
  {
    return new SessionsActivity_MembersInjector(presenterProvider);
  }
  
  @Override
  public void injectMembers(SessionsActivity instance)
  {
    // get() is called for every injection, so whether activities share a presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }
  
  public static void injectPresenter(SessionsActivity instance, SessionsContract.Presenter presenter)
  {
    instance.presenter = presenter;
  }
}
