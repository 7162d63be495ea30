/*
 * Signs a user in for the login screen, by email and password or by a Facebook access token, and
 * reports to the attached view. setFacebookCallback creates the callback manager that
 * onActivityResult later feeds, so it must run first, and a successful Facebook result passes its
 * token on to the user interactor. Email sign-in is checked locally before any request is sent.
 * Every request subscribes on the io scheduler, reports on the main thread and joins one composite
 * subscription that stop clears.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginContract.Presenter {
    private MySessionManager mySessionManager;
    private LoginContract.View view;
    private CallbackManager callbackManager;
    private CompositeSubscription compositeSubscription;
    private UserInteractor userInteractor;
    private Context context;

    public LoginPresenter(UserInteractor userInteractor, MySessionManager mySessionManager) {
        this.userInteractor = userInteractor;
        this.mySessionManager = mySessionManager;
        // The application context is held only to look up the validation message strings.
        this.context = ComponentProvider.getInstance().getAppComponent().getContext();
        this.compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requires setFacebookCallback to have run first, because callbackManager is null until
        // then.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setFacebookCallback(LoginButton loginButton) {
        // Each call makes a new manager, and onActivityResult feeds whichever manager was created
        // last.
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.i("DEBUGZ", "RegistrationPresenter onSuccess");
                Log.i("DEBUGZ", "RegistrationActivity onSuccess");
                // Only the token string goes on; signing in with it happens in logInWithFacebook.
                logInWithFacebook(loginResult.getAccessToken().getToken());
            }

            // A cancelled Facebook login leaves the screen unchanged.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Facebook errors are logged only, and the user sees no message.
                Log.i("DEBUGZ", "RegistrationActivity onError" + error.getMessage());
            }
        });
        // These read permissions are requested when the SDK button starts its login flow.
        List<String> permissionNeeds = Arrays.asList("email", "user_location", "public_profile");
        loginButton.setReadPermissions(permissionNeeds);
    }

        private void logInWithFacebook(String token) {
        compositeSubscription.add(
                userInteractor.loginWithFacebook(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                success -> {
                                    Log.i("DEBUGZ", "RegistrationPresenter logInWithFacebook" + success.toString());
                                    // On success the view opens the home screen as a new task.
                                    view.finishCurrentActivity();
                                },
                                error -> view.showErrorMessage(error.getMessage())
                        ));
    }



    @Override
    public void signInUser(String email, String password) {
        // Invalid input shows one message and sends no request.
        if (areFieldsValid(email, password)) {
            compositeSubscription.add(
                    userInteractor.login(email, password)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    success -> view.finishCurrentActivity(),
                                    error -> view.showErrorMessage(error.getMessage())
                            ));
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows. With an empty
     * password and a malformed email, for example, the all-fields message appears, not the email
     * one.
     */
    private boolean areFieldsValid(String email, String password) {
        if (ValidationUtil.hasEmptyFields(email, password)) {
            view.showErrorMessage(context.getString(R.string.log_in_all_fields_should_be_filled));
            return false;
        } else if (!ValidationUtil.isEmailValid(email)) {
            view.showErrorMessage(context.getString(R.string.log_in_email_is_not_valid));
            return false;
        } else if (!ValidationUtil.isPassValid(password)) {
            view.showErrorMessage(context.getString(R.string.log_in_pass_not_valid));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void stop() {

        // clear cancels pending sign-ins but keeps the composite usable for later requests.
        compositeSubscription.clear();
    }

}
