/*
 * Connects AfterSessionSettingsActivity's annotated fields to the views of its inflated layout,
 * and releases them again. bind looks up each of the six views by resource id in source, casts it
 * to the field's declared type and stores it on target. unbind sets the same six fields back to
 * null. bind has to run after the layout is set and before any of those fields are used.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class AfterSessionSettingsActivity$$ViewBinder<T extends AfterSessionSettingsActivity>
    implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field description when the id is absent from source,
   * and castView fails the same way when the view is not of the field's type. A layout change
   * therefore surfaces here, naming the field, rather than as a later null dereference.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_feed_text_view, "field 'publicFeedTextView'");
    target.publicFeedTextView = finder.castView(view, R.id.public_feed_text_view, "field 'publicFeedTextView'");
    view = finder.findRequiredView(source, R.id.friend_feed_text_view, "field 'friendFeedTextView'");
    target.friendFeedTextView = finder.castView(view, R.id.friend_feed_text_view, "field 'friendFeedTextView'");
    view = finder.findRequiredView(source, R.id.my_stats_text_view, "field 'myStatsTextView'");
    target.myStatsTextView = finder.castView(view, R.id.my_stats_text_view, "field 'myStatsTextView'");
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
  }

  @Override public void unbind(T target) {
    target.publicFeedTextView = null;
    target.friendFeedTextView = null;
    target.myStatsTextView = null;
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
  }
}
