/*
 * Yields the session DAO by fetching a DatabaseRoom from its provider and passing it to
 * DatabaseModule.provideSessionDao. A null return from the module throws a NullPointerException
 * with the shown message. The DAO therefore belongs to whatever database that provider hands out.
 * create wraps a module and a provider; the static proxy accepts a database instance directly.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.db.DatabaseRoom;
import com.melvevex.zenfriend.app.model.data.db.dao.SessionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSessionDaoFactory implements Factory<SessionDao> {

  private final DatabaseModule module;

  private final Provider<DatabaseRoom> databaseRoomProvider;

  public DatabaseModule_ProvideSessionDaoFactory(
      DatabaseModule module, Provider<DatabaseRoom> databaseRoomProvider) {
    this.module = module;
    this.databaseRoomProvider = databaseRoomProvider;
  }

  @Override
  public SessionDao get() {
    return Preconditions.checkNotNull(
        module.provideSessionDao(databaseRoomProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideSessionDaoFactory create(
      DatabaseModule module, Provider<DatabaseRoom> databaseRoomProvider) {
    return new DatabaseModule_ProvideSessionDaoFactory(module, databaseRoomProvider);
  }

  public static SessionDao proxyProvideSessionDao(
      DatabaseModule instance, DatabaseRoom databaseRoom) {
    return Preconditions.checkNotNull(
        instance.provideSessionDao(databaseRoom),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
