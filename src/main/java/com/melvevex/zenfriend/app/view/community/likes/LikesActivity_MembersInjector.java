/*
 * Sets LikesActivity.presenter from a Provider. injectMembers takes one presenter per call and
 * writes it through injectPresenter, which needs the field to be package-visible.
 */
package com.melvevex.zenfriend.app.view.community.likes;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LikesActivity_MembersInjector implements MembersInjector<LikesActivity> {
  private final Provider<LikesContract.Presenter> presenterProvider;

  public LikesActivity_MembersInjector(Provider<LikesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikesActivity> create(
      Provider<LikesContract.Presenter> presenterProvider) {
    return new LikesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LikesActivity instance) {
    // A new get() runs on each injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LikesActivity instance, LikesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
