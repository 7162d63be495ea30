/*
 * Dagger injector for ChallengesFragment. injectMembers takes a presenter from the Provider on
 * every call and writes it through the static injectPresenter, which can also set a presenter
 * supplied directly.
 */
package com.melvevex.zenfriend.app.view.challenges;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesFragment_MembersInjector implements MembersInjector<ChallengesFragment> {
  private final Provider<ChallengesContract.Presenter> presenterProvider;

  public ChallengesFragment_MembersInjector(Provider<ChallengesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChallengesFragment> create(Provider<ChallengesContract.Presenter> presenterProvider) {
    return new ChallengesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChallengesFragment instance) {
    // Whether get returns a fresh or shared presenter depends on how the Provider's binding is
    // scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChallengesFragment instance, ChallengesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
