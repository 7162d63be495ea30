/*
 * Supplies a ChangePasswordContract.Presenter by passing an Api and an ApiResponseMapper, taken
 * from their providers, to PresenterModule.provideChangePasswordPresenter. The module and both
 * providers are set once at construction. Each get() resolves them again and delegates to the
 * module, so whether presenters are shared depends on those providers and on the module method.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideChangePasswordPresenterFactory implements Factory<ChangePasswordContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideChangePasswordPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public ChangePasswordContract.Presenter get() {
    // The Api is fetched before the mapper, matching the module method's parameters. A null result
    // from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideChangePasswordPresenter(apiProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideChangePasswordPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideChangePasswordPresenterFactory(
        module, apiProvider, apiResponseMapperProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideChangePasswordPresenter(Api, ApiResponseMapper)}.
   */
  public static ChangePasswordContract.Presenter proxyProvideChangePasswordPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
    // For callers that already hold an Api and a mapper: the same module call and the same null
    // check, with no providers involved.
    return Preconditions.checkNotNull(
        instance.provideChangePasswordPresenter(api, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
