/*
 * Wires HomeActivity's annotated view fields to the views in its inflated layout and releases them
 * again. bind looks up each id in source and casts it to the field's declared type. The quoted
 * field name is used in the error raised when a required view is absent, so a missing id fails at
 * bind time, not at first use. unbind nulls the same six fields, so the activity holds no view
 * references afterwards.
 */
package com.melvevex.zenfriend.app.view;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder: each lookup result is cast and stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'myToolbar'");
    target.myToolbar = finder.castView(view, R.id.toolbar, "field 'myToolbar'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.user_voice, "field 'userVoiceButton'");
    target.userVoiceButton = finder.castView(view, R.id.user_voice, "field 'userVoiceButton'");

    view = finder.findRequiredView(source, R.id.my_tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.my_tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind; a field added there also needs clearing here.
    target.myToolbar = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.userVoiceButton = null;

    target.tabLayout = null;
  }
}
