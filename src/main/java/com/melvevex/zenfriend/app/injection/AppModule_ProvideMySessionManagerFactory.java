/*
 * Builds a MySessionManager by asking the context provider for a Context and passing it to
 * AppModule.provideMySessionManager. A null result throws a NullPointerException with the shown
 * message instead of being returned. The static create method wraps a module and a provider, while
 * the proxy method skips the provider and takes a Context directly.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.app.managers.MySessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMySessionManagerFactory implements Factory<MySessionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideMySessionManagerFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MySessionManager get() {
    return Preconditions.checkNotNull(
        module.provideMySessionManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMySessionManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideMySessionManagerFactory(
        module, contextProvider);
  }

  public static MySessionManager proxyProvideMySessionManager(AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideMySessionManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
