/*
 * Binds and releases the four toolbar views of the interval-bell screen, including the text button
 * used for edit mode. bind looks up each view by ID in the source, casts it and assigns it to the
 * target's field. unbind sets each field back to null.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class IntervalBellActivity$$ViewBinder<T extends com.melvevex.zenfriend.activities.timer.bell.IntervalBellActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    // The toolbar text button is bound like the other views, so the layout must contain it even
    // when the screen later hides it.
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
  }

  @Override
  public void unbind(T target) {
    // Once these are cleared, the target's toolbar code would hit null fields until bind runs
    // again.
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.toolbarTextButton = null;
  }
}
