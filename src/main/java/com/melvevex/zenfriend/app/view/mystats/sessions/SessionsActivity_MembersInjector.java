package com.melvevex.zenfriend.app.view.mystats.sessions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that writes the presenter field directly, so SessionsActivity.presenter must
 * stay non-private.
 */
public final class SessionsActivity_MembersInjector implements MembersInjector<SessionsActivity>
{
  private final Provider<SessionsContract.Presenter> presenterProvider;
  
  public SessionsActivity_MembersInjector(Provider<SessionsContract.Presenter> paramProvider)
  {
    presenterProvider = paramProvider;
  }
  
  public static MembersInjector<SessionsActivity> create(Provider<SessionsContract.Presenter> paramProvider)
  {
    return new SessionsActivity_MembersInjector(paramProvider);
  }
  
  @Override
  public void injectMembers(SessionsActivity paramSessionsActivity)
  {
    // Calls provider.get() on each injection. Whether that returns a new presenter depends on the
    // provider's scope.
    injectPresenter(paramSessionsActivity, presenterProvider.get());
  }
  
  public static void injectPresenter(SessionsActivity paramSessionsActivity, SessionsContract.Presenter paramPresenter)
  {
    paramSessionsActivity.presenter = paramPresenter;
  }
}
