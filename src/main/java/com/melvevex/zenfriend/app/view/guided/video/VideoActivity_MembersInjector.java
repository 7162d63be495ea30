/*
 * Dagger member injector that sets VideoActivity's presenter field from a provider. injectMembers
 * calls presenterProvider.get() on every injection, so whether activities share one presenter
 * depends on how that provider is bound.
 */
package com.melvevex.zenfriend.app.view.guided.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<VideoContract.Presenter> presenterProvider;

  public VideoActivity_MembersInjector(Provider<VideoContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<VideoContract.Presenter> presenterProvider) {
    return new VideoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment, so the presenter field cannot be private.
   */
  public static void injectPresenter(VideoActivity instance, VideoContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
