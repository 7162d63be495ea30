/*
 * Connects the forgot-password screen's five view fields to views looked up by resource id in a
 * source, and lets go of them again. bind finds each id with findRequiredView, casts the view to
 * the field's declared type and assigns it. unbind sets the same five fields back to null.
 */
package com.melvevex.zenfriend.app.view.settings.account.forgotpassword;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the field in the error raised when
    // the id is missing from the source or the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email_edit_text, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
  }

  /**
   * Mirrors bind field for field, so each view assigned there is released here.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.emailEditText = null;
    target.sendButton = null;
  }
}
