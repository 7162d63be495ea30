/*
 * Connects the email screen's widgets to the activity's fields. bind finds each required view in
 * the source by resource id, casts it to the field's type and assigns it. unbind sets the same
 * five fields back to null. ButterKnife.bind on the activity reaches this binder, so the fields
 * hold views only after that call and before unbind.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changeemail;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

@SuppressWarnings("ALL")
public class EmailActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.settings.editprofile.changeemail.EmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout rather than leaving the field null.
    // The description string names the field so that failure says which one is missing.
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email_edit_text, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  @Override
  public void unbind(T target) {
    // Drops the activity's references to the views. Every field stays null from here until the
    // next bind.
    target.emailEditText = null;
    target.saveButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
