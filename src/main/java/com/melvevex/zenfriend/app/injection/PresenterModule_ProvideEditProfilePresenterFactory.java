/*
 * Supplies an EditProfileContract.Presenter by giving an EditProfileInteractor, taken from its
 * provider, to PresenterModule.provideEditProfilePresenter. The module and the provider are set
 * once. Each get() pulls the interactor again and delegates to the module, so the factory keeps no
 * presenter between calls.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.view.settings.editprofile.EditProfileContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfilePresenterFactory implements Factory<EditProfileContract.Presenter> {
  private final PresenterModule module;

  private final Provider<EditProfileInteractor> editProfileInteractorProvider;

  public PresenterModule_ProvideEditProfilePresenterFactory(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    this.module = module;
    this.editProfileInteractorProvider = editProfileInteractorProvider;
  }

  @Override
  public EditProfileContract.Presenter get() {
    // A fresh provider lookup happens on each call. A null presenter from the module becomes a
    // NullPointerException with this message instead of an injected null.
    return Preconditions.checkNotNull(
        module.provideEditProfilePresenter(editProfileInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideEditProfilePresenterFactory create(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    return new PresenterModule_ProvideEditProfilePresenterFactory(
        module, editProfileInteractorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideEditProfilePresenter(EditProfileInteractor)}.
   */
  public static EditProfileContract.Presenter proxyProvideEditProfilePresenter(
      PresenterModule instance, EditProfileInteractor editProfileInteractor) {
    // Bypasses the provider by accepting the interactor directly; the null check is the same.
    return Preconditions.checkNotNull(
        instance.provideEditProfilePresenter(editProfileInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
