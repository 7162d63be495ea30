/*
 * Connects FriendsFragment's four view fields to the inflated layout: bind looks each one up by
 * resource id, casts it to the field's type and assigns it, and unbind sets the same fields back
 * to null so the fragment holds no views after teardown.
 */
package com.melvevex.zenfriend.app.view.community.friends;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melvevex.core.view.FontButton;
import com.melvevex.zenfriend.R;

public class FriendsFragment$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.friends.FriendsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field description, if the id is missing from the
    // layout, and castView does likewise on a type mismatch.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.sessions_recycler_view, "field 'friendsSessionsRecyclerView'");
    target.friendsSessionsRecyclerView = (RecyclerView) finder.castView(view, R.id.sessions_recycler_view, "field 'friendsSessionsRecyclerView'");
    view = finder.findRequiredView(source, R.id.register_linear_layout, "field 'registerLinearLayout'");
    target.registerLinearLayout = (LinearLayout) finder.castView(view, R.id.register_linear_layout, "field 'registerLinearLayout'");
    view = finder.findRequiredView(source, R.id.register_login_button, "field 'registerLoginButton'");
    target.registerLoginButton = (FontButton) finder.castView(view, R.id.register_login_button, "field 'registerLoginButton'");
  }

  @Override
  public void unbind(T target) {
    // Must mirror bind: any field added there needs clearing here.
    target.swipeRefreshLayout = null;
    target.friendsSessionsRecyclerView = null;
    target.registerLinearLayout = null;
    target.registerLoginButton = null;
  }
}
