/*
 * Hosts a five-tab home screen. Selecting a tab swaps the fragment in R.id.fragment_frame and the
 * toolbar title, and a toolbar button either launches UserVoice or, on the dashboard tab, opens
 * settings. onCreate binds the views, hands the activity to the injected presenter and starts it.
 * The presenter calls back showTabs to dress the tabs and setCurrentTab to jump to a pending tab.
 * Tab position is the shared key: the label array, the drawable-name array and the switch cases
 * all use 0 guided, 1 dashboard, 2 timer, 3 community, 4 challenges.
 */
package com.melvevex.zenfriend.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.view.challenges.ChallengesFragment;
import com.melvevex.zenfriend.app.view.community.CommunityFragment;
import com.melvevex.zenfriend.app.view.guided.GuidedFragment;
import com.melvevex.zenfriend.app.view.mystats.MyStatsFragment;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment;
import com.melvevex.zenfriend.app.view.timer.TimerFragment;
import com.uservoice.uservoicesdk.UserVoice;

import javax.inject.Inject;

public class HomeActivity extends AppCompatActivity implements HomeContract.View {

    @Bind(R.id.toolbar)   Toolbar myToolbar;
    @Bind(R.id.title_text_view) TextView titleTextView;
    @Bind(R.id.home_button_text_view) TextView homeButtonTextView;
    @Bind(R.id.toolbar_home_button) LinearLayout toolbarHomeButton;
    @Bind(R.id.user_voice) ImageButton userVoiceButton;
    @Bind(R.id.my_tab_layout)   TabLayout tabLayout;
    /**
     * Package-visible rather than private so the members injector can assign it directly.
     */
    @Inject
    HomeContract.Presenter presenter;

    /**
     * Injection must come first because presenter is null until inject runs; onCreate then stores
     * this activity as the presenter's view.
     */
    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Order matters: the views must be bound before showToolbar and before presenter.start,
        // which calls showTabs and touches tabLayout.
        initPresenter();
        ButterKnife.bind(this);
        showToolbar("Mock Title");
        presenter.start();
        // Attached after the tabs exist, so the programmatic select of tab 2 below fires
        // onTabSelected and loads the timer fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        setFragment(new GuidedFragment(), "guided");
                        titleTextView.setText(getString(R.string.guided));
                        break;

                    case 1:
                        setFragment(new MyStatsFragment(), "dashboard");
                        titleTextView.setText(getString(R.string.dashboard));
                        // Runs after setFragment, which sets the info icon and UserVoice listener,
                        // so on the dashboard tab the settings icon and handler win.
                        userVoiceButton.setImageResource(R.drawable.nav_bar_icon_settings);
                        userVoiceButton.setOnClickListener(null);
                        userVoiceButton.setOnClickListener(v -> setSettingsFragment(new SettingsFragment(), "settings"));
                        break;

                    case 2:
                        setFragment(new TimerFragment(), "timer");
                        titleTextView.setText(getString(R.string.timer));
                        break;

                    case 3:
                        setFragment(new CommunityFragment(), "community");
                        titleTextView.setText(getString(R.string.community));
                        break;

                    case 4:
                        setFragment(new ChallengesFragment(), "challenges");
                        titleTextView.setText(getString(R.string.challenges_challenges));
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab 0 is already selected when the tabs are added, so choosing tab 2 here is what
        // triggers the first fragment load.
        if (tabLayout.getTabAt(2) != null) {
            tabLayout.getTabAt(2).select();
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is absent, so only an explicit 1 takes this path. It
            // selects the dashboard and then pushes settings on the back stack, so Back returns to
            // the dashboard.
            int from_change_language = extras.getInt("FROM_CHANGE_LANGUAGE");
            if (from_change_language == 1) {
                if (tabLayout.getTabAt(1) != null) {
                    tabLayout.getTabAt(1).select();
                }
                setSettingsFragment(new SettingsFragment(), "settings");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied on each resume, so a tab requested elsewhere through TabManager is shown when
        // the user comes back here.
        presenter.applyPendingTab();
        myToolbar.setVisibility(View.VISIBLE);

        // getBoolean defaults to false. While the launching intent carries SESSION_LIKE=true,
        // every resume jumps to the community tab.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("SESSION_LIKE")) {
            if (tabLayout.getTabAt(3) != null) {
                tabLayout.getTabAt(3).select();
            }
        }
    }

    @Override
    public void showTabs() {
        setUpCustomTabLayout();
    }

    private void setUpCustomTabLayout() {
        String[] tabItems = {getString(R.string.guided),
                getString(R.string.dashboard),
                getString(R.string.timer),
                getString(R.string.community),
                getString(R.string.challenges_challenges)
        };

        // Parallel to tabItems by index: for i=1 the lookup name becomes "tab_stats_selector".
        String[] tabItemsDrawables = {
                "guided",
                "stats",
                "timer",
                "community",
                "challenges"
        };

        for (int i = 0; i < tabItems.length; i++) {
            View tabLayoutView = getLayoutInflater().inflate(R.layout.main_tab, tabLayout, false);

            ImageView tabImageView = (ImageView) tabLayoutView.findViewById(R.id.main_tab_image_view);

            TextView tabTextView = (TextView) tabLayoutView.findViewById(R.id.main_tab_tab_text_view);
            tabTextView.setText(tabItems[i]);

            int resId = getResources().getIdentifier("tab_" + tabItemsDrawables[i] + "_selector", "drawable", getPackageName());
            tabImageView.setImageResource(resId);

            // Views are inflated for all five labels, but one is attached only where the layout
            // already has a tab at i.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabLayoutView);
            }
        }
    }

    @Override
    public void setCurrentTab(Integer tabId) {
        // tabId is unboxed here, so it must not be null; applyPendingTab checks for null before
        // calling.
        TabLayout.Tab tab = tabLayout.getTabAt(tabId);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToolbar(String titlePage) {
        titleTextView.setText(titlePage);
        homeButtonTextView.setText(getString(R.string.category_back_button_text));
        toolbarHomeButton.setVisibility(View.GONE);

        userVoiceButton.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the fragment without using the back stack, so switching tabs builds no history. It
     * also resets the toolbar button to the info icon and UserVoice launch.
     */
    protected void setFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_frame, fragment, tag).commit();
        userVoiceButton.setOnClickListener(null);
        userVoiceButton.setOnClickListener(v -> UserVoice.launchUserVoice(this));
        userVoiceButton.setImageResource(R.drawable.img_info);
    }

    protected void setSettingsFragment(Fragment fragment, String tag) {
        // Unlike setFragment, this is added to the back stack as "settings", so Back pops it.
        getSupportFragmentManager().beginTransaction().replace( R.id.fragment_frame, fragment, tag).addToBackStack("settings").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every attached fragment, skipping null entries in the manager's
        // list.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
