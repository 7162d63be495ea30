/*
 * Drives the personal statistics dashboard as the view side of a presenter contract. In onCreate
 * the fragment injects its presenter and registers with it; in onCreateView it binds the layout
 * and wires the sort selectors, the sessions list and the touch listeners, and onViewCreated
 * colours three progress rings. The presenter is started in onResume and stopped in onStop. The
 * presenter calls back into the View methods to swap the registration and user-info panels, fill
 * in statistics for a chosen period, feed session pages to the adapter and open other screens,
 * while user actions here are forwarded to the presenter.
 */
package com.melvevex.zenfriend.app.view.mystats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.utils.TimeFormatUtils;
import com.melvevex.core.utils.ui.ActionBarUtils;
import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.settings.upgrade.UpgradeActivity;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.community.comments.CommentsActivity;
import com.melvevex.zenfriend.app.view.community.likes.LikesActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowers.FollowersActivity;
import com.melvevex.zenfriend.app.view.community.profile.profilefriends.profilefollowing.FollowingActivity;
import com.melvevex.zenfriend.app.view.customviews.CircularProgressBar;
import com.melvevex.zenfriend.app.view.mystats.sessions.SessionsActivity;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;
import com.melvevex.zenfriend.avm.base.menu.BaseMenuFragment;
import com.melvevex.zenfriend.avm.utils.Utils;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;

import java.util.List;

import javax.inject.Inject;

public class MyStatsFragment extends BaseMenuFragment implements MyStatsContract.View {

    @Bind(R.id.sessions_linear_layout)
    LinearLayout sessionsLinearLayout;
    @Bind(R.id.user_info_layout)
    LinearLayout userInfoLinearLayout;
    @Bind(R.id.registration_layout)
    LinearLayout registrationLinearLayout;
    @Bind(R.id.dashboard_followers_count_text_view)
    FontTextView followersCountTextView;
    @Bind(R.id.dashboard_following_count_text_view)
    FontTextView followingCountTextView;
    @Bind(R.id.dashboard_followers_layout)
    LinearLayout followersLayout;
    @Bind(R.id.dashboard_following_layout)
    LinearLayout followingLayout;
    @Bind(R.id.session_count_text_view)
    FontTextView sessionCountTextView;
    @Bind(R.id.days_in_row_currently_text_view)
    FontTextView daysInRowCurrentlyTextView;
    @Bind(R.id.days_in_row_highest_text_view)
    FontTextView daysInRowHighestTextView;
    @Bind(R.id.daily_today_text_view)
    FontTextView dailyTodayTextView;
    @Bind(R.id.daily_average_text_view)
    FontTextView dailyAverageTextView;
    @Bind(R.id.daily_days_installing_app_text_view)
    FontTextView dailyDaysInstallingAppTextView;
    @Bind(R.id.daily_days_one_session_text_view)
    FontTextView dailyDaysOneSessionTextView;
    @Bind(R.id.register_login_button)
    FontButton registerLoginButton;
    @Bind(R.id.fragment_dashboard_supporter_button)
    Button supporterButton;
    @Bind(R.id.all_time_total_duration_text_view)
    FontTextView allTimeTotalDurationTextView;
    @Bind(R.id.all_time_average_duration_text_view)
    FontTextView allTimeAverageDurationTextView;
    @Bind(R.id.fragment_dashboard_user_name_text_view)
    FontTextView userNameTextView;
    @Bind(R.id.fragment_dashboard_user_note_text_view)
    FontTextView userNoteTextView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.my_stats_scroll_view)
    ScrollView myStatsScrollView;
    @Bind(R.id.my_stats_all_time)
    AppCompatTextView allStatsButton;
    @Bind(R.id.my_stats_last_month_time)
    AppCompatTextView monthStatsButton;
    @Bind(R.id.my_stats_last_week_time)
    AppCompatTextView weekStatsButton;
    @Bind(R.id.custom_progressBar1)
    CircularProgressBar circularProgressBar1;
    @Bind(R.id.custom_progressBar2)
    CircularProgressBar circularProgressBar2;
    @Bind(R.id.custom_progressBar3)
    CircularProgressBar circularProgressBar3;
    @Bind(R.id.fragment_dashboard_avatar_image_view)
    ImageView avatarImageView;
    @Bind(R.id.dashboard_sessions_recycler_view)
    RecyclerView dashboardSessionsRecycleView;

    private static final String PROFILE_HOME_BUTTON_HEADING = "profileHomeButtonHeading";
    private static final String FIRST_AND_LAST_NAME = "firstAndLastName";
    private static final String PROFILE_USER_ID = "profileUserId";

    private LinearLayoutManager layoutManager;
    /**
     * Created in initStatsTimeButtons and shared by the three sort click listeners.
     */
    private MyStatsSortButtonManager manager;
    private MyStatsAdapter myStatsAdapter;


    /**
     * Null until initPresenter injects it in onCreate; onCreateView relies on that order because
     * the adapter and every listener capture or call it.
     */
    @Inject
    MyStatsContract.Presenter presenter;

    private void initPresenter() {
        // Injection must come before presenter.onCreate, since that call goes through the injected
        // field.
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding runs before the three init calls because each of them reads @Bind fields.
        ButterKnife.bind(this, rootView);

        initStatsTimeButtons();
        initRecyclerView();
        setListeners();
        return rootView;
    }


    /**
     * Start the 'manager' to provide correct state of selected sort time
     * and set listeners on buttons
     */
    private void initStatsTimeButtons() {
        manager = new MyStatsSortButtonManager(allStatsButton);
        // Each selector first hands the tapped view to the manager, then asks the presenter to
        // sort by the matching SortTime.
        allStatsButton.setOnClickListener(view -> {
            manager.disableNextView(view);
            presenter.sortByTimePressed(SortTime.ALL_TIME);
        });
        monthStatsButton.setOnClickListener(view -> {
            manager.disableNextView(view);
            presenter.sortByTimePressed(SortTime.LAST_MONTH);
        });
        weekStatsButton.setOnClickListener(view -> {
            manager.disableNextView(view);
            presenter.sortByTimePressed(SortTime.LAST_WEEK);
        });
    }

    /**
     * Init RecyclerView with adapter, layout manager & dividers
     */
    private void initRecyclerView() {
        myStatsAdapter = new MyStatsAdapter(presenter);
        // Header and footer are inflated without a parent, so the adapter receives detached views
        // to place around the session rows.
        myStatsAdapter.addHeader(View.inflate(getContext(), R.layout.list_item_header_profile, null));
        myStatsAdapter.addFooter(View.inflate(getContext(), R.layout.list_item_footer_profile, null));
        // Vertical scrolling is switched off in the layout manager, so the list never scrolls by
        // itself and any scrolling has to come from its parent.
        layoutManager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        dashboardSessionsRecycleView.setLayoutManager(layoutManager);
        dashboardSessionsRecycleView.setAdapter(myStatsAdapter);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it skips re-measuring itself when items change.
        dashboardSessionsRecycleView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(dashboardSessionsRecycleView.getContext(),
                layoutManager.getOrientation());
        // Below Lollipop no drawable is set and the decoration keeps its default divider taken
        // from the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.img_separator));
        dashboardSessionsRecycleView.addItemDecoration(dividerItemDecoration);
        dashboardSessionsRecycleView.setNestedScrollingEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ring colours are applied here, once the bound views exist and before onResume starts the
        // presenter.
        initCircularProgressBars();

        // The toolbar belongs to the hosting activity, so it is only touched while the fragment is
        // attached; the title view, user voice button and home button are looked up inside it by
        // id.
        if (getActivity() != null) {
            final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
            FontTextView titleTextView = (FontTextView) toolbar.findViewById(R.id.title_text_view);
            titleTextView.setText(R.string.dashboard);

            //Set title 'Settings' on action bar
            ActionBarUtils.setTitleWithSize(getActivity().getActionBar(), getString(R.string.settings_settings), ActionBarUtils.TITLE_SCALE);

            ImageButton userVoiceButton = (ImageButton) toolbar.findViewById(R.id.user_voice);
            userVoiceButton.setVisibility(View.VISIBLE);
            toolbar.findViewById(R.id.toolbar_home_button).setVisibility(View.GONE);
        }


    }

    /**
     * Rings 1 and 2 take both progress and track colours from hex literals, while ring 3 uses the
     * app_grey resource for progress and a hex literal for its track.
     */
    private void initCircularProgressBars() {
        circularProgressBar1.setProgressColor(Color.parseColor("#3DCC85"));
        circularProgressBar1.setTrackColor(Color.parseColor("#0A714D"));

        circularProgressBar2.setProgressColor(Color.parseColor("#73BAFD"));
        circularProgressBar2.setTrackColor(Color.parseColor("#46629E"));

        circularProgressBar3.setProgressColor(getResources().getColor(R.color.app_grey));
        circularProgressBar3.setTrackColor(Color.parseColor("#000000"));
    }



    @Override
    public void onResume() {
        super.onResume();
        // presenter.start runs on every resume, so coming back to this screen triggers it again.
        presenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showSessionsActivity() {
        startActivity(new Intent(getActivity(), SessionsActivity.class));
    }

    @Override
    public void showRegistrationActivity() {
        Intent registrationIntent = new Intent(getActivity(), RegistrationActivity.class);
        // The behaviour travels as the enum constant's name string under
        // RegisterBehavior.KEY_BEHAVIOR, so the receiving screen has to read it back by name.
        registrationIntent.putExtra(RegisterBehavior.KEY_BEHAVIOR, RegisterBehavior.TIMER.name());
        startActivity(registrationIntent);
    }

    private void setListeners() {
        // Pull to refresh reloads stats through presenter.getPersonalStats; in this class the
        // spinner is stopped only by hideLoadingIndicator.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.getPersonalStats());
        sessionsLinearLayout.setOnClickListener(view -> presenter.startSessionsActivity());
        registerLoginButton.setOnClickListener(view -> presenter.startRegistrationActivity()
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void replaceRegistrationOnUserInfo(User user) {
        // Swaps the panels, hiding the registration prompt and showing user info, the reverse of
        // replaceUserInfoOnRegistration.
        registrationLinearLayout.setVisibility(View.GONE);
        userInfoLinearLayout.setVisibility(View.VISIBLE);

        // Set user name
        String firstAndLastName = Utils.validFirstAndLastName(user.getFirstName(), user.getLastName());
        userNameTextView.setText(firstAndLastName);

        // Set country or city according to country and city existing
        String countryAndCity = Utils.validCountryAndCity(user.getCountry(), user.getCity());
        // An empty result from validCountryAndCity hides the note line entirely instead of showing
        // blank text.
        if (countryAndCity.isEmpty()) {
            userNoteTextView.setVisibility(View.GONE);
        } else {
            userNoteTextView.setText(countryAndCity);
            userNoteTextView.setVisibility(View.VISIBLE);
        }

        // Show supporter button according to user.isSupporter()
        if (user.isSupporter()) {
            supporterButton.setVisibility(View.VISIBLE);
            // The upgrade listener is attached only for supporters; for other users the button is
            // hidden and no listener is set here.
            supporterButton.setOnClickListener(view -> {
                presenter.navigateToUpgradeScreen();
            });
        } else {
            supporterButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void replaceUserInfoOnRegistration() {
        registrationLinearLayout.setVisibility(View.VISIBLE);
        userInfoLinearLayout.setVisibility(View.GONE);

    }

    @Override
    public void showUpgradeScreen() {
        startActivity(new Intent(getActivity(), UpgradeActivity.class));

    }

    @Override
    public void hideScreen() {
        myStatsScrollView.setVisibility(View.GONE);
    }

    @Override
    public void revealScreen() {
        myStatsScrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator() {
        // Posting defers setRefreshing(true) to the view's message queue, so it runs after work
        // already queued on the UI thread, such as a pending layout of the SwipeRefreshLayout.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void hideLoadingIndicator() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    public void updateStats(Stats stats, SortTime sortTime) {
        Log.i("DEBUGZ", "MyStatsFragment updateStats");

        Long duration = 0L;
        Long sessions = 0L;
        Long averageDailyDuration;
        // The period chooses which pair of totals feeds the headline numbers, and a SortTime not
        // matched by any case leaves both at 0L. For example, LAST_WEEK with a last7days duration
        // of 4200 and 6 sessions gives an average of 700.
        switch (sortTime) {
            case ALL_TIME:
                duration = stats.getDuration().getTotal();
                sessions = stats.getSessions().getTotal();
                break;
            case LAST_MONTH:
                duration = stats.getDuration().getLast30days();
                sessions = stats.getSessions().getLast30days();
                break;
            case LAST_WEEK:
                duration = stats.getDuration().getLast7days();
                sessions = stats.getSessions().getLast7days();
                break;
        }
        if(duration == null){
            duration = 0L;
        }
        if(sessions == null){
            sessions = 0L;
        }
        // Duration is divided by the session count, for example 3600 over 4 sessions gives 900.
        // With zero duration or no sessions the average is 0 and no division is done.
        if (duration > 0L && sessions > 0L) {
            // Long division truncates, so 1000 seconds over 3 sessions gives 333.
            averageDailyDuration = duration / sessions;
        } else {
            averageDailyDuration = 0L;
        }
        // Streak values are read directly and do not depend on sortTime, so the streak text and
        // ring show the same numbers in every period.
        daysInRowCurrentlyTextView.setText(Long.toString(stats.getSessions().getInRow()));
        daysInRowHighestTextView.setText(Long.toString(stats.getSessions().getMaxInRow()));
        // Current streak over the sum of current and highest. For example 3 and 9 give 0.25. It is
        // 0.5 when the current streak equals the highest.
        // With both streaks 0 the ring is empty.
        long streaks = stats.getSessions().getMaxInRow() + stats.getSessions().getInRow();
        circularProgressBar1.setProgress(streaks == 0L ? 0f : ((float) stats.getSessions().getInRow()) / ((float) streaks));
        // Every duration shown here is in seconds and is multiplied by SECOND_MILLIS before it is
        // formatted.
        dailyTodayTextView.setText(TimeFormatUtils.convertFromLongDynamic(stats.getDuration().getToday() * TimeFormatUtils.SECOND_MILLIS));
        dailyAverageTextView.setText(TimeFormatUtils.convertFromLongDynamic(stats.getDuration().getPerDay() * TimeFormatUtils.SECOND_MILLIS));
        // Today's duration over today plus the daily average. For example 600 and 1200 give 0.33.
        // It is 0.5 when today matches the average.
        // With both 0 the ring is empty.
        long todayAndAverage = stats.getDuration().getPerDay() + stats.getDuration().getToday();
        circularProgressBar2.setProgress(todayAndAverage == 0L ? 0f : ((float) stats.getDuration().getToday()) / ((float) todayAndAverage));
        dailyDaysInstallingAppTextView.setText(Long.toString(stats.getDays().getSinceInstalled()));
        // Days with sessions over days since install, as a percentage shown to one decimal place
        // by %.1f; for example, 12 of 40 days gives 30.0%.
        float percentages = ((float) stats.getDays().getWithSessions() / (float) stats.getDays().getSinceInstalled()) * 100;
        dailyDaysOneSessionTextView.setText(String.format("%.1f", percentages) + "%");
        circularProgressBar3.setProgress(((float) stats.getDays().getSinceInstalled()) / ((float) (stats.getDays().getSinceInstalled() + stats.getDays().getWithSessions())));
        // The average shown here is per session for the selected period, computed above, while
        // dailyAverageTextView shows the per-day value from the stats.
        allTimeAverageDurationTextView.setText(TimeFormatUtils.convertFromLongDynamic(averageDailyDuration * TimeFormatUtils.SECOND_MILLIS));
        allTimeTotalDurationTextView.setText(TimeFormatUtils.convertFromLongDynamic(duration * TimeFormatUtils.SECOND_MILLIS));
        // Shows the session count for the selected period after the null fallback, so a missing
        // count displays 0.
        sessionCountTextView.setText(Long.toString(sessions));
    }

    @Override
    public void setFollowingAndFollowersCount(int followingCount, int followersCount, User currentUser) {
        // The adapter receives the current user along with the counts; the follower and following
        // listeners are reassigned on each call, which replaces them rather than stacking them.
        myStatsAdapter.setUser(currentUser);
        followersCountTextView.setText(String.valueOf(followersCount));
        followingCountTextView.setText(String.valueOf(followingCount));
        followersLayout.setOnClickListener(view -> {
            presenter.navigateToFollowersScreen();
        });
        followingLayout.setOnClickListener(view -> {
            presenter.navigateToFollowingScreen();
        });
    }

    @Override
    public void setInitialSessionsData(SessionsResponse sessionsResponse) {
        // The first page goes through setInitialData and later pages through setNextItems in
        // setNextSessions; the list is made visible only here.
        myStatsAdapter.setInitialData(sessionsResponse);
        dashboardSessionsRecycleView.setVisibility(View.VISIBLE);

    }

    @Override
    public void setNextSessions(List<Session> sessions) {
        myStatsAdapter.setNextItems(sessions);
    }

    @Override
    public void startCommentsScreen(long sessionId) {
        // The comments, likes, followers and following screens each receive a string resource
        // naming the dashboard as their back label.
        CommentsActivity.start(getContext(), sessionId, getString(R.string.community_screen_back_dashboard_button));
    }

    @Override
    public void startLikesScreen(long sessionId) {
        LikesActivity.start(getContext(), Long.valueOf(sessionId), getString(R.string.community_screen_back_dashboard_button));
    }

    @Override
    public void startFollowersScreen(long currentUserId) {
        FollowersActivity.start(getContext(), currentUserId, getString(R.string.dashboard));
    }

    @Override
    public void startFollowingScreen(long currentUserId) {
        FollowingActivity.start(getContext(), currentUserId, getString(R.string.dashboard));
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Errors are shown as a long Toast on the activity context.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // super.onStop runs first, then the presenter is stopped, pairing with the start call in
        // onResume.
        presenter.stop();
    }


}
