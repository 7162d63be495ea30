/*
 * Produces guided-session presenters from a module plus providers for Api, MySessionManager and
 * ApiResponseMapper. The get() method resolves those three providers and forwards their values to
 * provideGuidedPresenter. The create method and the public constructor both just store the inputs.
 * The proxy method offers the same call for callers holding concrete dependencies. A null return
 * from the module is always rejected with the same NullPointerException message.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.guided.GuidedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideGuidedPresenterFactory implements Factory<GuidedContract.Presenter> {
  /**
   * Target of every construction call, whether it comes through get() or through the proxy.
   */
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  private final Provider<MySessionManager> mySessionManagerProvider;

  private final Provider<ApiResponseMapper> apiResponseMapperProvider;

  public PresenterModule_ProvideGuidedPresenterFactory(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.mySessionManagerProvider = mySessionManagerProvider;
    this.apiResponseMapperProvider = apiResponseMapperProvider;
  }

  @Override
  public GuidedContract.Presenter get() {
    // The providers are queried on every call and not cached, so repeated calls may yield distinct
    // presenters. Argument order matches the module method's signature: api, session manager,
    // mapper.
    return Preconditions.checkNotNull(
        module.provideGuidedPresenter(apiProvider.get(), mySessionManagerProvider.get(), apiResponseMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideGuidedPresenterFactory create(PresenterModule module,
      Provider<Api> apiProvider, Provider<MySessionManager> mySessionManagerProvider,
      Provider<ApiResponseMapper> apiResponseMapperProvider) {
    return new PresenterModule_ProvideGuidedPresenterFactory(module, apiProvider, mySessionManagerProvider, apiResponseMapperProvider);
  }

  /** Proxies {@link PresenterModule#provideGuidedPresenter}. */
  public static GuidedContract.Presenter proxyProvideGuidedPresenter(PresenterModule instance,
      Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
    // Uses the instance argument rather than any stored module, so it needs no factory object at
    // all.
    return Preconditions.checkNotNull(
        instance.provideGuidedPresenter(api, mySessionManager, apiResponseMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
