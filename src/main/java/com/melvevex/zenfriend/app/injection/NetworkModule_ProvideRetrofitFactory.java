/*
 * Supplies the Retrofit binding: get() fetches a Context, then a Gson, from its providers and
 * passes them to NetworkModule.provideRetrofit. That method builds Retrofit with the Gson
 * converter, the RxJava call adapter and a fresh OkHttp client. A null result throws
 * NullPointerException.
 */
package com.melvevex.zenfriend.app.injection;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each call builds another Retrofit and another OkHttp client, because provideRetrofit
    // constructs both every time it runs.
    return Preconditions.checkNotNull(
        module.provideRetrofit(contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Does the same construction for callers that already hold a Context and a Gson.
   */
  public static Retrofit proxyProvideRetrofit(NetworkModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(context, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
