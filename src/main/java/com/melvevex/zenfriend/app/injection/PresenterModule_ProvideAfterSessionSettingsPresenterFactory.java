/*
 * Wraps the parameterless provideAfterSessionSettingsPresenter as a Dagger Factory, so it keeps
 * only the module and needs no Providers. Each get() asks the module again and throws if the
 * result is null.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.view.settings.aftersession.AfterSessionSettingsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideAfterSessionSettingsPresenterFactory implements Factory<AfterSessionSettingsContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideAfterSessionSettingsPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  /**
   * With nothing to resolve, get() only calls the module, so each call yields whatever new
   * presenter the module builds.
   */
  @Override
  public AfterSessionSettingsContract.Presenter get() {
    return Preconditions.checkNotNull(module.provideAfterSessionSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideAfterSessionSettingsPresenterFactory create(
      PresenterModule module) {
    return new PresenterModule_ProvideAfterSessionSettingsPresenterFactory(module);
  }

  /**
   * Same call as get() for a caller that holds a module instance, with the same null check.
   */
  public static AfterSessionSettingsContract.Presenter proxyProvideAfterSessionSettingsPresenter(
      PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideAfterSessionSettingsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
