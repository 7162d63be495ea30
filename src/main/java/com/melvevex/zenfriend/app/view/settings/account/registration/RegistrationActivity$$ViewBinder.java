/*
 * Connects the views of the registration layout to the activity's fields and releases them again.
 * bind looks up each required view by its resource id in the given source, casts it to the field's
 * declared type and assigns it, and unbind clears the same six fields. bind has to run after the
 * layout is inflated, because findRequiredView fails when an id is not found.
 */
package com.melvevex.zenfriend.app.view.settings.account.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.login.widget.LoginButton;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class RegistrationActivity$$ViewBinder<T extends RegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, so the error raised for a missing view says which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    target.facebookLoginButton = finder.castView(view, R.id.facebook_login_button, "field 'facebookLoginButton'");
    view = finder.findRequiredView(source, R.id.facebook_button, "field 'facebookButton'");
    target.facebookButton = finder.castView(view, R.id.facebook_button, "field 'facebookButton'");
    view = finder.findRequiredView(source, R.id.email_button, "field 'emailButton'");
    target.emailButton = finder.castView(view, R.id.email_button, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.daily_world_sessions_count, "field 'dailyWorldSessionsCount'");
    target.dailyWorldSessionsCount = finder.castView(view, R.id.daily_world_sessions_count, "field 'dailyWorldSessionsCount'");
    view = finder.findRequiredView(source, R.id.remind_me_later_button, "field 'remindMeLaterButton'");
    target.remindMeLaterButton = finder.castView(view, R.id.remind_me_later_button, "field 'remindMeLaterButton'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the activity's references to the views so they can be released with
    // the layout. Any use of these fields before the next bind would see null.
    target.facebookLoginButton = null;
    target.facebookButton = null;
    target.emailButton = null;
    target.loginButton = null;
    target.dailyWorldSessionsCount = null;
    target.remindMeLaterButton = null;
  }
}
