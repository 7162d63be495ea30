/*
 * Declares the view and presenter pair for the second wizard stage: the presenter drives the
 * progress, error and video-opening calls on the view.
 */
package com.melvevex.zenfriend.fragments.wizard.stages.two;

public interface StageTwoWizardContract {

    interface View {

        void showProgress();

        void hideProgress();

        void showErrorMessage(String message);

        void openVideoActivity(String url);
    }

    interface Presenter {

        void setView(StageTwoWizardContract.View view);

        void onWatchButtonPressed();

        void onStop();
    }
}
