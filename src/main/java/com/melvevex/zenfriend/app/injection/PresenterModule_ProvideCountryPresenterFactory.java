/*
 * Supplies a CountryContract.Presenter by passing an EditProfileInteractor, taken from its
 * provider, to PresenterModule.provideCountryPresenter. The module and the provider are fixed at
 * construction. Every get() fetches the interactor again and delegates, keeping no presenter
 * between calls.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCountryPresenterFactory implements Factory<CountryContract.Presenter> {
  private final PresenterModule module;

  private final Provider<EditProfileInteractor> editProfileInteractorProvider;

  public PresenterModule_ProvideCountryPresenterFactory(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    this.module = module;
    this.editProfileInteractorProvider = editProfileInteractorProvider;
  }

  @Override
  public CountryContract.Presenter get() {
    // The interactor is taken from its provider before the module call, and a null presenter from
    // the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCountryPresenter(editProfileInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideCountryPresenterFactory create(
      PresenterModule module,
      Provider<EditProfileInteractor> editProfileInteractorProvider) {
    return new PresenterModule_ProvideCountryPresenterFactory(
        module, editProfileInteractorProvider);
  }

  /**
   * Proxies {@link PresenterModule#provideCountryPresenter(EditProfileInteractor)}.
   */
  public static CountryContract.Presenter proxyProvideCountryPresenter(
      PresenterModule instance, EditProfileInteractor editProfileInteractor) {
    // Lets a caller pass an interactor it already holds; the result must still be non-null.
    return Preconditions.checkNotNull(
        instance.provideCountryPresenter(editProfileInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
