/*
 * Supplies ApiResponseMapper: get() fetches a ConnectionUtil and then a Gson from the stored
 * providers, hands both to NetworkModule.provideApiResponseMapper and returns the result, refusing
 * null with NullPointerException. The constructor and create are equivalent ways to wire it, and
 * the static proxy method skips the providers altogether.
 */
package com.melvevex.zenfriend.app.injection;

import com.google.gson.Gson;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiResponseMapperFactory
    implements Factory<ApiResponseMapper> {
  private final NetworkModule module;

  private final Provider<ConnectionUtil> connectionUtilProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideApiResponseMapperFactory(
      NetworkModule module,
      Provider<ConnectionUtil> connectionUtilProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.connectionUtilProvider = connectionUtilProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiResponseMapper get() {
    // The module method is unscoped and this class keeps nothing between calls, so each get()
    // yields whatever new mapper the module builds.
    return Preconditions.checkNotNull(
        module.provideApiResponseMapper(connectionUtilProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideApiResponseMapperFactory create(
      NetworkModule module,
      Provider<ConnectionUtil> connectionUtilProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideApiResponseMapperFactory(
        module, connectionUtilProvider, gsonProvider);
  }

  /**
   * Takes plain instances instead of providers; the null check matches get().
   */
  public static ApiResponseMapper proxyProvideApiResponseMapper(
      NetworkModule instance, ConnectionUtil connectionUtil, Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideApiResponseMapper(connectionUtil, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
