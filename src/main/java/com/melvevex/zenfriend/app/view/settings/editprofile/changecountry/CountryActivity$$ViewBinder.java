/*
 * Generated ButterKnife binder that finds four views of CountryActivity's layout by resource id
 * and assigns them to the activity's fields, then clears those fields on unbind.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changecountry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class CountryActivity$$ViewBinder<T extends CountryActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails if an id is missing from the layout. The quoted field name appears in
     * that failure message, and castView converts the view to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.number_picker, "field 'countryNumberPicker'");
        target.countryNumberPicker = finder.castView(view, R.id.number_picker, "field 'countryNumberPicker'");
        view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
        target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
        target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
        view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
        target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    }

    /**
     * Clearing the references keeps the activity from holding its views after unbinding.
     */
    @Override public void unbind(T target) {
        target.countryNumberPicker = null;
        target.titleTextView = null;
        target.homeButtonTextView = null;
        target.toolbarHomeButton = null;
    }
}
