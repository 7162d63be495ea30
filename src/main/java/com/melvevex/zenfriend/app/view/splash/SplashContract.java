/*
 * Splash screen contract: the presenter's start picks a destination and calls one of the view's
 * open methods, reporting load failures through showError.
 */
package com.melvevex.zenfriend.app.view.splash;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface SplashContract {

    interface Presenter extends BasePresenter<View> {

        @Override
        void start();
    }

    interface View {

        void openHomeActivity();

        void openRegisterActivity();

        void openTourActivity(boolean isFirst);

        void showError(String error);
    }

}
