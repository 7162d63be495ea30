/*
 * Supplies a DeleteAccountContract.Presenter by passing an Api and an ApiResponseMapper to
 * PresenterModule.provideDeleteAccountPresenter. Construction, either direct or through create(),
 * stores the module and both providers without resolving them. Resolution happens only in get(),
 * which repeats it on every call, so the factory adds no caching of its own.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDeleteAccountPresenterFactory implements Factory<DeleteAccountContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideDeleteAccountPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public DeleteAccountContract.Presenter get() {
    // Api first, mapper second, as the module method declares them. If the module returns null,
    // checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDeleteAccountPresenter(apiProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideDeleteAccountPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    // Equivalent to the constructor; the arguments are passed through in the same order.
    return new PresenterModule_ProvideDeleteAccountPresenterFactory(
        module, apiProvider, apiResponseMapperProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideDeleteAccountPresenter(Api, ApiResponseMapper)}.
   */
  public static DeleteAccountContract.Presenter proxyProvideDeleteAccountPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
    // The same module call made with caller-supplied instances rather than providers, under the
    // same non-null rule.
    return Preconditions.checkNotNull(
        instance.provideDeleteAccountPresenter(api, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
