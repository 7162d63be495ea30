/*
 * Assigns the edit screen's five toolbar views to the matching fields of
 * MeditationRemindersEditActivity through ButterKnife. Each id is resolved with findRequiredView,
 * which fails with the given field description if the layout lacks it. castView then converts the
 * view to the field's declared type.
 */
package com.melvevex.zenfriend.activities.settings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class MeditationRemindersEditActivity$$ViewBinder<T extends MeditationRemindersEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The ids and fields are the same as in the reminders list screen's binder, so both layouts must
   * contain the same toolbar views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
   * Nulls the five fields set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
    target.toolbarTextButton = null;
  }
}
