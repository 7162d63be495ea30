/*
 * Supplies a ProfileFollowersContract.Presenter by passing an Api, an ApiResponseMapper and a
 * MySessionManager, taken from their providers, to PresenterModule.provideFollowersPresenter. The
 * module and the three providers are stored at construction. Each get() resolves them again and
 * delegates to the module, so the factory holds no presenter. The constructor, create() and the
 * proxy all take the mapper before the session manager, following the module method's signature.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.ProfileFollowersContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFollowersPresenterFactory implements Factory<ProfileFollowersContract.Presenter> {
  private final PresenterModule module;

  /**
   * The order here is api, mapper, session manager, which differs from the challenges and export
   * factories. The three types are distinct, so passing them in the wrong position would fail to
   * compile.
   */
  private final Provider<Api> apiProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;
  private final Provider<MySessionManager> mySessionManagerProvider;

  public PresenterModule_ProvideFollowersPresenterFactory(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
  }

  @Override
  public ProfileFollowersContract.Presenter get() {
    // All three providers are queried on every call, and a null presenter from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFollowersPresenter(
            apiProvider.get(), apiResponseMapperProvider.get(), mySessionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFollowersPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    return new PresenterModule_ProvideFollowersPresenterFactory(
        module, apiProvider, apiResponseMapperProvider, mySessionManagerProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideFollowersPresenter(Api, ApiResponseMapper, MySessionManager)}.
   */
  public static ProfileFollowersContract.Presenter proxyProvideFollowersPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper,
      MySessionManager mySessionManager) {
    // Uses the caller's instances directly, in the same mapper-before-session order, under the
    // same non-null rule.
    return Preconditions.checkNotNull(
        instance.provideFollowersPresenter(api, apiResponseMapper, mySessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
