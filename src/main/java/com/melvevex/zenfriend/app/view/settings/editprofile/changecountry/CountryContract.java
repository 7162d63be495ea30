/*
 * Contract between the country screen and its presenter. The view adds picker setup to the
 * inherited update-user callbacks, and the presenter adds start and updateCountry.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import com.melvevex.zenfriend.app.view.base.BasePresenter;
import com.melvevex.zenfriend.app.view.base.UpdateUserBaseContract;

/**
 * Country choosing contract
 */
public interface CountryContract {
    interface View extends UpdateUserBaseContract.View {
        /**
         * Bounds and selected are picker indices into countriesList, with selected between
         * minValue and maxValue.
         */
        void showNumberPicker(Integer minValue, Integer maxValue, String[] countriesList, Integer selected);

    }

    interface Presenter extends BasePresenter<View> {
        void updateCountry(String country);
        void start();
    }
}
