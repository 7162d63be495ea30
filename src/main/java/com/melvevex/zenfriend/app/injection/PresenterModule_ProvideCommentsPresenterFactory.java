/*
 * Supplies a CommentsContract.Presenter by passing an Api and an ApiResponseMapper to
 * PresenterModule.provideCommentsPresenter. The constructor and create() only store the module and
 * the two providers. Dependencies are resolved only inside get(), on every call, and the module
 * method decides what presenter comes back.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.comments.CommentsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCommentsPresenterFactory implements Factory<CommentsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideCommentsPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public CommentsContract.Presenter get() {
    // Each call asks both providers again, then checks the module's return value. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommentsPresenter(apiProvider.get(), apiResponseMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideCommentsPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideCommentsPresenterFactory(
        module, apiProvider, apiResponseMapperProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideCommentsPresenter(Api, ApiResponseMapper)}.
   */
  public static CommentsContract.Presenter proxyProvideCommentsPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
    // Takes instances directly instead of providers; the same NullPointerException follows if the
    // module returns null.
    return Preconditions.checkNotNull(
        instance.provideCommentsPresenter(api, apiResponseMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
