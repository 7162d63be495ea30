/*
 * Supplies the SessionLocalManager by reading a SessionDao from its provider and handing it to
 * InteractorModule.provideSessionLocalManager. A null result is rejected with a
 * NullPointerException carrying the shown message. create stores a module and a provider; the
 * static proxy accepts a DAO directly.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.statistic.SessionLocalManager;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorModule_ProvideSessionLocalManagerFactory
    implements Factory<SessionLocalManager> {

  private final InteractorModule module;

  private final Provider<SessionDao> sessionDaoProvider;

  public InteractorModule_ProvideSessionLocalManagerFactory(
      InteractorModule module, Provider<SessionDao> sessionDaoProvider) {
    this.module = module;
    this.sessionDaoProvider = sessionDaoProvider;
  }

  @Override
  public SessionLocalManager get() {
    return Preconditions.checkNotNull(
        module.provideSessionLocalManager(sessionDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorModule_ProvideSessionLocalManagerFactory create(
      InteractorModule module, Provider<SessionDao> sessionDaoProvider) {
    return new InteractorModule_ProvideSessionLocalManagerFactory(module, sessionDaoProvider);
  }

  public static SessionLocalManager proxyProvideSessionLocalManager(
      InteractorModule instance, SessionDao sessionDao) {
    return Preconditions.checkNotNull(
        instance.provideSessionLocalManager(sessionDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
