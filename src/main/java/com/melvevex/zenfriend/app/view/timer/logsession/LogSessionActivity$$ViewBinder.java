/*
 * Connects the thirteen view fields of a LogSessionActivity to views in its layout. These are the
 * three tappable rows with their value text views, the toolbar title, home button and text button,
 * the comments-and-likes label with its switch, and the share switch. bind resolves each id in the
 * source through the Finder, casts the view to the field's declared type and assigns it. unbind
 * nulls the same thirteen fields. LogSessionActivity calls ButterKnife.bind in onCreate before its
 * toolbar setup and listeners touch any of these fields.
 */
package com.melvevex.zenfriend.app.view.timer.logsession;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class LogSessionActivity$$ViewBinder<T extends LogSessionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row has two ids: the layout receives the click listener, and the inner text view shows
    // the value.
    view = finder.findRequiredView(source, R.id.duration_linear_layout, "field 'durationLinearLayout'");
    target.durationLinearLayout = finder.castView(view, R.id.duration_linear_layout, "field 'durationLinearLayout'");
    view = finder.findRequiredView(source, R.id.list_item_session_duration_text_view, "field 'durationTextView'");
    target.durationTextView = finder.castView(view, R.id.list_item_session_duration_text_view, "field 'durationTextView'");
    view = finder.findRequiredView(source, R.id.date_and_time_linear_layout, "field 'dateAndTimeLinearLayout'");
    target.dateAndTimeLinearLayout = finder.castView(view, R.id.date_and_time_linear_layout, "field 'dateAndTimeLinearLayout'");
    view = finder.findRequiredView(source, R.id.list_item_session_date_and_time_text_view, "field 'dateAndTimeTextView'");
    target.dateAndTimeTextView = finder.castView(view, R.id.list_item_session_date_and_time_text_view, "field 'dateAndTimeTextView'");
    view = finder.findRequiredView(source, R.id.note_linear_layout, "field 'noteLinearLayout'");
    target.noteLinearLayout = finder.castView(view, R.id.note_linear_layout, "field 'noteLinearLayout'");
    view = finder.findRequiredView(source, R.id.list_item_session_note_text_view, "field 'noteTextView'");
    target.noteTextView = finder.castView(view, R.id.list_item_session_note_text_view, "field 'noteTextView'");
    // The title, home button and home label ids are the same ones DurationActivity binds for its
    // toolbar.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    // The toolbar_text_button id is stored in toolbarSaveButton; LogSessionActivity gives it the
    // save label and the click that saves the session.
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarSaveButton'");
    target.toolbarSaveButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarSaveButton'");
    // castView casts to the field's declared type, such as FontTextView or SwitchCompat, so a view
    // of another type under this id fails with the given description.
    view = finder.findRequiredView(source, R.id.logSessionCommentsAndLikesState, "field 'commentsAndLikesStateTextView'");
    target.commentsAndLikesStateTextView = finder.castView(view, R.id.logSessionCommentsAndLikesState, "field 'commentsAndLikesStateTextView'");
    view = finder.findRequiredView(source, R.id.logSessionCommentsAndLikesSwitch, "field 'commentsAndLikesSwitch'");
    target.commentsAndLikesSwitch = finder.castView(view, R.id.logSessionCommentsAndLikesSwitch, "field 'commentsAndLikesSwitch'");
    view = finder.findRequiredView(source, R.id.logSessionShareSwitch, "field 'shareSwitch'");
    target.shareSwitch = finder.castView(view, R.id.logSessionShareSwitch, "field 'shareSwitch'");
  }

  /**
   * Clears the same thirteen fields bind sets; both lists must change together.
   */
  @Override public void unbind(T target) {
    target.durationLinearLayout = null;
    target.durationTextView = null;
    target.dateAndTimeLinearLayout = null;
    target.dateAndTimeTextView = null;
    target.noteLinearLayout = null;
    target.noteTextView = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.toolbarSaveButton = null;
    target.commentsAndLikesStateTextView = null;
    target.commentsAndLikesSwitch = null;
    target.shareSwitch = null;
  }
}
