/*
 * Binds NoteActivity's five toolbar views by resource id into the activity's package-visible
 * fields, and clears them again on unbind. For each field, bind looks the view up in source with
 * findRequiredView, then castView casts it to the field's declared type. unbind sets the same five
 * fields to null, so the activity must not touch them after unbinding.
 */
package com.melvevex.zenfriend.app.view.mystats.editsession;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class NoteActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.mystats.editsession.NoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted string names the field in the error raised
    // when a required view is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity holds no references to its views
    // after unbinding.
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
    target.toolbarTextButton = null;
  }
}
