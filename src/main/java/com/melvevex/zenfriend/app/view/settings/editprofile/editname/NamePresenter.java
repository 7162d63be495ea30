/*
 * Presenter that shows the stored user's name and saves edits to it. start reads the user from the
 * session manager and, if one exists, passes both names to the view. updateName rejects empty
 * input, builds an update request holding a user with only the two names plus the session token,
 * and subscribes to the interactor. A successful result is stored as the session's user and the
 * view is closed, while an error shows its message. onCreate must run before any other call, since
 * the view is used without a null check.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

import android.content.Context;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import rx.Subscription;

public class NamePresenter implements NameContract.Presenter {

    private NameContract.View view;
    private EditProfileInteractor editProfileInteractor;

    /**
     * The session manager and context are both taken from the app component when the presenter is
     * constructed.
     */
    private MySessionManager mySessionManager = ComponentProvider
            .getInstance()
            .getAppComponent()
            .getMySessionManager();
    private Context context = ComponentProvider
            .getInstance()
            .getAppComponent()
            .getContext();

    /**
     * Keeps only the latest update, because each updateName call replaces it.
     */
    private Subscription subscription;

    public NamePresenter(EditProfileInteractor editProfileInteractor) {
        this.editProfileInteractor = editProfileInteractor;
    }

    @Override
    public void onCreate(NameContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // Null until updateName has subscribed, so stop may be called first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private void saveUser(User user){
        // The user returned by the interactor, not the one built locally, is saved, so the session
        // holds the server's version.
        mySessionManager.saveUser(user);
        view.showPreviousActivity();
    }


    @Override
    public void start() {
        User user = mySessionManager.getUser();
        // With no stored user the fields keep whatever text they already had.
        if (user != null) {
            view.showUserName(user.getFirstName(), user.getLastName());
        }
    }

    @Override
    public void updateName(String firstName, String lastName) {
        // If either name is empty, the request is never built.
        if (ValidationUtil.hasEmptyFields(firstName, lastName)) {
            view.showErrorMessage(context.getString(R.string.edit_name_all_fields_should_be_filled));
            return;
        }

        // Only the first and last name are set on the user sent in the update.
        User user = new User();
        user.setFirstName(firstName);
        user.setLastName(lastName);

        UpdateRequest request = new UpdateRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setUser(user);

        // The chain sets no schedulers here, so the thread each callback runs on depends on the
        // interactor's observable.
        subscription = editProfileInteractor
                .updateUser(request)
                .subscribe(
                        this::saveUser,
                        throwable -> view.showErrorMessage(throwable.getMessage()));
    }
}
