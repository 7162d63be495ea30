/*
 * Wires the six view fields of a DurationActivity to views found by resource id, and clears them
 * again. bind looks up each id in the source through the Finder, casts the view to the field's
 * type and stores it in the target. unbind nulls the same six fields so the target holds no view
 * references afterwards.
 */
package com.melvevex.zenfriend.app.view.timer.duration;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class DurationActivity$$ViewBinder<T extends DurationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the failure report, so a layout without this id
    // fails here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
    view = finder.findRequiredView(source, R.id.hours_number_picker, "field 'hoursNumberPicker'");
    target.hoursNumberPicker = finder.castView(view, R.id.hours_number_picker, "field 'hoursNumberPicker'");
    view = finder.findRequiredView(source, R.id.minutes_number_picker, "field 'minutesNumberPicker'");
    target.minutesNumberPicker = finder.castView(view, R.id.minutes_number_picker, "field 'minutesNumberPicker'");
  }

  /**
   * Must clear exactly the fields that bind assigns; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
    target.hoursNumberPicker = null;
    target.minutesNumberPicker = null;
  }
}
