/*
 * Sets the category screen's presenter field from a provider. injectMembers fetches one presenter
 * per call and passes it to injectPresenter, which can also be used on its own when a presenter is
 * already at hand.
 */
package com.melvevex.zenfriend.app.view.guided.category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryActivity_MembersInjector implements MembersInjector<CategoryActivity> {
    private final Provider<CategoryContract.Presenter> presenterProvider;

    public CategoryActivity_MembersInjector(
            Provider<CategoryContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CategoryActivity> create(
            Provider<CategoryContract.Presenter> presenterProvider) {
        return new CategoryActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CategoryActivity instance) {
        // Asks the provider on each call, so whether instances are shared depends on how the
        // provider is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            CategoryActivity instance, CategoryContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
