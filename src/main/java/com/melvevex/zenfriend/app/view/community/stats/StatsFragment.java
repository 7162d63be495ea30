/*
 * Shows community-wide session counts and durations, loaded by an injected presenter and refreshed
 * by pull-to-refresh. The presenter is injected and attached in onCreate. onViewCreated then binds
 * the widgets, hides the content, turns on the refresh indicator and asks the presenter to load.
 * The presenter answers through refreshViews or showErrorMessage, and both reveal the content and
 * turn the indicator off. onStop stops the presenter, and onStart reloads when the indicator shows
 * a load was still running.
 */
package com.melvevex.zenfriend.app.view.community.stats;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.utils.TimeSpannableUtils;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.community.stats.Stats;
import com.melvevex.zenfriend.avm.base.ui.BaseFragment;

import javax.inject.Inject;

public class StatsFragment extends BaseFragment implements StatsContract.View {

    @Inject
    StatsContract.Presenter presenter;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.past_day_session_count_text_view)
    FontTextView pastDaySessionCountTextView;
    @Bind(R.id.past_week_session_count_text_view)
    FontTextView pastWeekSessionCountTextView;
    @Bind(R.id.total_session_count_text_view)
    FontTextView totalSessionCountTextView;
    @Bind(R.id.total_duration_text_view)
    FontTextView totalDurationTextView;
    @Bind(R.id.average_duration_text_view)
    FontTextView averageDurationTextView;
    @Bind(R.id.community_stats_scrollview)
    ScrollView communityStatsScrollView;

    /**
     * Injection must come first: presenter is null until the component fills it, and
     * onCreate(this) hands the presenter the view its callbacks use.
     */
    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_community_stats, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before setListeners and the visibility change, because every bound field is null
        // until this call.
        ButterKnife.bind(this, view);
        setListeners();
        communityStatsScrollView.setVisibility(View.GONE);
        // Posted rather than set directly, so it runs from the view's message queue after the
        // current pass; this indicator state is also what onStart checks.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        presenter.start();
    }

    private void setListeners() {

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.start());
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        communityStatsScrollView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshViews(Stats stats) {
        // A count of 12 becomes the text 12, a space and the lower-cased sessions string, which is
        // then turned into a spannable.
        pastDaySessionCountTextView.setText(TimeSpannableUtils.formatToSpannable(stats.getLastDay().getSessions()+" "+getString(R.string.sessions).toLowerCase()));
        pastWeekSessionCountTextView.setText(TimeSpannableUtils.formatToSpannable(stats.getLastWeek().getSessions()+" "+getString(R.string.sessions).toLowerCase()));
        totalSessionCountTextView.setText(TimeSpannableUtils.formatToSpannable(stats.getAllTime().getSessions()+" "+getString(R.string.sessions).toLowerCase()));
        // Duration is divided by 3600 and shown as hours, so it is read as seconds; integer
        // division truncates, so 7199 shows as 1.
        totalDurationTextView.setText(TimeSpannableUtils.formatToSpannable((stats.getAllTime().getDuration().longValue() / 3600L) + " " + getString(R.string.hours)));
        averageDurationTextView.setText(TimeFormatUtils.convertFromLong(stats.getAllTime().getAverage().longValue() * TimeFormatUtils.SECOND_MILLIS));
        communityStatsScrollView.setVisibility(View.VISIBLE);
        // Clearing the indicator here keeps onStart from issuing another load after a completed
        // one.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request dropped by onStop leaves the indicator on, so it is issued again here.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            presenter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }
}
