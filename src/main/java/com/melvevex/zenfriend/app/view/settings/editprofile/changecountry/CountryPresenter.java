/*
 * Lets the user pick a country by localized name and saves its two-letter code. start() builds a
 * map from display names to ISO codes, sorted by name ignoring case, and hands the names to the
 * view with the user's current country preselected. updateCountry looks the chosen name up in that
 * map, so it relies on start() having run. It then sends the code with the session token and, on
 * success, caches the returned user and closes the screen.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import com.melvevex.core.core.settings.SettingsManager;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.interactors.edit_profile.EditProfileInteractor;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;

import java.util.Comparator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import rx.Subscription;

/**
 * Country choosing presenter
 */
public class CountryPresenter implements CountryContract.Presenter {

    /**
     * Maps each display name in the app's language to its ISO code, ordered by name ignoring case.
     */
    private TreeMap<String, String> countriesMap;
    /**
     * Holds the same names in the same order, so index i here matches the i-th map key and the
     * picker value.
     */
    private String[] countriesList;
    private CountryContract.View view;
    private EditProfileInteractor editProfileInteractor;
    private MySessionManager mySessionManager;

    private Subscription subscription;


    public CountryPresenter(EditProfileInteractor editProfileInteractor) {
        this.editProfileInteractor = editProfileInteractor;
        mySessionManager = ComponentProvider.getInstance().getAppComponent().getMySessionManager();
    }


    @Override
    public void onCreate(CountryContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void start() {
        countriesMap = getCountriesMap();
        // Built from a second, identically made map, so its order matches countriesMap.
        countriesList = getCountriesList();
        // For n countries the picker range is 0 to n-1.
        view.showNumberPicker(0, countriesList.length - 1, countriesList, getSelectedCountryIndex());
    }

    @Override
    public void updateCountry(String newCountry) {
        // A name missing from the map sends nothing, so the screen stays open.
        if (countriesMap.containsKey(newCountry)) {
            User user = new User();
            // Sends the ISO code, not the display name.
            user.setCountry(countriesMap.get(newCountry));
            UpdateRequest updateRequest = new UpdateRequest();
            updateRequest.setAccessToken(mySessionManager.getToken());
            updateRequest.setUser(user);

            subscription = editProfileInteractor.updateUser(updateRequest)
                    .subscribe(this::saveUser, throwable -> view.showErrorMessage(throwable.getMessage()));
        }
    }

    /**
     * Searches the names in order and compares each name's code with the stored code, ignoring
     * case, so a stored "de" matches "DE". It returns 0, the first name, when there is no user, no
     * stored country or no match.
     */
    private Integer getSelectedCountryIndex() {
        if (mySessionManager.getUser() == null) return 0;
        String currentCountry = mySessionManager.getUser().getCountry();
        if (currentCountry != null) {
            Set<String> keys = countriesMap.keySet();
            for (int i = 0; i < keys.size(); i++) {
                if (countriesMap.get(countriesList[i]).equalsIgnoreCase(currentCountry)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private String[] getCountriesList() {
        TreeMap<String, String> countriesMap = getCountriesMap();
        return countriesMap.keySet().toArray(new String[countriesMap.keySet().size()]);
    }

    private TreeMap<String, String> getCountriesMap() {
        TreeMap<String, String> result = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Lowercasing both sides makes names that differ only in case sort together and
                // count as one key.
                return lhs.toLowerCase().compareTo(rhs.toLowerCase());
            }
        });
        String[] countries = Locale.getISOCountries();
        for (String country : countries) {
            Locale locale = new Locale("", country);
            // The value is the two-letter code as returned by getISOCountries. If two codes share a
            // display name, the later code replaces the earlier one.
            result.put(locale.getDisplayCountry(SettingsManager.getInstance().getLanguage().getLocale()), country);
        }
        return result;
    }


    /**
     * Closes the screen after the returned user is cached in the session.
     */
    private void saveUser(User updatedUser) {
        mySessionManager.saveUser(updatedUser);
        this.view.showPreviousActivity();
    }
}
