/*
 * Pairs the export screen's display callbacks with a presenter that starts the export through
 * sendData and reports back through them.
 */
package com.melvevex.zenfriend.activities.settings;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface ExportContract {

    interface View {

        void showSuccess(String data);

        void showError(String error);

        void showProgress();

        void hideProgress();
    }

    interface Presenter extends BasePresenter<View> {

        @Override
        void start();

        void sendData();

    }
}
