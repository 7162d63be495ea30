/*
 * Connects the password screen's seven widgets to the activity's fields. bind finds each required
 * view by id in the source, casts it to the field's type and assigns it. unbind sets every one
 * back to null. The fields hold views only between these two calls.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.changepassword;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

@SuppressWarnings("ALL")
public class ChangePasswordActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.settings.editprofile.changepassword.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'");
    target.oldPasswordEditText = finder.castView(view, R.id.old_password_edit_text, "field 'oldPasswordEditText'");
    // The layout id and the field name differ here: new_password_edit_text fills passwordEditText.
    // The description string names the field, so a missing or wrongly typed view reports which
    // field failed.
    view = finder.findRequiredView(source, R.id.new_password_edit_text, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.new_password_edit_text, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'");
    target.confirmPasswordEditText = finder.castView(view, R.id.confirm_password_edit_text, "field 'confirmPasswordEditText'");
    // The save button is bound from password_save_button, not the save_button id the email screen
    // uses.
    view = finder.findRequiredView(source, R.id.password_save_button, "field 'saveButton'");
    target.saveButton = finder.castView(view, R.id.password_save_button, "field 'saveButton'");
    // These three toolbar ids are the same ones the email screen binds, so both layouts must
    // define them.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears all seven references in the same order bind set them.
    target.oldPasswordEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.saveButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
