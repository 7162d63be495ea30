/*
 * Loads and saves the user's email for the email screen. onCreate must run first to store the
 * view, because every other path calls back into it. start reads the session user and shows its
 * email. updateEmail validates the input, wraps it with the session token in an update request and
 * subscribes to the interactor; on success it stores the returned user in the session and closes
 * the screen. stop cancels the stored subscription.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import android.content.Context;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import rx.Subscription;

public class EmailPresenter implements EmailContract.Presenter {
    private EmailContract.View view;
    private EditProfileInteractor editProfileInteractor;
    private Context context;
    private Subscription subscription;
    private MySessionManager mySessionManager;

    public EmailPresenter(EditProfileInteractor editProfileInteractor) {
        this.context = ComponentProvider.getInstance()
                .getAppComponent()
                .getContext();
        this.editProfileInteractor = editProfileInteractor;
        this.mySessionManager = ComponentProvider.getInstance()
                .getAppComponent()
                .getMySessionManager();
    }

    @Override
    public void onCreate(EmailContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void start() {
        User user = mySessionManager.getUser();
        // A missing user, a null email and an empty email all take the same early return and leave
        // the field as it was.
        String userEmail = user != null ? user.getEmail() : "";
        if (userEmail == null || userEmail.isEmpty())
            return;
        view.showUserEmail(userEmail);
    }

    @Override
    public void updateEmail(String userEmail) {
        if (!ValidationUtil.isEmailValid(userEmail)) {
            view.showErrorMessage(context.getString(R.string.change_email_email_not_valid));
            return;
        }

        // A fresh User with only the email set goes into the request, not the session's user
        // object.
        User user = new User();
        user.setEmail(userEmail);

        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setAccessToken(mySessionManager.getToken());
        updateRequest.setUser(user);

        // Stored so that stop can unsubscribe. Each save overwrites it with the newest
        // subscription. On failure the throwable's message is shown as-is.
        subscription = editProfileInteractor.updateUser(updateRequest)
                .subscribe(this::saveUser, e -> view.showErrorMessage(e.getMessage()));
    }

    private void saveUser(User user) {
        // The returned user replaces the session copy before the screen closes, so the next start
        // reads the new email.
        mySessionManager.saveUser(user);
        view.showPreviousActivity();
    }
}
