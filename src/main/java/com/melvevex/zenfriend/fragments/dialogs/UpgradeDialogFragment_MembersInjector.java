/*
 * A Dagger members injector that fills UpgradeDialogFragment's injected presenter field.
 * injectMembers asks the provider for a presenter on each call and passes it to injectPresenter,
 * which assigns the field directly. That direct write needs the field to be non-private and in
 * this package.
 */
package com.melvevex.zenfriend.fragments.dialogs;

import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeDialogFragment_MembersInjector
        implements MembersInjector<UpgradeDialogFragment> {
    private final Provider<UpgradeContract.Presenter> presenterProvider;

    public UpgradeDialogFragment_MembersInjector(
            Provider<UpgradeContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpgradeDialogFragment> create(
            Provider<UpgradeContract.Presenter> presenterProvider) {
        return new UpgradeDialogFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpgradeDialogFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            UpgradeDialogFragment instance, UpgradeContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
