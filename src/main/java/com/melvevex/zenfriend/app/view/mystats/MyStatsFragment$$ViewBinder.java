/*
 * Copies view references from an inflated layout into the fields of a MyStatsFragment, and clears
 * them again. bind repeats one two-step pattern for each field: the finder looks up the view by
 * its R.id inside source, then casts it to the type of the target field that receives it. unbind
 * sets every one of those same fields back to null. The two methods must stay in step, so a field
 * added to one needs a matching entry in the other, and bind must run before the fragment touches
 * any of these fields.
 */
package com.melvevex.zenfriend.app.view.mystats;

import android.view.View;

import com.melvevex.zenfriend.R;

/**
 * The type bound on T lets this binder write straight into the fragment's package-private fields,
 * which works only because both classes share the same package.
 */
public class MyStatsFragment$$ViewBinder<T extends com.melvevex.zenfriend.app.view.mystats.MyStatsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the caller passes as the view root; in MyStatsFragment.onCreateView it is
   * the inflated fragment_dashboard layout, and finder performs the id lookup within it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the binding when the id is absent from source, and the quoted text
    // names the field in that error so a missing layout view is easy to trace; the single local
    // view is reused for every lookup.
    view = finder.findRequiredView(source, R.id.sessions_linear_layout, "field 'sessionsLinearLayout'");
    // castView takes its target type from the field being assigned, so changing a field's declared
    // type only requires the layout view to be an instance of it; a mismatch fails with the same
    // field description.
    target.sessionsLinearLayout = finder.castView(view, R.id.sessions_linear_layout, "field 'sessionsLinearLayout'");
    view = finder.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLinearLayout'");
    target.userInfoLinearLayout = finder.castView(view, R.id.user_info_layout, "field 'userInfoLinearLayout'");
    view = finder.findRequiredView(source, R.id.registration_layout, "field 'registrationLinearLayout'");
    target.registrationLinearLayout = finder.castView(view, R.id.registration_layout, "field 'registrationLinearLayout'");
    view = finder.findRequiredView(source, R.id.dashboard_followers_count_text_view, "field 'followersCountTextView'");
    target.followersCountTextView = finder.castView(view, R.id.dashboard_followers_count_text_view, "field 'followersCountTextView'");
    view = finder.findRequiredView(source, R.id.dashboard_following_count_text_view, "field 'followingCountTextView'");
    target.followingCountTextView = finder.castView(view, R.id.dashboard_following_count_text_view, "field 'followingCountTextView'");
    view = finder.findRequiredView(source, R.id.dashboard_followers_layout, "field 'followersLayout'");
    // The followers and following layouts are bound as plain LinearLayouts; the fragment attaches
    // their click listeners later, in setFollowingAndFollowersCount.
    target.followersLayout = finder.castView(view, R.id.dashboard_followers_layout, "field 'followersLayout'");
    view = finder.findRequiredView(source, R.id.dashboard_following_layout, "field 'followingLayout'");
    target.followingLayout = finder.castView(view, R.id.dashboard_following_layout, "field 'followingLayout'");
    view = finder.findRequiredView(source, R.id.session_count_text_view, "field 'sessionCountTextView'");
    target.sessionCountTextView = finder.castView(view, R.id.session_count_text_view, "field 'sessionCountTextView'");
    view = finder.findRequiredView(source, R.id.days_in_row_currently_text_view, "field 'daysInRowCurrentlyTextView'");
    target.daysInRowCurrentlyTextView = finder.castView(view, R.id.days_in_row_currently_text_view, "field 'daysInRowCurrentlyTextView'");
    view = finder.findRequiredView(source, R.id.days_in_row_highest_text_view, "field 'daysInRowHighestTextView'");
    target.daysInRowHighestTextView = finder.castView(view, R.id.days_in_row_highest_text_view, "field 'daysInRowHighestTextView'");
    view = finder.findRequiredView(source, R.id.daily_today_text_view, "field 'dailyTodayTextView'");
    target.dailyTodayTextView = finder.castView(view, R.id.daily_today_text_view, "field 'dailyTodayTextView'");
    view = finder.findRequiredView(source, R.id.daily_average_text_view, "field 'dailyAverageTextView'");
    target.dailyAverageTextView = finder.castView(view, R.id.daily_average_text_view, "field 'dailyAverageTextView'");
    view = finder.findRequiredView(source, R.id.daily_days_installing_app_text_view, "field 'dailyDaysInstallingAppTextView'");
    target.dailyDaysInstallingAppTextView = finder.castView(view, R.id.daily_days_installing_app_text_view, "field 'dailyDaysInstallingAppTextView'");
    view = finder.findRequiredView(source, R.id.daily_days_one_session_text_view, "field 'dailyDaysOneSessionTextView'");
    target.dailyDaysOneSessionTextView = finder.castView(view, R.id.daily_days_one_session_text_view, "field 'dailyDaysOneSessionTextView'");
    view = finder.findRequiredView(source, R.id.register_login_button, "field 'registerLoginButton'");
    // registerLoginButton is cast to FontButton while supporterButton below only needs Button,
    // matching the declared field types.
    target.registerLoginButton = finder.castView(view, R.id.register_login_button, "field 'registerLoginButton'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_supporter_button, "field 'supporterButton'");
    target.supporterButton = finder.castView(view, R.id.fragment_dashboard_supporter_button, "field 'supporterButton'");
    view = finder.findRequiredView(source, R.id.all_time_total_duration_text_view, "field 'allTimeTotalDurationTextView'");
    target.allTimeTotalDurationTextView = finder.castView(view, R.id.all_time_total_duration_text_view, "field 'allTimeTotalDurationTextView'");
    view = finder.findRequiredView(source, R.id.all_time_average_duration_text_view, "field 'allTimeAverageDurationTextView'");
    target.allTimeAverageDurationTextView = finder.castView(view, R.id.all_time_average_duration_text_view, "field 'allTimeAverageDurationTextView'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_user_name_text_view, "field 'userNameTextView'");
    target.userNameTextView = finder.castView(view, R.id.fragment_dashboard_user_name_text_view, "field 'userNameTextView'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_user_note_text_view, "field 'userNoteTextView'");
    target.userNoteTextView = finder.castView(view, R.id.fragment_dashboard_user_note_text_view, "field 'userNoteTextView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_stats_scroll_view, "field 'myStatsScrollView'");
    target.myStatsScrollView = finder.castView(view, R.id.my_stats_scroll_view, "field 'myStatsScrollView'");
    view = finder.findRequiredView(source, R.id.my_stats_all_time, "field 'allStatsButton'");
    // The three sort selectors are bound as AppCompatTextView rather than buttons, even though the
    // fragment gives them click listeners.
    target.allStatsButton = finder.castView(view, R.id.my_stats_all_time, "field 'allStatsButton'");
    view = finder.findRequiredView(source, R.id.my_stats_last_month_time, "field 'monthStatsButton'");
    target.monthStatsButton = finder.castView(view, R.id.my_stats_last_month_time, "field 'monthStatsButton'");
    view = finder.findRequiredView(source, R.id.my_stats_last_week_time, "field 'weekStatsButton'");
    target.weekStatsButton = finder.castView(view, R.id.my_stats_last_week_time, "field 'weekStatsButton'");
    view = finder.findRequiredView(source, R.id.custom_progressBar1, "field 'circularProgressBar1'");
    // The three ring views must be CircularProgressBar instances in the layout, because the
    // fragment calls their colour and progress setters in onViewCreated and updateStats.
    target.circularProgressBar1 = finder.castView(view, R.id.custom_progressBar1, "field 'circularProgressBar1'");
    view = finder.findRequiredView(source, R.id.custom_progressBar2, "field 'circularProgressBar2'");
    target.circularProgressBar2 = finder.castView(view, R.id.custom_progressBar2, "field 'circularProgressBar2'");
    view = finder.findRequiredView(source, R.id.custom_progressBar3, "field 'circularProgressBar3'");
    target.circularProgressBar3 = finder.castView(view, R.id.custom_progressBar3, "field 'circularProgressBar3'");
    view = finder.findRequiredView(source, R.id.fragment_dashboard_avatar_image_view, "field 'avatarImageView'");
    target.avatarImageView = finder.castView(view, R.id.fragment_dashboard_avatar_image_view, "field 'avatarImageView'");
    view = finder.findRequiredView(source, R.id.dashboard_sessions_recycler_view, "field 'dashboardSessionsRecycleView'");
    // This last lookup is the RecyclerView that receives the sessions adapter in initRecyclerView.
    target.dashboardSessionsRecycleView = finder.castView(view, R.id.dashboard_sessions_recycler_view, "field 'dashboardSessionsRecycleView'");
  }

  /**
   * Nulling the fields releases the fragment's hold on the view hierarchy once it is unbound, so
   * the views can be collected while the fragment instance lives on; any field access after this
   * point sees null.
   */
  @Override public void unbind(T target) {
    target.sessionsLinearLayout = null;
    target.userInfoLinearLayout = null;
    target.registrationLinearLayout = null;
    target.followersCountTextView = null;
    target.followingCountTextView = null;
    target.followersLayout = null;
    target.followingLayout = null;
    target.sessionCountTextView = null;
    target.daysInRowCurrentlyTextView = null;
    target.daysInRowHighestTextView = null;
    target.dailyTodayTextView = null;
    target.dailyAverageTextView = null;
    target.dailyDaysInstallingAppTextView = null;
    target.dailyDaysOneSessionTextView = null;
    target.registerLoginButton = null;
    target.supporterButton = null;
    target.allTimeTotalDurationTextView = null;
    target.allTimeAverageDurationTextView = null;
    target.userNameTextView = null;
    target.userNoteTextView = null;
    target.swipeRefreshLayout = null;
    target.myStatsScrollView = null;
    target.allStatsButton = null;
    target.monthStatsButton = null;
    target.weekStatsButton = null;
    target.circularProgressBar1 = null;
    target.circularProgressBar2 = null;
    target.circularProgressBar3 = null;
    target.avatarImageView = null;
    // Every field written in bind is cleared here, in the same order, which keeps the two lists
    // easy to compare.
    target.dashboardSessionsRecycleView = null;
  }
}
