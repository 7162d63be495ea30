/*
 * Wraps the parameterless provideCategoryPresenter as a Dagger Factory that holds only the module.
 * get() and the static proxy both call the module and reject a null result.
 */
package com.melvevex.zenfriend.app.injection;

import com.melvevex.zenfriend.app.view.guided.category.CategoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterModule_ProvideCategoryPresenterFactory implements Factory<CategoryContract.Presenter> {
  private final PresenterModule module;

  public PresenterModule_ProvideCategoryPresenterFactory(PresenterModule module) {
    this.module = module;
  }

  @Override
  public CategoryContract.Presenter get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideCategoryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideCategoryPresenterFactory create(PresenterModule module) {
    return new PresenterModule_ProvideCategoryPresenterFactory(module);
  }

  /**
   * Lets a caller with a module instance build the presenter without creating a factory first.
   */
  public static CategoryContract.Presenter proxyProvideCategoryPresenter(PresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideCategoryPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
