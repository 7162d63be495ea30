/*
 * Adapts provideAddFriendsContactPresenter to Dagger's Factory interface so a component can
 * produce the contact add-friends presenter on demand. get() pulls an Api from its Provider at
 * call time, passes it to the module and rejects a null result; the static proxy method does the
 * same with an Api already in hand.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact.AddFriendsContactContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddFriendsContactPresenterFactory implements Factory<AddFriendsContactContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Api> apiProvider;

  public PresenterModule_ProvideAddFriendsContactPresenterFactory(PresenterModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AddFriendsContactContract.Presenter get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a faulty provide method fails at injection time rather than later inside the view.
    return Preconditions.checkNotNull(module.provideAddFriendsContactPresenter(apiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideAddFriendsContactPresenterFactory create(PresenterModule module, Provider<Api> apiProvider) {
    return new PresenterModule_ProvideAddFriendsContactPresenterFactory(module, apiProvider);
  }

  /**
   * Calls the module directly with a resolved Api, bypassing the Provider, under the same null
   * check.
   */
  public static AddFriendsContactContract.Presenter proxyProvideAddFriendsContactPresenter(PresenterModule instance, Api api) {
    return Preconditions.checkNotNull(instance.provideAddFriendsContactPresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
