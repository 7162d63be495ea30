/*
 * Binds the four view fields FollowingActivity reads, looking each one up by resource id in the
 * given source, and nulls them again in unbind. bind must run before any of those fields is used,
 * and findRequiredView fails if an id is absent from the inflated layout.
 */
package com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

// Generated code from Butter Knife. Do not modify!
public class FollowingActivity$$ViewBinder<T extends FollowingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.home_button_text_view, "field 'homeButtonTextView'");
    target.homeButtonTextView = finder.castView(view, R.id.home_button_text_view, "field 'homeButtonTextView'");
    view = finder.findRequiredView(source, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    target.toolbarHomeButton = finder.castView(view, R.id.toolbar_home_button, "field 'toolbarHomeButton'");
    // The recycler field is bound from the likes_recycler_view id, the id found in the layout the
    // activity inflates.
    view = finder.findRequiredView(source, R.id.likes_recycler_view, "field 'profileFriendsRecycleView'");
    target.profileFriendsRecycleView = finder.castView(view, R.id.likes_recycler_view, "field 'profileFriendsRecycleView'");
  }

  @Override public void unbind(T target) {
    // Clears each bound reference so the activity holds no views after unbinding.
    target.titleTextView = null;
    target.homeButtonTextView = null;
    target.toolbarHomeButton = null;
    target.profileFriendsRecycleView = null;
  }
}
