/*
 * Shows the setting for where the app goes after a session as three options, with exactly one
 * marked activated. onCreate inflates the layout, binds the views, injects the presenter and hands
 * it this view, then wires the click listeners and the toolbar. Each tap goes to the presenter,
 * which saves the choice and calls back one of the check methods. onResume asks the presenter to
 * start, which reads the saved choice and marks it again.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;

import javax.inject.Inject;

public class AfterSessionSettingsActivity extends AppCompatActivity implements AfterSessionSettingsContract.View {

    @Bind(R.id.public_feed_text_view)
    FontTextView publicFeedTextView;

    @Bind(R.id.friend_feed_text_view)
    FontTextView friendFeedTextView;

    @Bind(R.id.my_stats_text_view)
    FontTextView myStatsTextView;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    @Inject
    AfterSessionSettingsContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_session_settings);
        // Binding must come before setListeners and showToolbar, which dereference the bound
        // fields.
        ButterKnife.bind(this);
        initPresenter();
        setListeners();
        showToolbar(getString(R.string.jump_to_toolbar_title));
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(R.string.jump_to_toolbar_back_button);
        // The toolbar back button follows the same path as the system back key.
        toolbarHomeButton.setOnClickListener(v -> onBackPressed());
    }

    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the marked option is read again from the stored setting
        // each time the screen returns to the foreground.
        presenter.start();
    }

    @Override
    public void checkPublicFeed() {
        // Each check method sets all three activated states, so the previously marked option is
        // cleared without having to track which one it was.
        publicFeedTextView.setActivated(true);
        friendFeedTextView.setActivated(false);
        myStatsTextView.setActivated(false);
    }

    @Override
    public void checkFriendFeed() {
        publicFeedTextView.setActivated(false);
        friendFeedTextView.setActivated(true);
        myStatsTextView.setActivated(false);
    }

    @Override
    public void checkMyStats() {
        publicFeedTextView.setActivated(false);
        friendFeedTextView.setActivated(false);
        myStatsTextView.setActivated(true);
    }

    private void setListeners() {
        publicFeedTextView.setOnClickListener(v -> presenter.setPublicFeedBehavior());
        friendFeedTextView.setOnClickListener(v -> presenter.setFriendFeedBehavior());
        myStatsTextView.setOnClickListener(v -> presenter.setMyStatsBehavior());
    }
}
