/*
 * Fills the fragment's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and hands it to injectPresenter, which assigns the protected field
 * directly and so needs this class to share the fragment's package.
 */
package com.melvevex.zenfriend.fragments.wizard.stages.two;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StageTwoWizardFragment_MembersInjector implements MembersInjector<StageTwoWizardFragment> {
  private final Provider<StageTwoWizardContract.Presenter> presenterProvider;

  public StageTwoWizardFragment_MembersInjector(Provider<StageTwoWizardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StageTwoWizardFragment> create(Provider<StageTwoWizardContract.Presenter> presenterProvider) {
    return new StageTwoWizardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StageTwoWizardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StageTwoWizardFragment instance, StageTwoWizardContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
