/*
 * Attaches FollowersActivity's four view fields to the views with matching ids and clears them
 * again later. bind looks up each id as a required view, so a layout without it fails with an
 * error that names the field, and then casts the view to the field's type. unbind sets all four
 * fields back to null so the activity no longer holds the views.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class FollowersActivity$$ViewBinder<T extends FollowersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    view = finder.findRequiredView(source, R.id.likes_recycler_view, "field 'profileFriendsRecycleView'");
    target.profileFriendsRecycleView = finder.castView(view, R.id.likes_recycler_view, "field 'profileFriendsRecycleView'");
  }

  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.profileFriendsRecycleView = null;
  }
}
