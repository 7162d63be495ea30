/*
 * Wraps provideAddFriendsPresenter as a Dagger Factory holding the module plus Providers for Api
 * and ApiResponseMapper. get() resolves both Providers on each call, then builds the presenter
 * through the module and rejects null. The static proxy offers the same call for code that already
 * holds an Api and a mapper.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.addfriends.AddFriendsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddFriendsPresenterFactory implements Factory<AddFriendsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  /**
   * Stores the Providers without calling them, so building the factory creates no Api or mapper;
   * that work waits until get().
   */
  public PresenterModule_ProvideAddFriendsPresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public AddFriendsContract.Presenter get() {
    // Api is resolved before the mapper, matching the module method's parameter order; a null
    // presenter makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAddFriendsPresenter(apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideAddFriendsPresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideAddFriendsPresenterFactory(module, apiProvider, apiResponseMapperProvider);
  }

  /**
   * Skips the Providers and passes the given instances straight to the module, keeping the same
   * null check.
   */
  public static AddFriendsContract.Presenter proxyProvideAddFriendsPresenter(PresenterModule instance,
      Api api, ApiResponseMapper apiResponseMapper) {
    return Preconditions.checkNotNull(instance.provideAddFriendsPresenter(api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
