/*
 * Supplies an EmailContract.Presenter by passing an EditProfileInteractor to
 * PresenterModule.provideEmailPresenter. The module and the provider are fixed when the factory is
 * built. Each get() resolves the interactor again and delegates, holding no presenter between
 * calls.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEmailPresenterFactory implements Factory<EmailContract.Presenter> {
  private final PresenterModule module;

  private final Provider<EditProfileInteractor> editProfileInteractorProvider;

  public PresenterModule_ProvideEmailPresenterFactory(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    this.module = module;
    this.editProfileInteractorProvider = editProfileInteractorProvider;
  }

  @Override
  public EmailContract.Presenter get() {
    // The provider is queried on every call, and the module's result is checked. Null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideEmailPresenter(editProfileInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideEmailPresenterFactory create(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    return new PresenterModule_ProvideEmailPresenterFactory(
        module, editProfileInteractorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideEmailPresenter(EditProfileInteractor)}.
   */
  public static EmailContract.Presenter proxyProvideEmailPresenter(
      PresenterModule instance, EditProfileInteractor editProfileInteractor) {
    // Uses a caller-supplied interactor instead of the provider; the non-null rule is unchanged.
    return Preconditions.checkNotNull(
        instance.provideEmailPresenter(editProfileInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
