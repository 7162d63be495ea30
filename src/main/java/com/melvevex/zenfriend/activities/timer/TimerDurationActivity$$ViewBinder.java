/*
 * Binds four required views of TimerDurationActivity's toolbar to their fields by resource id, and
 * sets them back to null on unbind.
 */
package com.melvevex.zenfriend.activities.timer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class TimerDurationActivity$$ViewBinder<T extends TimerDurationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout; the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the references to the views, so the activity does not hold them
    // after unbind.
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;
  }
}
