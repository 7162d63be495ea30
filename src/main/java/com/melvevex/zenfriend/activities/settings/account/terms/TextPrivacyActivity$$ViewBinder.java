/*
 * Binds the three toolbar views of any TextPrivacyActivity or subclass, through the type
 * parameter, into their fields, and unbind clears them.
 */
package com.melvevex.zenfriend.activities.settings.account.terms;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

// Generated code from Butter Knife. Do not modify!
public class TextPrivacyActivity$$ViewBinder<T extends TextPrivacyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Only the three toolbar fields are looked up here, not the body text view; each must exist in
   * the source or binding fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
