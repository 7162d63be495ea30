/*
 * Binds the five shared toolbar views of the interval bell editing screen to the activity's
 * fields, and clears them again. `bind` looks up each view by its resource id in the given source
 * through the finder and casts it to the field's type. `unbind` sets every one of those fields
 * back to null.
 */
package com.melvevex.zenfriend.activities.timer.bell;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class IntervalBellActivityAdd$$ViewBinder<T extends com.melvevex.zenfriend.activities.timer.bell.IntervalBellActivityAdd> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if a view id is missing from the source, ButterKnife raises an error
   * that names the field from the description string.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
  }

  /**
   * Nulling the fields drops the activity's references to views from the layout that was bound.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
    target.toolbarTextButton = null;
  }
}
