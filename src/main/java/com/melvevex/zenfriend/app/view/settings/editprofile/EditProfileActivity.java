/*
 * Lets the user edit their profile: avatar picture, country, city, email, name, password and
 * account deletion. It inflates the layout, injects the presenter and gives it this view, binds
 * the views, then routes each tap to a presenter method. The presenter answers through the show
 * methods, which display data, start the sub-screens or report progress and errors. Images picked
 * through ChooseImageManager arrive via onActivityResult, are scaled to the avatar view and are
 * passed to the presenter. Leaving the screen first sends the typed city to the presenter, and the
 * closeRequested flag decides whether an error message also closes the screen.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.core.view.FontTextView;
import com.melvevex.core.webservice.controller.UserController;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.settings.editprofile.changecountry.CountryActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount.DeleteAccountActivity;
import com.melvevex.zenfriend.app.view.settings.editprofile.editname.NameActivity;
import com.melvevex.zenfriend.avm.utils.AndroidUtils;
import com.melvevex.zenfriend.managers.ChooseImageManager;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class EditProfileActivity extends AppCompatActivity implements EditProfileContract.View {

    @Bind(R.id.avatar_image_view)
    ImageView avatarImageView;

    @Bind(R.id.default_avatar_image_view)
    ImageView defaultAvatarImageView;

    @Bind(R.id.upload_button)
    FontButton uploadButton;

    @Bind(R.id.country_relative_layout)
    RelativeLayout countryRelativeLayout;

    @Bind(R.id.country_text_view)
    FontTextView countryTextView;

    @Bind(R.id.city_relative_layout)
    RelativeLayout cityRelativeLayout;

    @Bind(R.id.city_edit_text)
    FontEditText cityEditText;

    @Bind(R.id.change_password_relative_layout)
    RelativeLayout changePasswordRelativeLayout;

    @Bind(R.id.change_email_relative_layout)
    RelativeLayout changeEmailRelativeLayout;

    @Bind(R.id.edit_name_relative_layout)
    RelativeLayout editNameRelativeLayout;

    @Bind(R.id.delete_my_account_relative_layout)
    RelativeLayout deleteMyAccountRelativeLayout;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    /**
     * Created in onCreate before setListeners, because setListeners registers the bitmap listener
     * on it and the upload button opens its dialog.
     */
    private ChooseImageManager chooseImageManager;

    private int chooserType;

    /**
     * Set by back and by the toolbar home item just before the city is sent. It is never reset, so
     * once it is set, every later error message also finishes the activity.
     */
    private boolean closeRequested;

    private UserController userController = new UserController();

    @Inject
    EditProfileContract.Presenter presenter;

    private void showToolbar(String title) {
        titleTextView.setText(title);
        // The back label names the settings screen. The toolbar button goes through onBackPressed,
        // so the city is sent before leaving.
        homeButtonTextView.setText(getString(R.string.settings));
        toolbarHomeButton.setOnClickListener(v -> onBackPressed());
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter receives this view before ButterKnife.bind fills the fields, so they are
        // still null at that moment. bind must come before showToolbar and setListeners, which use
        // those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        initPresenter();
        chooseImageManager = new ChooseImageManager(this, ChooseImageManager.Type.IMAGE);
        ButterKnife.bind(this);
        showToolbar(getString(R.string.edit_profile));
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so start is called again each time one of the sub-screens started
        // below is closed.
        presenter.start();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen by itself. The current city text
        // goes to the presenter, which can close the screen through showPreviousActivity; if the
        // update fails, showErrorMessage closes it.
        closeRequested = true;
        presenter.updateCity(cityEditText.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets ChooseImageManager handle the results of its own requests. It reports
        // the outcome through the bitmap listener registered in setListeners.
        chooseImageManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item takes the same path as back: it flags the close request, then sends the
        // city.
        if (id == android.R.id.home) {
            closeRequested = true;
            presenter.updateCity(cityEditText.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setListeners() {
        uploadButton.setOnClickListener(view -> chooseImageManager.getDialog().show());
        // When the city field gains focus, the soft keyboard opens on it. getSystemService may
        // return null, and in that case no keyboard is shown.
        cityEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.showSoftInput(cityEditText, 0);
            }

        });
        // The city row goes to the presenter first, which decides whether to call showKeyboard.
        // showKeyboard focuses the field and so triggers the focus listener above.
        cityRelativeLayout.setOnClickListener(view -> presenter.startCityInput());
        countryRelativeLayout.setOnClickListener(view -> presenter.startCountryActivity());
        changeEmailRelativeLayout.setOnClickListener(view -> presenter.startEmailActivity());
        editNameRelativeLayout.setOnClickListener(view -> presenter.startNameActivity());
        changePasswordRelativeLayout.setOnClickListener(view -> presenter.startChangePasswordActivity());
        deleteMyAccountRelativeLayout.setOnClickListener(view -> presenter.startDeleteAccountActivity());
        chooseImageManager.setOnImageBitmapListener(new ChooseImageManager.OnImageBitmapListener() {

            @Override
            public void onBitmap(Bitmap bitmap) {
                // The picked bitmap is downsampled to the avatar view's current width and height
                // before it reaches the presenter.
                bitmap = AndroidUtils.decodeSampledBitmapFromResource(bitmap, avatarImageView.getWidth(),
                        avatarImageView.getHeight());
                presenter.setPhoto(bitmap);
            }

            @Override
            public void onError(Exception exception) {
                // A failed pick only shows the exception message; the presenter is not told.
                Toast.makeText(EditProfileActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showUserAvatar(Bitmap bitmap) {
        avatarImageView.setImageBitmap(bitmap);
        defaultAvatarImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showKeyboard() {
        // Making the field visible and requesting focus fires the focus listener, which opens the
        // keyboard.
        cityEditText.setVisibility(View.VISIBLE);
        cityEditText.requestFocus();
    }

    @Override
    public void showEmailActivity() {
        final Intent intent = new Intent(this, EmailActivity.class);
        startActivity(intent);
    }

    @Override
    public void showNameActivity() {
        final Intent intent = new Intent(this, NameActivity.class);
        startActivity(intent);
    }

    @Override
    public void showChangePasswordActivity() {
        final Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void showDeleteAccountActivity() {
        final Intent intent = new Intent(this, DeleteAccountActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCountryActivity() {
        final Intent intent = new Intent(this, CountryActivity.class);
        startActivity(intent);
    }

    /**
     * Rotates the whole bitmap by 90 degrees with filtering, so width and height swap: a 400x300
     * input gives a 300x400 result.
     */
    private Bitmap rotateBitmap(Bitmap bitmap) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void showUserImage(String imageUrl) {
        // Picasso shows the empty-avatar drawable until the URL loads, then scales the picture to
        // the view's size and crops it centered.
        Picasso.get()
                .load(imageUrl)
                .placeholder(R.drawable.img_empty_avatar)
                .fit().
                centerCrop().
                into(avatarImageView);
    }

    @Override
    public void showUserCity(String city) {
        // The city field is made visible here as well as in showKeyboard, so loading a city also
        // reveals the field.
        cityEditText.setVisibility(View.VISIBLE);
        cityEditText.setText(city);
    }

    @Override
    public void showUserCountry(String country) {
        countryTextView.setText(country);
    }

    @Override
    public void showPreviousActivity() {
        // Besides showErrorMessage after a failed close, this is the only place that calls finish.
        finish();
    }

    @Override
    public void showErrorMessage(String message) {
        // The toast appears in every case. The screen closes only when a close was requested
        // through back or home.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        if (closeRequested) {
            finish();
        }
    }

    @Override
    public void showProgress() {
        // Hiding uses GONE and showing uses VISIBLE. Calls are not counted, so one hide undoes any
        // number of shows.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        presenter.stop();
        super.onStop();
    }
}
