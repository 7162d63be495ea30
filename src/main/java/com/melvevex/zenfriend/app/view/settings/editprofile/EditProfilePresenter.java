/*
 * Drives the edit-profile screen, which shows the signed-in user's country, city and image and
 * sends changes to the server. start() reads the user cached in the session and passes the
 * country, city and image to the view, skipping any that are null. The start* methods only ask the
 * view to open another screen. updateCity and setPhoto build a request carrying the session token,
 * send it through the interactor, and on success store the returned user in the session. onCreate
 * must run before any method that touches the view, and stop() cancels the request that was
 * started last.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import android.graphics.Bitmap;
import android.util.Log;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.pojo.PhotoRequest;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;
import com.melvevex.zenfriend.avm.utils.AndroidUtils;

import java.util.Locale;

import rx.Subscription;

/**
 * Edit Profile Presenter
 */
public class EditProfilePresenter implements EditProfileContract.Presenter {

    /**
     * Holds only the latest request: each updateCity or setPhoto call overwrites it, so stop()
     * cancels only that one.
     */
    private Subscription subscription;
    private EditProfileContract.View view;
    private EditProfileInteractor editProfileInteractor;
    private MySessionManager mySessionManager;
    private SettingsManager settingsManager;

    /**
     * The settings and session managers come from singletons rather than the constructor, and view
     * stays null until onCreate is called.
     */
    public EditProfilePresenter(EditProfileInteractor editProfileInteractor) {
        this.editProfileInteractor = editProfileInteractor;
        settingsManager = SettingsManager.getInstance();
        mySessionManager = ComponentProvider.getInstance().getAppComponent().getMySessionManager();

    }

    @Override
    public void startCountryActivity() {
        view.showCountryActivity();
    }

    @Override
    public void onCreate(EditProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        User user = mySessionManager.getUser();
        // With no session user nothing is pushed, and the view keeps whatever it already shows.
        if (user == null) return;
        if (user.getCountry() != null) {
            String countryCode = user.getCountry();
            // The stored value is a region code, so a Locale with an empty language lets
            // getDisplayCountry name it in the app's language; for example "DE" with an English
            // app locale shows "Germany".
            Locale loc = new Locale("", countryCode);
            view.showUserCountry(loc.getDisplayCountry(settingsManager.getLanguage().getLocale()));
        }
        if (user.getCity() != null) {
            view.showUserCity(user.getCity());
        }
        if (user.getImage() != null) {
            view.showUserImage(user.getImage());
        }
    }

    @Override
    public void stop() {
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void startEmailActivity() {
        view.showEmailActivity();
    }

    @Override
    public void startNameActivity() {
        view.showNameActivity();
    }

    @Override
    public void startChangePasswordActivity() {
        view.showChangePasswordActivity();
    }

    @Override
    public void startDeleteAccountActivity() {
        view.showDeleteAccountActivity();
    }

    @Override
    public void startCityInput() {
        view.showKeyboard();
    }

    /**
     * This is the success path for updateCity: it caches the user returned by the server and then
     * closes the screen.
     */
    private void saveUser(User updatedUser) {
        mySessionManager.saveUser(updatedUser);
        this.view.showPreviousActivity();
    }

    @Override
    public void updateCity(String newCity) {
        // The request's User carries only the city, so the request holds no value for its other
        // fields.
        User user = new User();
        user.setCity(newCity);
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.setAccessToken(mySessionManager.getToken());
        updateRequest.setUser(user);

        subscription = editProfileInteractor.updateUser(updateRequest)
                .subscribe(this::saveUser, throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                });
    }

    @Override
    public void setPhoto(Bitmap bitmap) {
        // The new picture appears at once, before the upload, so it is already on screen even if
        // the upload later fails.
        view.showUserAvatar(bitmap);

        PhotoRequest photoRequest = new PhotoRequest();
        photoRequest.setAccessToken(mySessionManager.getToken());
        // The bitmap is sent as base64 text.
        photoRequest.setImage(AndroidUtils.encodeTobase64(bitmap));
        // The progress indicator appears when the request is subscribed and hides when the
        // subscription is unsubscribed, including through stop().
        subscription = editProfileInteractor.uploadPhoto(photoRequest)
                .doOnSubscribe(() -> view.showProgress())
                .doOnUnsubscribe(() -> view.hideProgress())
                .subscribe(user -> {
                    mySessionManager.saveUser(user);
                    view.showUserAvatar(bitmap);
                }, throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                    Log.i("DEBUGZ","EditProfilePresenter updateUser"+throwable.getMessage());

                });
    }


}
