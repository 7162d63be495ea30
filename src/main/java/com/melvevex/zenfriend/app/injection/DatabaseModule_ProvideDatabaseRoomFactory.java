/*
 * Produces the Room database by passing the Context from its provider to
 * DatabaseModule.provideDatabaseRoom. A null result is rejected with a NullPointerException
 * carrying the shown message. create builds a factory from a module and a provider; the static
 * proxy takes a Context directly instead.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.app.model.data.db.DatabaseRoom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseRoomFactory implements Factory<DatabaseRoom> {

  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDatabaseRoomFactory(
      DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseRoom get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseRoom(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDatabaseRoomFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideDatabaseRoomFactory(module, contextProvider);
  }

  public static DatabaseRoom proxyProvideDatabaseRoom(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDatabaseRoom(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
