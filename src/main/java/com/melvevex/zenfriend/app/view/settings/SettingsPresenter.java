/*
 * Backs the settings screen. start fills the view from SettingsManager, ReminderManager and the
 * stored user, picks the logged-in or logged-out blocks, and starts a Facebook token tracker for a
 * stored user. Most action methods only forward to a view navigation call. setIncludeToGlobal,
 * however, sends a profile update through the interactor and keeps the switch in step with the
 * result. Facebook login results reach the button's callback only when the host forwards
 * onActivityResult here, and stop cancels the update request and the token tracker.
 */
package com.melvevex.zenfriend.app.view.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.Application;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.share.ShareAction;
import com.melvevex.zenfriend.avm.utils.DateUtils;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.reminder.ReminderManager;

import java.util.Arrays;

import rx.Subscription;

public class SettingsPresenter implements SettingsContract.Presenter {

    private SettingsContract.View view;
    /**
     * Receives Facebook login results through onActivityResult; it is replaced each time
     * setFacebookCallback runs.
     */
    private CallbackManager callbackManager;
    /**
     * Listens for Facebook token changes while tracking; kept so it can be stopped on a later
     * start and in stop.
     */
    private AccessTokenTracker fbTracker;
    /**
     * Holds only the most recent share update; stop unsubscribes it.
     */
    private Subscription subscription;
    private EditProfileInteractor interactor;
    private MySessionManager mySessionManager;

    public SettingsPresenter(EditProfileInteractor interactor) {
        this.callbackManager = CallbackManager.Factory.create();
        this.interactor = interactor;
        // The session manager comes from the app component rather than from the constructor.
        mySessionManager = ComponentProvider.getInstance().getAppComponent()
                .getMySessionManager();
    }

    @Override
    public void onCreate(SettingsContract.View view) {
        this.view = view;
    }

    @Deprecated
    private String fixImageUrl(String imageUrl) {
        if (imageUrl != null) {
            int start = imageUrl.indexOf("https");
            if (start < 0) {
                return imageUrl;
            }
            String substring = imageUrl
                    .substring(start, imageUrl.length());
            Log.i("DEBUGZ", "SettingsPresenter fixImageUrl  " + substring);
            return substring;

        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setFacebookCallback(LoginButton facebookButton) {
        // A fresh manager is created and registered on the button, so onActivityResult forwards
        // results to the same manager the button listens on.
        callbackManager = CallbackManager.Factory.create();
        facebookButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
        // Asks Facebook for email, location and public profile read access at login.
        facebookButton.setReadPermissions(Arrays.asList(
                "email", "user_location", "public_profile"));
    }

    @Override
    public void start() {
        SettingsManager settingsManager = SettingsManager.getInstance();
        // Each label shows the name of the current setting as stored in SettingsManager.
        view.showLanguageButton(settingsManager.getLanguage().getName());
        view.showJumpToButton(settingsManager.getAfterSessionBehavior().getName());
        view.showBackGroundType(settingsManager.getTimerBackgroundCover().getName());
        // Shows the count, a space, then the localized reminders label; three reminders give "3 "
        // followed by that label.
        view.showRemindersCount(
                ReminderManager.getInstance().getRemindersList().size() + " " + BaseContext
                        .getString(R.string.settings_reminders));
        // The logged-in layout depends on a stored user being present, while the logged-out layout
        // below depends on isLoggedIn, so the two checks are separate.
        User user = mySessionManager.getUser();
        if (user != null) {
            view.showViewsForLoggedInUser();
            view.showEmail(user.getEmail());
            view.showLogOutButton();
            view.showAccountLoggedInBlock();
            view.showUserName(user.getFirstName() + " " + user.getLastName());
            // Converts the creation date from the database format to an abbreviated month name and
            // a four-digit year.
            view.showActiveSince(DateUtils.getStringToCorrectFormat(
                    user.getCreatedAt(),
                    BaseContext.getString(R.string.db_date_format),
                    "LLL yyyy"));
            view.showUserAvatar(fixImageUrl(user.getImage()));
            if (user.isSupporter()) {
                view.showAccessTypeSupporter();
            } else {
                view.showAccessTypeBasic();
            }
            view.showShareSwitch(user.getIncludeToGlobal());
            // Only the connected state is set here; the tracker below reports a later disconnect.
            if (AccessToken.getCurrentAccessToken() != null) {
                view.showFacebookConnected();
            }
            // An AccessTokenTracker starts tracking when it is constructed, so the previous one is
            // stopped first to avoid duplicate listeners after repeated start calls.
            if (fbTracker != null) {
                fbTracker.stopTracking();
            }
            fbTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                                           AccessToken currentAccessToken) {
                    // Only a token turning null changes the view, showing Facebook as not
                    // connected.
                    if (currentAccessToken == null) {
                        view.showFacebookNotConnected();
                    }
                }

            };

        }
        if (!mySessionManager.isLoggedIn()) {
            view.hideViewsForLoggedInUser();
            view.showAccountNotRegistered();
            view.showRegisterLoginBottomButton();
            view.showAccountLoggedOutBlock();
        }


    }

    @Override
    public void upgradeOrRegisterLogin() {
        // Logged-in users go to the upgrade screen; others are sent to registration with the
        // settings behavior.
        if (mySessionManager.isLoggedIn()) {
            view.showUpgradeActivity();
        } else {
            view.showRegistrationActivity(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.SETTINGS.name());
        }
    }

    @Override
    public void startGooglePlayForRating() {
        view.showGooglePlayForRating();
    }

    @Override
    public void startUserVoice() {
        view.showUserVoice();
    }

    @Override
    public void startUpgradeActivity() {
        view.showUpgradeActivity();
    }

    @Override
    public void startMeditationRemindersActivity() {
        view.showMeditationRemindersActivity();
    }


    @Override
    public void setIncludeToGlobal(boolean isShare) {
        // Nothing is sent when the stored user already has the requested value.
        if (mySessionManager.getUser() != null
                && mySessionManager.getUser().getIncludeToGlobal() == isShare) {
            return;
        }
        // The update carries a new User with only the share flag set, and the switch is moved
        // before the server answers.
        User user = new User();
        if (isShare) {
            user.setIncludeToGlobal(true);
            view.showShareSwitch(true);
        } else {
            user.setIncludeToGlobal(false);
            view.showShareSwitch(false);
        }
        UpdateRequest updateRequest = new UpdateRequest()
                .setUser(user)
                .setAccessToken(mySessionManager.getToken());
        subscription = interactor.updateUser(updateRequest).subscribe(
                savedUser -> mySessionManager.saveUser(savedUser),
                e -> {
                    view.showErrorMessage(e.getMessage());
                    e.printStackTrace();
                    // On failure the switch goes back to the stored value, because the request did
                    // not change it.
                    User storedUser = mySessionManager.getUser();
                    if (storedUser != null) {
                        view.showShareSwitch(storedUser.getIncludeToGlobal());
                    }
                }
        );
    }

    @Override
    public void startTimerBackgroundSettingsActivity() {
        view.showTimerBackgroundSettingsActivity();
    }

    @Override
    public void startTourActivity() {
        view.showTourActivity();
    }

    @Override
    public void startRateUsDialog() {
        view.showRateUsDialog();
    }

    @Override
    public void loginLogout() {
        // Clears both the app session and the core web service session before showing
        // registration.
        mySessionManager.logOut();
        SessionManager.getInstance().logout();
        view.showRegistrationActivity(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.SETTINGS.name());
    }

    @Override
    public void startCreditsActivity() {
        view.showCreditsActivity();
    }

    @Override
    public void startLanguageSettings() {
        view.showLanguageSettings();
    }

    @Override
    public void startRegistrationActivity() {
        // Unlike upgradeOrRegisterLogin, this opens registration with the timer behavior.
        view.showRegistrationActivity(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.TIMER.name());
    }

    @Override
    public void startAboutUsActivity() {
        view.showAboutUsActivity();
    }

    @Override
    public void startEditProfileActivity() {
        // Editing the profile needs a connection; offline users get the no-internet message
        // instead.
        if (Application.getInstance().isOnline()) {
            view.showEditProfileActivity();
        } else {
            view.showErrorMessage(BaseContext.getString(R.string.my_stats_no_internet));
        }
    }

    @Override
    public void startAfterSessionSettingsActivity() {
        view.showAfterSessionSettingsActivity();
    }

    @Override
    public void startExportActivity() {
        view.showExportActivity();
    }

    @Override
    public void tellAFriend() {
        ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings();
        emailSettings.setTitle(BaseContext.getString(R.string.settings_lets_be_friends_on_zefriend));
        emailSettings.setMessage(BaseContext.getString(R.string.settings_lets_be_friends_message));
        view.showTellAFriendDialog(emailSettings);
    }

    @Override
    public void sendFeedBack() {
        ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings();
        emailSettings.setSender(BaseContext.getString(R.string.zen_email));
        // Stays empty if the package lookup fails, so the title then ends in "(Android)"; with
        // versionName 2.1 it ends in "(Android2.1)".
        String version = "";
        try {
            version = BaseContext.getContext().getPackageManager()
                    .getPackageInfo(BaseContext.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        emailSettings.setTitle(BaseContext.getString(R.string.app_name) + "(Android" + version + ")");


        view.showSendEmailDialog(emailSettings);
    }

    @Override
    public void stop() {
        // The field stays null until the first share update, hence the check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (fbTracker != null) {
            fbTracker.stopTracking();
        }
    }

}
