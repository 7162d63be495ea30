/*
 * Connects the activity's six widget fields to views found by id in the bound source, and clears
 * them again on unbind. bind looks up each id as required, so a layout missing any of these ids
 * fails here with the quoted field name in the error. castView then narrows each view to the
 * field's declared type. unbind nulls the same six fields so the activity stops holding its views.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class TimerBackgroundSettingsActivity$$ViewBinder<T extends TimerBackgroundSettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The direct field assignments work only because the target fields are package-visible rather
   * than private.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_timer_text_view, "field 'showTimerTextView'");
    target.showTimerTextView = finder.castView(view, R.id.show_timer_text_view, "field 'showTimerTextView'");
    view = finder.findRequiredView(source, R.id.turn_black_text_view, "field 'turnBlackTextView'");
    target.turnBlackTextView = finder.castView(view, R.id.turn_black_text_view, "field 'turnBlackTextView'");
    view = finder.findRequiredView(source, R.id.dim_screen_text_view, "field 'dimScreenTextView'");
    target.dimScreenTextView = finder.castView(view, R.id.dim_screen_text_view, "field 'dimScreenTextView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * The list must match the fields set in bind, or a view reference stays behind after unbinding.
   */
  @Override public void unbind(T target) {
    target.showTimerTextView = null;
    target.turnBlackTextView = null;
    target.dimScreenTextView = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
