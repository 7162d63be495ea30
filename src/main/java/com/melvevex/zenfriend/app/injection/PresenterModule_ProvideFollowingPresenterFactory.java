/*
 * Supplies a ProfileFollowingContract.Presenter by passing an Api, an ApiResponseMapper and a
 * MySessionManager, taken from their providers, to PresenterModule.provideFollowingPresenter. The
 * factory stores the module and the providers once. It resolves them anew on every get() and then
 * delegates, so it keeps no presenter between calls. Every entry point follows the module method's
 * parameter order, with the mapper ahead of the session manager.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.ProfileFollowingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFollowingPresenterFactory implements Factory<ProfileFollowingContract.Presenter> {
  private final PresenterModule module;

  /**
   * The order is api, mapper, session manager, the same as the followers factory and unlike the
   * challenges factory. Because the types differ, a misplaced argument fails to compile.
   */
  private final Provider<Api> apiProvider;
  private final Provider<ApiResponseMapper> apiResponseMapperProvider;
  private final Provider<MySessionManager> mySessionManagerProvider;

  public PresenterModule_ProvideFollowingPresenterFactory(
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
  public ProfileFollowingContract.Presenter get() {
    // Each provider is asked again on every call. If the module returns null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFollowingPresenter(
            apiProvider.get(), apiResponseMapperProvider.get(), mySessionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFollowingPresenterFactory create(
      PresenterModule module,
      Provider<Api> apiProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider,
      Provider<MySessionManager> mySessionManagerProvider) {
    return new PresenterModule_ProvideFollowingPresenterFactory(
        module, apiProvider, apiResponseMapperProvider, mySessionManagerProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideFollowingPresenter(Api, ApiResponseMapper, MySessionManager)}.
   */
  public static ProfileFollowingContract.Presenter proxyProvideFollowingPresenter(
      PresenterModule instance, Api api, ApiResponseMapper apiResponseMapper,
      MySessionManager mySessionManager) {
    // Takes ready instances in the module's order instead of providers; a null result still throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideFollowingPresenter(api, apiResponseMapper, mySessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
