/*
 * Two static helpers for a presenter: the Object overload casts its argument to
 * UpgradeContract.View and calls presenter.onCreate with it; the View overload is empty.
 */
package com.melvevex.zenfriend.activities.settings.upgrade;

public final class UpgradeContract$Presenter$_CC {
    @Deprecated
    public static void $default$onCreate(final UpgradeContract.Presenter presenter, Object view) {
        presenter.onCreate((UpgradeContract.View) view);
    }

    @Deprecated
    public static void $default$onCreate(final UpgradeContract.Presenter presenter, UpgradeContract.View view) {
    }
}
