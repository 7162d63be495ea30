/*
 * Binds the four toolbar views and the name field of the save-preset screen to the activity's
 * fields, and clears them again. `bind` looks up each view by its resource id in the given source
 * through the finder and casts it to the field's type. `unbind` sets every one of those fields
 * back to null.
 */
package com.melvevex.zenfriend.activities.timer.preset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;

public class SavePresetActivity$$ViewBinder<T extends com.melvevex.zenfriend.activities.timer.preset.SavePresetActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    target.toolbarTextButton = finder.castView(view, R.id.toolbar_text_button, "field 'toolbarTextButton'");
    view = finder.findRequiredView(source, R.id.name_edit_text, "field 'nameEditText'");
    target.nameEditText = finder.castView(view, R.id.name_edit_text, "field 'nameEditText'");
  }

  /**
   * Nulling the fields drops the activity's references to views from the layout that was bound.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.toolbarTextButton = null;
    target.nameEditText = null;
  }
}
