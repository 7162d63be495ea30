/*
 * Connects the world fragment's refresh layout and recycler view fields to their views by id. Each
 * view is cast to the field's type, and the failure message names the field if lookup or cast
 * fails. unbind sets both fields back to null.
 */
package com.melvevex.zenfriend.app.view.community.world;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class WorldFragment$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.world.WorldFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.world_recycler_view, "field 'worldRecyclerView'");
    target.worldRecyclerView = finder.castView(view, R.id.world_recycler_view, "field 'worldRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.worldRecyclerView = null;
  }
}
