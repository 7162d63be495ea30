/*
 * Supplies ConnectionUtil by taking a Context from its provider and passing it to
 * NetworkModule.provideConnectionUtil, which wraps it in a new ConnectionUtil. A null result
 * throws NullPointerException with the given message.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.melvevex.zenfriend.app.utils.ConnectionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideConnectionUtilFactory
    implements Factory<ConnectionUtil> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideConnectionUtilFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionUtil get() {
    // Each call builds a new ConnectionUtil, since provideConnectionUtil always calls the
    // constructor; this class stores only the module and the Context provider.
    return Preconditions.checkNotNull(
        module.provideConnectionUtil(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideConnectionUtilFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideConnectionUtilFactory(module, contextProvider);
  }

  public static ConnectionUtil proxyProvideConnectionUtil(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideConnectionUtil(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
