/*
 * Connects RegisterEmailActivity's view fields to the views of its layout and later releases them.
 * bind looks up each of the eleven ids in source through the finder, casts the found view to the
 * field's type and assigns it to the target. The quoted field names are the descriptions the
 * finder uses in its error message when a view is missing or has another type. unbind nulls
 * exactly the same eleven fields, so a field added to one method needs a matching line in the
 * other.
 */
package com.melvevex.zenfriend.app.view.settings.account.registeremail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;

/**
 * Bounded by RegisterEmailActivity, so the same binder serves that activity and any subclass of
 * it, since every field is assigned through T.
 */
public class RegisterEmailActivity$$ViewBinder<T extends RegisterEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the found view from findRequiredView to castView.
    View view;
    view = finder.findRequiredView(source, R.id.content_view_group, "field 'contentViewGroup'");
    target.contentViewGroup = (ViewGroup) finder.castView(view, R.id.content_view_group, "field 'contentViewGroup'");
    view = finder.findRequiredView(source, R.id.first_name_edit_text, "field 'firstNameEditText'");
    target.firstNameEditText = (FontEditText) finder.castView(view, R.id.first_name_edit_text, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.last_name_edit_text, "field 'lastNameEditText'");
    target.lastNameEditText = (FontEditText) finder.castView(view, R.id.last_name_edit_text, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText'");
    target.emailEditText = (FontEditText) finder.castView(view, R.id.email_edit_text, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText'");
    target.passwordEditText = (FontEditText) finder.castView(view, R.id.password_edit_text, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.accept_check_box, "field 'acceptCheckBox'");
    target.acceptCheckBox = (CheckBox) finder.castView(view, R.id.accept_check_box, "field 'acceptCheckBox'");
    view = finder.findRequiredView(source, R.id.accept_text_view, "field 'acceptTextView'");
    target.acceptTextView = (TextView) finder.castView(view, R.id.accept_text_view, "field 'acceptTextView'");
    view = finder.findRequiredView(source, R.id.register_linear_layout, "field 'registerLinearLayout'");
    target.registerLinearLayout = (LinearLayout) finder.castView(view, R.id.register_linear_layout, "field 'registerLinearLayout'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = (TextView) finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = (LinearLayout) finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * Drops every view reference set in bind, so the target no longer holds the layout; the fields
   * stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.contentViewGroup = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.acceptCheckBox = null;
    target.acceptTextView = null;
    target.registerLinearLayout = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
