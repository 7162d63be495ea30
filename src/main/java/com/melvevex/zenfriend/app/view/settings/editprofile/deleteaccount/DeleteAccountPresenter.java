/*
 * Presenter for account deletion: validates the password, then, after the user confirms, sends a
 * delete request built from that password and the current session token. The response is mapped
 * through the injected mapper, and the request runs on the io scheduler with results delivered on
 * the Android main thread. Success logs out both session managers and routes the view to
 * registration. Failure shows the throwable's message and dismisses the confirmation dialog.
 * onCreate must supply the view before validateInput or deleteAccount is called, since both use it
 * without a null check.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import android.content.Context;

import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.settings.changepassword.ChangePasswordRequest;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeleteAccountPresenter implements DeleteAccountContract.Presenter {

    private DeleteAccountContract.View view;

    /**
     * Taken from the app component when the presenter is constructed; it is used only to resolve
     * error strings.
     */
    private Context context = ComponentProvider
            .getInstance()
            .getAppComponent()
            .getContext();

    private Api api;
    private ApiResponseMapper apiResponseMapper;
    /**
     * Holds only the latest delete request, because each deleteAccount call replaces it.
     */
    private Subscription subscription;

    public DeleteAccountPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void onCreate(DeleteAccountContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // Null until deleteAccount has run, so stop is safe to call first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void validateInput(String pass) {
        // An invalid password shows the length message and never opens the dialog.
        if (!ValidationUtil.isPassValid(pass)) {
            view.showErrorMessage(context.getString(R.string.delete_account_pass_should_be_6_chars));
            return;
        }
        view.showDialog();
    }

    @Override
    public void deleteAccount(String password) {
        // A change-password request object carries the current password and token for the delete
        // call.
        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setCurrentPassword(password);
        // The token is read at request time from the app component's session manager.
        request.setAccessToken(ComponentProvider.getInstance().getAppComponent().getMySessionManager().getToken());

        // Network work is subscribed on io and observed on the main thread, so both callbacks can
        // touch the view directly.
        subscription = api
                .deleteAccount(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // Both session managers are logged out before navigating, so no
                            // session remains for the deleted account.
                            ComponentProvider.getInstance().getAppComponent().getMySessionManager().logOut();
                            SessionManager.getInstance().logout();
                            view.showRegistrationActivity();
                        },
                        throwable -> {
                            // The message is shown first, then the dialog is closed, leaving the
                            // user on this screen to retry.
                            view.showErrorMessage(throwable.getMessage());
                            view.dismissDialog();
                        });
    }

}
