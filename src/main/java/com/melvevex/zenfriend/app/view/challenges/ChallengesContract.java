/*
 * Sets out the challenges screen contract. The presenter loads achievements and can accept or
 * refuse a challenge. The view receives three lists (completed, active, available) and shows
 * dialogs, errors and registration or upgrade prompts.
 */
package com.melvevex.zenfriend.app.view.challenges;

import com.melvevex.zenfriend.app.model.pojo.challenges.Achievement;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface ChallengesContract {
    interface View {
        void showNoInternetError();

        void showChallengesScreen();

        void hideChallengesScreen();

        void setCompletedAchievementList(List<Achievement> achievementList);

        void setActiveAchievementList(List<Achievement> achievementList);

        /**
         * hasLicense tells the view whether the user has full access while showing available
         * achievements; ChallengesPresenter passes isFullAccess here.
         */
        void setAvailableAchievementList(List<Achievement> achievementList, boolean hasLicense);

        void showError(String message);

        void showNotAuthorizedDialog();

        void showRegistrationActivity();

        void showAvailableAchievementsDialog(Achievement achievement);

        void showActiveAchievementsDialog(Achievement achievement);

        void dismissDialog();

        void showRegister();

        void showUpgrade();
    }

    interface Presenter extends BasePresenter<ChallengesContract.View> {
        /**
         * Redeclared without a body, so every implementation must write the loading step that
         * BasePresenter leaves empty.
         */
        @Override
        void start();

        void refuseChallenge(Achievement achievement);

        void onActiveAchievementPressed(Achievement achievement);

        void onAvailableAchievementPressed(Achievement achievement);

        void navigateToRegistrationScreen();

        void acceptChallenge(Achievement achievement);
    }
}
