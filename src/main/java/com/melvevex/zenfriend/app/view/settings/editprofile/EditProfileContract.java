/*
 * Defines the two sides of the edit-profile screen. The presenter receives user actions: start,
 * the row taps, a new photo and the city to save. The view displays user data, opens each
 * sub-screen and shows progress. The view also inherits, through UpdateUserBaseContract.View, the
 * methods the activity overrides beyond this list, such as showErrorMessage and
 * showPreviousActivity.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import android.graphics.Bitmap;

import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.base.UpdateUserBaseContract;

public interface EditProfileContract {

    interface View extends UpdateUserBaseContract.View {

        void showUserImage(String url);

        void showUserAvatar(Bitmap avatar);

        void showKeyboard();

        void showEmailActivity();

        void showUserCity(String city);

        void showUserCountry(String country);

        void showNameActivity();

        void showChangePasswordActivity();

        void showDeleteAccountActivity();

        void showCountryActivity();

        void showProgress();

        void hideProgress();
    }

    interface Presenter extends BasePresenter<View> {

        void start();

        void startCityInput();

        void startEmailActivity();

        void startNameActivity();

        void startChangePasswordActivity();

        void startDeleteAccountActivity();

        void startCountryActivity();

        void setPhoto(Bitmap photo);

        void updateCity(String city);
    }
}
