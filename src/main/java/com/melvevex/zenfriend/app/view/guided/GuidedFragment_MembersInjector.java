/*
 * Sets GuidedFragment's presenter field from a Provider of GuidedContract.Presenter. create and
 * the constructor only store the provider. Each injectMembers call asks it for a presenter and
 * passes that to injectPresenter, which writes the package-private field directly. Whether the
 * presenter is fresh or shared depends on the provider.
 */
package com.melvevex.zenfriend.app.view.guided;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidedFragment_MembersInjector implements MembersInjector<GuidedFragment> {
  private final Provider<GuidedContract.Presenter> presenterProvider;

  public GuidedFragment_MembersInjector(Provider<GuidedContract.Presenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuidedFragment> create(Provider<GuidedContract.Presenter> presenterProvider) {  
      return new GuidedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuidedFragment instance) {  
    // The provider is asked again on every call; nothing is cached here.
    injectPresenter(instance, presenterProvider.get());
  }
 
  public static void injectPresenter(GuidedFragment instance, GuidedContract.Presenter presenter) {  
    instance.presenter = presenter;
  }
}
