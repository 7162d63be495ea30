/*
 * Binds the six views of the edit-name screen into the matching fields of a NameActivity and
 * clears them again. bind finds each id in the source through the finder as a required view, then
 * casts it to the field's type, either the font-aware edit text and button or the plain text view
 * and linear layout. unbind nulls the same six fields. The layout must be set before bind, because
 * a required view that cannot be found is reported against the named field.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.editname;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;

public class NameActivity$$ViewBinder<T extends NameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast is labelled with the field name, so a missing or mistyped view is
   * reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name_edit_text, "field 'firstNameEditText'");
    target.firstNameEditText = (FontEditText) finder.castView(view, R.id.first_name_edit_text, "field 'firstNameEditText'");
    view = finder.findRequiredView(source, R.id.last_name_edit_text, "field 'lastNameEditText'");
    target.lastNameEditText = (FontEditText) finder.castView(view, R.id.last_name_edit_text, "field 'lastNameEditText'");
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton'");
    target.saveButton = (FontButton) finder.castView(view, R.id.save_button, "field 'saveButton'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = (TextView) finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = (LinearLayout) finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * Clears the same six fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.saveButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
