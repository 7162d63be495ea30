/*
 * Copies the toolbar views, the friend counter and the Facebook friends RecyclerView from the
 * inflated layout into the activity's fields, and nulls them on unbind. Each id is looked up as a
 * required view and then cast to the declared type of its field.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;

public class AddFriendsFacebookActivity$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.addfriends.addfriendsfacebook.AddFriendsFacebookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description, so all five views
   * must exist in activity_facebook_add_friends.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.friends_count_text_view, "field 'friendsCountTextView'");
    target.friendsCountTextView = finder.castView(view, R.id.friends_count_text_view, "field 'friendsCountTextView'");
    // The RecyclerView has to be bound here before onCreate's initRecyclerView sets its layout
    // manager and adapter.
    view = finder.findRequiredView(source, R.id.add_facebook_friends_recycler_view, "field 'friendsFacebookRecyclerView'");
    target.friendsFacebookRecyclerView = finder.castView(view, R.id.add_facebook_friends_recycler_view, "field 'friendsFacebookRecyclerView'");
  }

  /**
   * The same five fields are cleared, so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.friendsCountTextView = null;
    target.friendsFacebookRecyclerView = null;
  }
}
