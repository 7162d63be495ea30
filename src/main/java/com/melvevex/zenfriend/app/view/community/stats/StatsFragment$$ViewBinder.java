/*
 * Connects the stats fragment's widget fields to the views in its inflated layout. bind looks up
 * each of seven ids in the source view, casts the result to the field's declared type and assigns
 * it to the target. unbind sets the same seven fields back to null. The fragment must call bind
 * before touching any of these fields, since they hold null until then.
 */
package com.melvevex.zenfriend.app.view.community.stats;

import android.view.View;

import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;

public class StatsFragment$$ViewBinder<T extends com.melvevex.zenfriend.app.view.community.stats.StatsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, so a missing id or a view of the wrong type fails
   * with a message that says which field could not be filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.past_day_session_count_text_view, "field 'pastDaySessionCountTextView'");
    target.pastDaySessionCountTextView = finder.castView(view, R.id.past_day_session_count_text_view, "field 'pastDaySessionCountTextView'");
    view = finder.findRequiredView(source, R.id.past_week_session_count_text_view, "field 'pastWeekSessionCountTextView'");
    target.pastWeekSessionCountTextView = finder.castView(view, R.id.past_week_session_count_text_view, "field 'pastWeekSessionCountTextView'");
    view = finder.findRequiredView(source, R.id.total_session_count_text_view, "field 'totalSessionCountTextView'");
    target.totalSessionCountTextView = finder.castView(view, R.id.total_session_count_text_view, "field 'totalSessionCountTextView'");
    view = finder.findRequiredView(source, R.id.total_duration_text_view, "field 'totalDurationTextView'");
    target.totalDurationTextView = finder.castView(view, R.id.total_duration_text_view, "field 'totalDurationTextView'");
    view = finder.findRequiredView(source, R.id.average_duration_text_view, "field 'averageDurationTextView'");
    target.averageDurationTextView = finder.castView(view, R.id.average_duration_text_view, "field 'averageDurationTextView'");
    view = finder.findRequiredView(source, R.id.community_stats_scrollview, "field 'communityStatsScrollView'");
    target.communityStatsScrollView = finder.castView(view, R.id.community_stats_scrollview, "field 'communityStatsScrollView'");
  }

  /**
   * Dropping the references lets the fragment outlive its view hierarchy without keeping those
   * views reachable; any later use of the fields would see null.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.pastDaySessionCountTextView = null;
    target.pastWeekSessionCountTextView = null;
    target.totalSessionCountTextView = null;
    target.totalDurationTextView = null;
    target.averageDurationTextView = null;
    target.communityStatsScrollView = null;
  }
}
