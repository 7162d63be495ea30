/*
 * Binds the language screen's four view fields from the layout and clears them again. bind looks
 * up each id as a required view, uses the field name in the failure message and casts the view to
 * the field's type. unbind sets each field back to null, so the target no longer holds the views.
 */
package com.melvevex.zenfriend.activities.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class LanguageSettingsActivity$$ViewBinder<T extends LanguageSettingsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Because each lookup is required, a layout missing any of these ids fails at bind time rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.languagesRecycler, "field 'languagesRecycler'");
    target.languagesRecycler = finder.castView(view, R.id.languagesRecycler, "field 'languagesRecycler'");
  }

  @Override public void unbind(final T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.languagesRecycler = null;
  }
}
