/*
 * Binds the six views DateAndTimeActivity declares to its fields and clears them again. bind looks
 * up each view by resource id with findRequiredView, which fails with the quoted field name in its
 * message when the view is absent, and then casts it to the field's type. unbind sets every field
 * back to null so the activity no longer holds the views.
 */
package com.melvevex.zenfriend.app.view.timer.datetime;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class DateAndTimeActivity$$ViewBinder<T extends DateAndTimeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched, and finder decides how the lookup in it is done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.activity_session_date_and_time_day_number_picker, "field 'dayNumberPicker'");
    target.dayNumberPicker = finder.castView(view, R.id.activity_session_date_and_time_day_number_picker, "field 'dayNumberPicker'");
    view = finder.findRequiredView(source, R.id.activity_session_date_and_time_hours_number_picker, "field 'hoursNumberPicker'");
    target.hoursNumberPicker = finder.castView(view, R.id.activity_session_date_and_time_hours_number_picker, "field 'hoursNumberPicker'");
    view = finder.findRequiredView(source, R.id.activity_session_date_and_time_minutes_number_picker, "field 'minutesNumberPicker'");
    target.minutesNumberPicker = finder.castView(view, R.id.activity_session_date_and_time_minutes_number_picker, "field 'minutesNumberPicker'");
  }

  /**
   * After unbind the fields are null, so the activity must not touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.dayNumberPicker = null;
    target.hoursNumberPicker = null;
    target.minutesNumberPicker = null;
  }
}
