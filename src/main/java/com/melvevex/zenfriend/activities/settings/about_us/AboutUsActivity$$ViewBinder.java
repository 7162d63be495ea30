/*
 * Binds the three toolbar views of an AboutUsActivity by resource id into its fields, and unbind
 * sets the same fields back to null.
 */
package com.melvevex.zenfriend.activities.settings.about_us;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

// Generated code from Butter Knife. Do not modify!
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails at bind time instead of
   * leaving a null field; the quoted text names that field in the error.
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
