/*
 * Screen for picking a country from a number picker of localized names. On creation the injected
 * presenter is attached before ButterKnife binds the views. The presenter fills the picker in
 * onResume. Pressing back does not close the screen directly but hands the chosen name to the
 * presenter, and the activity finishes only when the presenter calls showPreviousActivity after a
 * successful update.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;

import javax.inject.Inject;

/**
 * Main Country choosing Activity
 */

public class CountryActivity extends AppCompatActivity implements CountryContract.View {

    @Inject
    CountryContract.Presenter presenter;

    @Bind(R.id.number_picker)
    NumberPicker countryNumberPicker;
    @Bind(R.id.title_text_view)
    TextView titleTextView;
    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;
    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_country);
        // It runs before binding, which is acceptable because the presenter's onCreate only stores
        // the view. The views are first used in onResume, when they are already bound.
        initPresenter();
        ButterKnife.bind(this);
        showToolbar(getString(R.string.country));
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.settings_edit_profile));
        toolbarHomeButton.setOnClickListener((View v) -> {
            onBackPressed();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the country list and selection each time the screen resumes.
        presenter.start();

    }

    @Override
    public void showNumberPicker(Integer minValue, Integer maxValue, String[] countriesList, Integer selected) {
        countryNumberPicker.setMinValue(minValue);
        countryNumberPicker.setMaxValue(maxValue);
        countryNumberPicker.setDisplayedValues(countriesList);
        countryNumberPicker.setWrapSelectorWheel(false);
        // setValue comes after the range is set, so the selected index must lie between minValue
        // and maxValue.
        countryNumberPicker.setValue(selected);
    }

    @Override
    protected void onStop() {
        // Cancels a pending update before the activity stops, so its result no longer reaches this
        // screen.
        presenter.stop();
        super.onStop();
    }


    /**
     * super is not called, so a failed update or an unknown name leaves the screen open and shows
     * only the error toast.
     */
    @Override
    public void onBackPressed() {
        updateCountry();
    }

    private void updateCountry() {
        // The picker value is an index into the displayed names; with a minimum of 0, a value of 3
        // picks the fourth name.
        String country = countryNumberPicker.getDisplayedValues()[countryNumberPicker.getValue()];
        presenter.updateCountry(country);
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void showPreviousActivity() {
        this.finish();
    }

    @Override
    public void showErrorMessage(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }
}
