/*
 * Validates and sends a password change for the password screen. onCreate must store the view
 * first, because validation failures and results are all reported through it. updatePassword runs
 * areFieldsValid, builds a request from the old and new passwords plus the session token, sends it
 * through the Api, maps the response and delivers the outcome on the main thread. stop cancels the
 * stored request. Unlike the email flow, nothing is written to the session on success.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

import android.content.Context;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.settings.changepassword.ChangePasswordRequest;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    private ChangePasswordContract.View view;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private Context context;
    private Subscription subscription;
    private MySessionManager mySessionManager;

    public ChangePasswordPresenter(Api api, ApiResponseMapper apiResponseMapper) {
        this.context = ComponentProvider.getInstance()
                .getAppComponent()
                .getContext();
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = ComponentProvider.getInstance()
                .getAppComponent()
                .getMySessionManager();

    }

    @Override
    public void onCreate(ChangePasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        if (subscription != null)
            subscription.unsubscribe();
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, String confirmPassword) {
        // On any rejected field, areFieldsValid has already shown its message, so this only
        // returns.
        if (!areFieldsValid(oldPassword, newPassword, confirmPassword)) {
            return;
        }

        ChangePasswordRequest request = new ChangePasswordRequest();
        request.setCurrentPassword(oldPassword);
        request.setNewPassword(newPassword);
        // The confirmation is not sent; it matters only to the local match check.
        request.setAccessToken(mySessionManager.getToken());

        // The call runs on the io scheduler and results come back on the Android main thread, so
        // the view callbacks can touch widgets. An exception thrown by the mapper also reaches the
        // error handler.
        subscription = api.sendChangePasswordRequest(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updateResponse -> view.showPreviousActivity(), e -> view.showErrorMessage(e.getMessage()));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so exactly one message shows. For
     * example, with all three fields filled, a valid old password and an invalid new one, the
     * new-password message appears even if the confirmation also differs.
     */
    private boolean areFieldsValid(String oldPassword, String newPassword, String confirmPassword) {
        // Tested before any format rule, so a blank form reports missing fields rather than an
        // invalid password.
        if (ValidationUtil.hasEmptyFields(oldPassword, newPassword, confirmPassword)) {
            view.showErrorMessage(context.getString(R.string.change_pass_fill_all_fields));
            return false;
        }

        // The old password is held to the same isPassValid rule as the new one.
        if (!ValidationUtil.isPassValid(oldPassword)) {
            view.showErrorMessage(context.getString(R.string.change_pass_old_pass_not_valid));
            return false;
        }

        if (!ValidationUtil.isPassValid(newPassword)) {
            view.showErrorMessage(context.getString(R.string.change_pass_new_pass_should_be_6_chars));
            return false;
        }

        // The confirmation is compared only with the new password, and only after the new password
        // has passed its format check.
        if (!ValidationUtil.doPassesMatch(newPassword, confirmPassword)) {
            view.showErrorMessage(context.getString(R.string.change_pass_new_pass_confirm_match));
            return false;
        }

        return true;
    }
}
