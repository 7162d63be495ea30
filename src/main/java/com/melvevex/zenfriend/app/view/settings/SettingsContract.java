/*
 * Defines the settings screen's contract. The presenter reacts to user actions through its start
 * and action methods, and it tells the view what to display or which screen to open through the
 * view's show and hide methods. The view makes no decisions: for example, whether "upgrade" opens
 * the upgrade screen or registration is chosen by the presenter.
 */
package com.melvevex.zenfriend.app.view.settings;

import android.content.Intent;

import com.facebook.login.widget.LoginButton;
import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.avm.share.ShareAction;

public interface SettingsContract {

    interface View {

        void showRateUsDialog();

        void showGooglePlayForRating();

        void showUserVoice();

        void showLanguageSettings();

        void showUpgradeActivity();

        void showMeditationRemindersActivity();

        void showTimerBackgroundSettingsActivity();

        void showTourActivity();

        /**
         * These label methods take display text the presenter has already formatted, not setting
         * objects.
         */
        void showLanguageButton(String language);

        void showJumpToButton(String jumpText);

        void showBackGroundType(String backgroundType);

        void showRemindersCount(String remindersCount);

        void showRegisterLoginBottomButton();

        void showErrorMessage(String message);

        /**
         * The presenter passes RegisterBehavior.KEY_BEHAVIOR as paramKey and the name of a
         * RegisterBehavior constant as behavior.
         */
        void showRegistrationActivity(String paramKey, String behavior);

        void showEditProfileActivity();

        void showAboutUsActivity();

        void showCreditsActivity();

        void showTellAFriendDialog(ShareAction.EmailSettings emailSettings);

        void showSendEmailDialog(ShareAction.EmailSettings emailSettings);

        void showAfterSessionSettingsActivity();

        void showExportActivity();

        void showEmail(String email);

        void showAccountNotRegistered();

        void showAccountLoggedInBlock();

        void showAccountLoggedOutBlock();

        void hideViewsForLoggedInUser();

        void showViewsForLoggedInUser();

        void showAccessTypeSupporter();

        void showAccessTypeBasic();

        void showLogOutButton();

        void showUserAvatar(String imageUrl);

        void showUserName(String userName);

        void showActiveSince(String createdAt);

        /**
         * Sets the share switch position; the presenter also calls it to put the switch back after
         * a failed update.
         */
        void showShareSwitch(Boolean status);

        void showFacebookConnected();

        void showFacebookNotConnected();

        void showTwitterConnected();
    }

    interface Presenter extends BasePresenter<View> {

        @Override
        void start();

        /**
         * Must receive activity results so the Facebook login flow can reach the registered
         * callback.
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * Called when the user flips the share switch; isShare is the requested new state.
         */
        void setIncludeToGlobal(boolean isShare);

        void setFacebookCallback(LoginButton facebookButton);

        void upgradeOrRegisterLogin();

        void startGooglePlayForRating();

        void startUserVoice();

        void startUpgradeActivity();

        void startMeditationRemindersActivity();

        void startTimerBackgroundSettingsActivity();

        void startTourActivity();

        void startRateUsDialog();

        /**
         * Logs the user out and then opens registration.
         */
        void loginLogout();

        void startCreditsActivity();

        void startLanguageSettings();

        void startRegistrationActivity();

        void startAboutUsActivity();

        void startEditProfileActivity();

        void startAfterSessionSettingsActivity();

        void startExportActivity();

        void tellAFriend();

        void sendFeedBack();
    }
}
