/*
 * Binds the title, home-label and home-button views of a CreditsActivity by resource id into its
 * fields; unbind nulls the same three fields.
 */
package com.melvevex.zenfriend.activities.settings.about_us;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

// Generated code from Butter Knife. Do not modify!
public class CreditsActivity$$ViewBinder<T extends CreditsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, so every bound field is non-null
   * once bind returns; the quoted string names the field in that failure.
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
