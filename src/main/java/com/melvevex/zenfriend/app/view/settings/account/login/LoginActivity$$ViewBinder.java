/*
 * Connects the login screen's nine view fields to views looked up by resource id in a source, and
 * releases them. bind finds each id with findRequiredView and casts the view to the type declared
 * on the activity, so a missing id or a mismatched view class fails during binding rather than
 * later. unbind nulls the same nine fields.
 */
package com.melvevex.zenfriend.app.view.settings.account.login;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view at this id must be the Facebook SDK login button, because the presenter registers
    // its callback and read permissions on it.
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.facebookLoginButton = finder.castView(view, R.id.facebook_login_button, "field 'facebookLoginButton'");
    // A separate styled button; the activity forwards its clicks to the SDK button bound just
    // above.
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'facebookButton'");
    target.facebookButton = finder.castView(view, R.id.facebook_button, "field 'facebookButton'");
    view = finder.findRequiredView(source, R.id.email_edit_text, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.email_edit_text, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.password_edit_text, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.forgot_password_text_view, "field 'forgotPasswordTextView'");
    target.forgotPasswordTextView = finder.castView(view, R.id.forgot_password_text_view, "field 'forgotPasswordTextView'");
    // Bound as a plain layout, yet the activity uses it as the email sign-in control and clicks it
    // from the keyboard's Go action.
    view = finder.findRequiredView(source, R.id.login_linear_layout, "field 'loginLinearLayout'");
    target.loginLinearLayout = finder.castView(view, R.id.login_linear_layout, "field 'loginLinearLayout'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * Clears every field that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.facebookLoginButton = null;
    target.facebookButton = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.forgotPasswordTextView = null;
    target.loginLinearLayout = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
