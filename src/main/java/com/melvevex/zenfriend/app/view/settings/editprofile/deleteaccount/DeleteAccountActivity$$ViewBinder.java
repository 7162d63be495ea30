/*
 * Binds the five views of the delete-account screen into the matching fields of a
 * DeleteAccountActivity and clears them again. bind looks up each id in the given source through
 * the finder, which treats every view as required, then casts it to the field's declared type.
 * unbind sets the same five fields back to null, so it is meant to follow bind. The layout must
 * already be set on the source before bind runs, or the required lookups cannot find the views.
 */
package com.melvevex.zenfriend.app.view.settings.editprofile.deleteaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontEditText;
import com.melvevex.zenfriend.R;

public class DeleteAccountActivity$$ViewBinder<T extends DeleteAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast with a description naming the target field, so a missing id
   * or a view of the wrong type is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText'");
    target.passwordEditText = (FontEditText) finder.castView(view, R.id.password_edit_text, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = (FontButton) finder.castView(view, R.id.delete_button, "field 'deleteButton'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = (TextView) finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = (LinearLayout) finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  /**
   * Clears exactly the fields set in bind.
   */
  @Override public void unbind(T target) {
    target.passwordEditText = null;
    target.deleteButton = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
