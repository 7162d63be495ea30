/*
 * Supplies an ExportContract.Presenter by taking an Api, a MySessionManager and an
 * ApiResponseMapper from their providers and passing them to
 * PresenterModule.provideExportPresenter. The constructor and create() store the module and the
 * three providers without resolving them. Every get() resolves all three again and delegates, so
 * the factory keeps nothing between calls. The static proxy makes the same module call with
 * instances the caller already holds.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.activities.settings.ExportContract;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideExportPresenterFactory implements Factory<ExportContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;
  private final Provider<MySessionManager> mySessionManagerProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideExportPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public ExportContract.Presenter get() {
    // Dependencies are fetched in the module method's order: api, then session manager, then
    // mapper. A null presenter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideExportPresenter(
            apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideExportPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    // Same as the constructor; the providers are kept in the module method's parameter order.
    return new PresenterModule_ProvideExportPresenterFactory(
      module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideExportPresenter(Api, MySessionManager, ApiResponseMapper)}.
   */
  public static ExportContract.Presenter proxyProvideExportPresenter(
      PresenterModule instance, Api api, MySessionManager mySessionManager,
      ApiResponseMapper apiResponseMapper) {
    // Takes the three instances directly and skips the providers; a null result still throws.
    return Preconditions.checkNotNull(
        instance.provideExportPresenter(api, mySessionManager, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
