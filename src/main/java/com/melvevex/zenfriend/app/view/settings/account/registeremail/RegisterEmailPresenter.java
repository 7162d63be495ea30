/*
 * Validates registration input and sends the registration request. registerUser hides the keyboard
 * and stops at the first failed check with a single error message. Otherwise it subscribes to
 * userInteractor.register on the IO scheduler and delivers the outcome on the main thread to
 * openHomeScreen or showErrorMessage. onCreate must run first, since view is null until then; stop
 * clears the subscriptions kept in compositeSubscription.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import android.content.Context;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.utils.ValidationUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RegisterEmailPresenter implements RegisterEmailContract.Presenter {

    private Context context;
    private RegisterEmailContract.View view;
    private UserInteractor userInteractor;
    private CompositeSubscription compositeSubscription;

    public RegisterEmailPresenter(Context context, UserInteractor userInteractor) {
        this.context = context;
        this.userInteractor = userInteractor;
        compositeSubscription = new CompositeSubscription();
    }


    @Override
    public void onCreate(RegisterEmailContract.View v) {
        this.view = v;
    }

    @Override
    public void startTermsActivity() {
        view.showTermsActivity();
    }

    @Override
    public void startPrivacyActivity() {
        view.showPrivacyActivity();
    }

    @Override
    public void registerUser(String firstName,
                             String lastName,
                             String email,
                             String password,
                             Boolean accepted) {
        view.hideKeyboard();
        if (!areFieldsValid(firstName, lastName, email, password, accepted)) {
            return;
        }

        // Each valid call adds another subscription, and earlier requests are cancelled only by
        // stop. On failure the exception's message is shown as it is.
        compositeSubscription.add(
                userInteractor.register(firstName, lastName, email, password, accepted)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> view.openHomeScreen(),
                                e -> view.showErrorMessage(e.getMessage())
                        ));
    }

    private boolean areFieldsValid(String firstName,
                                   String lastName,
                                   String email,
                                   String password,
                                   Boolean accept) {

        // Checks run in order: empty fields, email format, password, then acceptance. For example,
        // an empty email reports only the fill-all-fields message, never the email-format one.
        if (ValidationUtil.hasEmptyFields(firstName, lastName, email, password)) {
            view.showErrorMessage(context.getString(R.string.register_with_email_fill_all_fields));
            return false;
        }

        if (!ValidationUtil.isEmailValid(email)) {
            view.showErrorMessage(context.getString(R.string.register_with_email_email_not_valid));
            return false;
        }

        if (!ValidationUtil.isPassValid(password)) {
            view.showErrorMessage(context.getString(R.string.register_with_email_pass_should_be_6_chars));
            return false;
        }

        // Unboxing a null accept would throw; the activity passes isChecked(), which is never
        // null.
        if (!accept) {
            view.showErrorMessage(context.getString(R.string.register_with_email_please_accept_terms));
            return false;
        }
        return true;
    }

    @Override
    public void stop() {
        // clear unsubscribes and removes all held subscriptions but leaves the composite usable,
        // so a later registerUser call can still add new ones.
        compositeSubscription.clear();
    }

}
