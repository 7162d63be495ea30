/*
 * Produces community-profile presenters from an Api, an ApiResponseMapper and a MySessionManager.
 * Unlike the friends factory, the mapper comes before the session manager, matching
 * provideProfilePresenter's signature. The get() method resolves the three providers in that order
 * and forwards them, rejecting a null presenter. The create and proxy statics keep the same order.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.profile.ProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideProfilePresenterFactory implements Factory<ProfileContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  /**
   * Second in order, unlike the friends and guided factories where the session manager comes
   * second.
   */
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  public PresenterModule_ProvideProfilePresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
  }

  @Override
  public ProfileContract.Presenter get() {
    // Every call re-queries all three providers, so this class keeps no presenter between calls. A
    // null from the module throws a NullPointerException with the shown message.
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(apiProvider.get(), apiResponseMapperProvider.get(), mySessionManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideProfilePresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    // Order here must stay api, mapper, session manager to line up with the constructor.
    return new PresenterModule_ProvideProfilePresenterFactory(module, apiProvider, apiResponseMapperProvider, mySessionManagerProvider);
  }

  /** Proxies {@link PresenterModule#provideProfilePresenter}. */
  public static ProfileContract.Presenter proxyProvideProfilePresenter(PresenterModule instance,
      Api api, ApiResponseMapper apiResponseMapper, MySessionManager mySessionManager) {
    // Same contract as get(), with dependencies supplied directly by the caller.
    return Preconditions.checkNotNull(
        instance.provideProfilePresenter(api, apiResponseMapper, mySessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
