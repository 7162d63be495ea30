/*
 * Android screen where the user picks one of three timer background covers; each tap goes to the
 * injected presenter, which decides what is stored and calls back into the view methods here.
 * onCreate inflates the layout, injects and attaches the presenter, binds the widgets and wires
 * the click listeners. onResume sets the toolbar and calls presenter.start, so the marks and the
 * premium lock are refreshed every time the screen comes back to the foreground. A text view's
 * activated state marks the current choice, and its enabled state locks the premium options.
 */
package com.melvevex.zenfriend.app.view.settings.timerbackground;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

import javax.inject.Inject;

public class TimerBackgroundSettingsActivity extends BaseActivity implements TimerBackgroundSettingsContract.View {

    @Inject
    TimerBackgroundSettingsContract.Presenter presenter;

    @Bind(R.id.show_timer_text_view)
    FontTextView showTimerTextView;

    @Bind(R.id.turn_black_text_view)
    FontTextView turnBlackTextView;

    @Bind(R.id.dim_screen_text_view)
    FontTextView dimScreenTextView;

    @Bind(R.id.title_text_view)
    TextView titleTextView;

    @Bind(R.id.home_button_text_view)
    TextView homeButtonTextView;

    @Bind(R.id.toolbar_home_button)
    LinearLayout toolbarHomeButton;

    /**
     * Injection must come before presenter.onCreate, because the presenter field is null until the
     * component fills it.
     */
    private void initPresenter() {
        ComponentProvider.getInstance().getPresenterComponent().inject(this);
        presenter.onCreate(this);
    }

    private void showToolbar(String title) {
        titleTextView.setText(title);
        homeButtonTextView.setText(getString(R.string.settings));
        // super inside the lambda calls BaseActivity's onBackPressed, skipping any override this
        // class might add.
        toolbarHomeButton.setOnClickListener(v -> super.onBackPressed());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_background_settings);
        initPresenter();
        // setListeners must follow bind, or it would call setOnClickListener on null fields;
        // initPresenter can run earlier because presenter.onCreate only stores the view.
        ButterKnife.bind(this);
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showToolbar(getString(R.string.timer_background));
        presenter.start();
    }

    /**
     * Each check method sets all three flags, so only one option is activated at a time.
     */
    @Override
    public void checkShowTimer() {
        showTimerTextView.setActivated(true);
        turnBlackTextView.setActivated(false);
        dimScreenTextView.setActivated(false);
    }

    @Override
    public void checkTurnBlack() {
        showTimerTextView.setActivated(false);
        turnBlackTextView.setActivated(true);
        dimScreenTextView.setActivated(false);

    }

    @Override
    public void checkDimScreen() {
        showTimerTextView.setActivated(false);
        turnBlackTextView.setActivated(false);
        dimScreenTextView.setActivated(true);
    }

    @Override
    public void showShowTimer(String name) {
        showTimerTextView.setText(name);
    }

    @Override
    public void showTurnBlack(String name) {
        turnBlackTextView.setText(name);
    }

    @Override
    public void showDimScreen(String name) {
        dimScreenTextView.setText(name);
    }

    private void setListeners() {
        showTimerTextView.setOnClickListener(view1 -> presenter.setShowTimer());
        turnBlackTextView.setOnClickListener(view1 -> presenter.setTurnBlack());
        dimScreenTextView.setOnClickListener(view1 -> presenter.setDimScreen());
    }

    /**
     * Disabled views do not deliver clicks, so the premium setters cannot be reached by tapping.
     * Nothing in this class enables them again while the activity lives.
     */
    @Override
    public void disablePremiumOptions() {
        turnBlackTextView.setEnabled(false);
        dimScreenTextView.setEnabled(false);
    }
}
