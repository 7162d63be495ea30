/*
 * Builds name-editing presenters from one EditProfileInteractor provider and a module. The get()
 * method fetches the interactor and passes it to provideNamePresenter. A null result is turned
 * into a NullPointerException. Static create and proxy methods offer the usual construction and
 * direct-call paths.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideNamePresenterFactory implements Factory<NameContract.Presenter> {
  private final PresenterModule module;

  /**
   * The only dependency. It is resolved on each get() call rather than captured once.
   */
  private final Provider<EditProfileInteractor> editProfileInteractorProvider;

  public PresenterModule_ProvideNamePresenterFactory(PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    this.module = module;
    this.editProfileInteractorProvider = editProfileInteractorProvider;
  }

  @Override
  public NameContract.Presenter get() {
    // No memoisation: every invocation performs a fresh lookup and a fresh module call.
    return Preconditions.checkNotNull(
        module.provideNamePresenter(editProfileInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideNamePresenterFactory create(PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    return new PresenterModule_ProvideNamePresenterFactory(module, editProfileInteractorProvider);
  }

  /** Proxies {@link PresenterModule#provideNamePresenter}. */
  public static NameContract.Presenter proxyProvideNamePresenter(PresenterModule instance,
      EditProfileInteractor editProfileInteractor) {
    // Takes the interactor from the caller, so the provider is not involved.
    return Preconditions.checkNotNull(
        instance.provideNamePresenter(editProfileInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
