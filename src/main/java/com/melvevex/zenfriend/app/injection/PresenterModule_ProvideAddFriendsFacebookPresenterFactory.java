/*
 * Wraps provideAddFriendsFacebookPresenter as a Dagger Factory. It stores the module and one
 * Provider for each of the method's two parameters, Api and ApiResponseMapper. On get() it
 * resolves both Providers, passes the values to the module and refuses a null presenter. create
 * builds a new factory from those parts, and the static proxy skips the Providers when the caller
 * already holds both values.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddFriendsFacebookPresenterFactory implements Factory<AddFriendsFacebookContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideAddFriendsFacebookPresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  /**
   * Both Providers are read again on every get(), so each presenter receives whatever instances
   * those bindings yield at that moment.
   */
  @Override
  public AddFriendsFacebookContract.Presenter get() {
    // A null return from the module raises NullPointerException carrying this message instead of
    // handing null to the view.
    return Preconditions.checkNotNull(module.provideAddFriendsFacebookPresenter(apiProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideAddFriendsFacebookPresenterFactory create(
      PresenterModule module, Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideAddFriendsFacebookPresenterFactory(module, apiProvider, apiResponseMapperProvider);
  }

  /**
   * Calls the module with arguments that are already resolved, so no Provider is touched; the null
   * check still applies.
   */
  public static AddFriendsFacebookContract.Presenter proxyProvideAddFriendsFacebookPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper) {
    return Preconditions.checkNotNull(instance.provideAddFriendsFacebookPresenter(api, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
