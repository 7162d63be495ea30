/*
 * Abstract activity base for screens that share a session. Subclasses supply the Session and the
 * finish action, and they register the facebook, twitter and note views through setters. While the
 * activity is in the foreground, a Facebook ProfileTracker watches for profile changes and sends
 * the new Facebook identity to the user web service, and the handlers store returned users in
 * SessionManager. executeFinish checks view selection against the session's shared flags to decide
 * whether share steps still run. A counter of pending shares drives an optional progress dialog.
 */
package com.melvevex.zenfriend.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.melvevex.avm.core.BaseException;
import com.melvevex.avm.webservice.handler.SimpleControllerHandler;
import com.melvevex.core.core.model.User;
import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.webservice.controller.UserController;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.avm.dialog.ProgressDialogFragment;

public abstract class BaseShareSessionActivity
        extends BaseActivity {

    /**
     * Full class name, used as the log tag and as the prefix of KEY_SUCCESS.
     */
    private static final String TAG = BaseShareSessionActivity.class.getName();

    public static final String KEY_SUCCESS = TAG + "_KEY_SUCCESS";

    private View facebookShareView;
    private View twitterShareView;
    private View noteShareView;
    private ProfileTracker profileTracker;

    private UserController userController = new UserController();

    /**
     * Number of pending share operations; onCounterChange shows the dialog at 1 and dismisses it
     * at 0.
     */
    private int counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addCloseable(userController);
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                // Only a non-null profile is sent. The Facebook id and name always overwrite the
                // stored user, while the first and last names are filled in only when the user has
                // none.
                if (newProfile != null) {
                    // send to Webservice
                    User user = SessionManager.getInstance().getUser();
                    user.setFacebookId(newProfile.getId());
                    user.setFacebookName(newProfile.getName());
                    if (user.getFirstname() == null) {
                        user.setFirstname(newProfile.getFirstName());
                    }
                    if (user.getLastname() == null) {
                        user.setLastname(newProfile.getLastName());
                    }
                    userController.executeTaskSocialConnect(user);
                }
            }
        };
        // Tracking starts here, restarts in onResume and stops in onPause, so profile changes are
        // seen only while the activity is active.
        profileTracker.startTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        profileTracker.startTracking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        profileTracker.stopTracking();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setFacebookShareView(View facebookShareView) {
        this.facebookShareView = facebookShareView;
        this.facebookShareView.setOnClickListener(v -> {
        });
    }

    public void setTwitterShareView(View twitterShareView) {
        this.twitterShareView = twitterShareView;
        this.twitterShareView.setOnClickListener(v -> {

            // A click clears the twitter selection if it is set; this listener never selects the
            // view.
            if (twitterShareView.isSelected()) {
                twitterShareView.setSelected(false);
            }
        });
    }

    public void setNoteShareView(View noteShareView) {
        this.noteShareView = noteShareView;
    }

    /**
     * True once the session is marked as shared on either network.
     */
    protected boolean isSharingSuccess() {
        return getSession().getIsSharedFacebook() || getSession().getIsSharedTwitter();
    }

    /**
     * A share is due only when the view is registered, selected, and not yet shared on that
     * network. An unregistered view counts as not wanting to share.
     */
    protected boolean isFacebookShouldShare() {
        return facebookShareView != null && facebookShareView.isSelected() && !getSession().getIsSharedFacebook();
    }

    protected boolean isTwitterShouldShare() {
        return twitterShareView != null && twitterShareView.isSelected() && !getSession().getIsSharedTwitter();
    }

    /**
     * Runs each due share and calls onFinishSocialShare only when neither share is due. The share
     * steps only raise the counter and leave the selection and flags unchanged, so whenever a
     * share was due, onFinishSocialShare is not called from here.
     */
    protected void executeFinish() {
        if (isFacebookShouldShare()) {
            performFacebookShare();
        }
        if (isTwitterShouldShare()) {
            performTwitterShare();
        }
        if (!isFacebookShouldShare() && !isTwitterShouldShare()) {
            onFinishSocialShare();
        }
    }

    protected void setListeners() {
        // Both handlers hide the progress bar, store the returned user in SessionManager, and call
        // setListeners again, which installs fresh handler instances.
        userController.setTaskUpdateHandler(new SimpleControllerHandler<User, Void>(this, getSupportFragmentManager()) {
            @Override
            public void onPostExecute(User user) {
                hideProgressBar();
                SessionManager.getInstance().setUser(user);
                BaseShareSessionActivity.this.setListeners();
            }
        });
        // Social connect errors go to the base handler and are also logged at both debug and error
        // level.
        userController.setTaskSocialConnectHandler(new SimpleControllerHandler<User, Void>() {
            @Override
            public void onError(BaseException e) {
                super.onError(e);
                Log.d(TAG, "userController.setTaskSocialConnectHandler onError: " + e.getLocalizedMessage());
                Log.e(TAG, "onError: ", e);
            }

            @Override
            public void onPostExecute(User user) {
                Log.d(TAG, "userController.setTaskSocialConnectHandler onPostExecute: user = " + user);
                hideProgressBar();
                SessionManager.getInstance().setUser(user);
                BaseShareSessionActivity.this.setListeners();
            }
        });
    }

    /**
     * Called by executeFinish when no share remains due.
     */
    protected abstract void onFinishSocialShare();

    /**
     * Read on every share check, so it must not return null.
     */
    protected abstract Session getSession();

    private void performFacebookShare() {
        incrementCounter();
    }

    private void performTwitterShare() {
        incrementCounter();
    }

    private void incrementCounter() {
        counter++;
        onCounterChange(counter);
    }

    private void decrementCounter() {
        counter--;
        onCounterChange(counter);
    }

    /**
     * Hours are checked first and wrap at 24, so minutes show only when the hour part is zero. If
     * the quotient by HOUR_MILLIS mod 24 is 1, the result is "1 hour" whatever the minutes are. If
     * the quotient is 24, hours become 0 and the minutes decide. When both parts are zero, the
     * result is "1 minute".
     */
    private String timeString(long milliseconds) {
        int minutes = (int) ((milliseconds / TimeFormatUtils.MINUTE_MILLIS) % 60L);
        int hours = (int) ((milliseconds / TimeFormatUtils.HOUR_MILLIS) % 24L);
        if (hours != 0) {
            return hours == 1 ? String.format("%s hour", hours) : String.format("%s hours", hours);
        }
        if (minutes != 0) {
            return minutes == 1 ? String.format("%s minute", minutes) : String.format("%s minutes", minutes);
        }
        return "1 minute";
    }

    private void onCounterChange(int counter) {
        // Nothing happens while getProgressDialogFragment returns null, as the default does.
        // Otherwise the dialog shows at a count of 1 if it is not already added and is dismissed
        // at 0; any other count leaves it unchanged.
        if (getProgressDialogFragment() != null)
            if (counter == 1 && !getProgressDialogFragment().isAdded()) {
                getProgressDialogFragment().show(getSupportFragmentManager());
            } else if (counter == 0 && getProgressDialogFragment().isAdded()) {
                getProgressDialogFragment().dismiss();
            }
    }

    /**
     * Subclasses override this to supply the dialog; returning null turns off progress display.
     */
    protected ProgressDialogFragment getProgressDialogFragment() {
        return null;
    }

    private class PublishPermissionsCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // A granted publish permission marks the facebook view selected, so the next
            // executeFinish treats the Facebook share as due if the session is not yet shared
            // there.
            facebookShareView.setSelected(true);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "PublishPermissionsCallback onCancel");
        }

        @Override
        public void onError(FacebookException error) {
            // Errors are shown to the user as a long toast.
            Toast.makeText(BaseShareSessionActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private class LoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onSuccess(LoginResult loginResult) {
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "LoginCallback onCancel");
        }

        @Override
        public void onError(FacebookException error) {
            Toast.makeText(BaseShareSessionActivity.this, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
