/*
 * Connects the views of SaveSessionActivity's layout to its @Bind fields. bind looks up each id
 * through the ButterKnife Finder as a required view, casts it to the field's type and assigns it.
 * unbind sets each of those eleven fields back to null. bind must run after the layout is set, and
 * no field may be used after unbind. The string passed with each lookup names the field in the
 * error raised when an id is missing or a cast fails.
 */
package com.melvevex.zenfriend.app.view.timer.savesession;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class SaveSessionActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.timer.savesession.SaveSessionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the uncast view between findRequiredView and castView.
    View view;
    // Each id must exist in the view hierarchy that source provides. A missing id makes
    // findRequiredView fail instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.list_item_session_duration_text_view, "field 'durationTextView'");
    target.durationTextView = (FontTextView) finder.castView(view, R.id.list_item_session_duration_text_view, "field 'durationTextView'");
    view = finder.findRequiredView(source, R.id.note_linear_layout, "field 'noteLinearLayout'");
    target.noteLinearLayout = (LinearLayout) finder.castView(view, R.id.note_linear_layout, "field 'noteLinearLayout'");
    view = finder.findRequiredView(source, R.id.list_item_session_note_text_view, "field 'noteTextView'");
    target.noteTextView = (FontTextView) finder.castView(view, R.id.list_item_session_note_text_view, "field 'noteTextView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = (TextView) finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = (LinearLayout) finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = (TextView) finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    view = finder.findRequiredView(source, R.id.toolbar_remove_button, "field 'toolbarRemoveButton'");
    target.toolbarRemoveButton = (ImageButton) finder.castView(view, R.id.toolbar_remove_button, "field 'toolbarRemoveButton'");
    // The comments switch and its state label are bound separately. The activity rewrites the
    // label text whenever the switch changes, so both must be present.
    view = finder.findRequiredView(source, R.id.saveSessionCommentsAndLikesState, "field 'commentsAndLikesStateTextView'");
    target.commentsAndLikesStateTextView = (FontTextView) finder.castView(view, R.id.saveSessionCommentsAndLikesState, "field 'commentsAndLikesStateTextView'");
    view = finder.findRequiredView(source, R.id.saveSessionCommentsAndLikesSwitch, "field 'commentsAndLikesSwitch'");
    target.commentsAndLikesSwitch = (SwitchCompat) finder.castView(view, R.id.saveSessionCommentsAndLikesSwitch, "field 'commentsAndLikesSwitch'");
    view = finder.findRequiredView(source, R.id.saveSessionShareSwitch, "field 'shareSwitch'");
    target.shareSwitch = (SwitchCompat) finder.castView(view, R.id.saveSessionShareSwitch, "field 'shareSwitch'");
  }

  /**
   * Releases the view references, clearing the same fields bind set, so the activity no longer
   * holds them.
   */
  @Override public void unbind(T target) {
    target.durationTextView = null;
    target.noteLinearLayout = null;
    target.noteTextView = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.toolbarTextButton = null;
    target.toolbarRemoveButton = null;
    target.commentsAndLikesStateTextView = null;
    target.commentsAndLikesSwitch = null;
    target.shareSwitch = null;
  }
}
