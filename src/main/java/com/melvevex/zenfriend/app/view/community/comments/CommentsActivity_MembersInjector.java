/*
 * Sets the presenter field of a CommentsActivity from a provider. injectMembers asks the provider
 * for a presenter on each call and writes it through the static injectPresenter. That method
 * assigns the field directly, so the field cannot be private.
 */
package com.melvevex.zenfriend.app.view.community.comments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsActivity_MembersInjector
    implements MembersInjector<CommentsActivity> {
  private final Provider<CommentsContract.Presenter> presenterProvider;

  public CommentsActivity_MembersInjector(
      Provider<CommentsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentsActivity> create(
      Provider<CommentsContract.Presenter> presenterProvider) {
    return new CommentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CommentsActivity instance,
      CommentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
