/*
 * Runs a step-by-step wizard in a pager that the user cannot swipe freely, with a circle indicator
 * that both shows and drives the current page. Each step reports completion through the singleton
 * ViewPagerStateMachine, whose listener either unlocks and moves to the next page or, on the last
 * page, makes the wizard preset the default, starts the simple timer screen and closes. The
 * furthest page reached is kept in maxPage and compared with the selected page on every page
 * change. The current page is written to the activity's cache on pause and read back on resume,
 * where an index passed with the intent wins once.
 */
package com.melvevex.zenfriend.activities.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.melvevex.core.core.model.Preset;
import com.melvevex.core.core.model.timer.TimerType;
import com.melvevex.core.managers.PresetManager;
import com.melvevex.core.view.NonSwipeableViewPager;
import com.melvevex.core.webservice.manager.SessionManager;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.timer.TimerRunningActivity;
import com.melvevex.zenfriend.adapters.wizard.StagesWizardPageAdapter;
import com.melvevex.zenfriend.app.view.customviews.viewpagerindicator.CirclePageIndicator;
import com.melvevex.zenfriend.app.view.splash.SplashActivity;
import com.melvevex.zenfriend.avm.base.AVMApplicationCache;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.fragments.dialogs.SuccessDialog;
import com.melvevex.zenfriend.managers.account.RegisterBehavior;
import com.melvevex.zenfriend.managers.wizard.statemachine.OnStateChangeListener;
import com.melvevex.zenfriend.managers.wizard.statemachine.ViewPagerStateMachine;

public class StagesWizardActivity extends BaseActivity {
    private static final String TAG = StagesWizardActivity.class.getCanonicalName();
    /**
     * Serves both as the cache key for the last shown page and as the intent extra key for a page
     * to open.
     */
    public static final String KEY_INDEX = TAG + ".key_INDEX";
    /**
     * Instance-state key holding the current page index across recreation.
     */
    public static final String KEY_BUNDLE_VIEW_PAGER = TAG + ".key_bundle_VIEW_PAGER";

    private NonSwipeableViewPager viewPager;
    private CirclePageIndicator circlePageIndicator;
    private StagesWizardPageAdapter stagesWizardPageAdapter;
    private AVMApplicationCache splashCache = new AVMApplicationCache(SplashActivity.class);
    private AVMApplicationCache cache = new AVMApplicationCache(StagesWizardActivity.class);
    /**
     * Highest page index unlocked through the state machine; starts at 0 and is only ever raised,
     * never lowered.
     */
    private int maxPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wizard_stages);
        findViews();

        stagesWizardPageAdapter = new StagesWizardPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(stagesWizardPageAdapter);
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setSnap(true);
        circlePageIndicator.setRadius(10.0f);
        // Starts in checking mode because the wizard opens on its furthest page, page 0.
        viewPager.setCheckPosition(true);

        setListeners();
    }

    private void setListeners() {
        // The state machine is a singleton, so this replaces any listener set earlier and keeps a
        // reference to this activity.
        ViewPagerStateMachine.getInstance().setStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onStateChange() {
                // Last-page test: with 4 pages, completing the step at index 3 launches the timer
                // instead of advancing.
                if (viewPager.getCurrentItem() == stagesWizardPageAdapter.getCount() - 1) {
                    Intent timerRunningIntent = new Intent(StagesWizardActivity.this, TimerRunningActivity.class);
                    timerRunningIntent.putExtra(TimerType.KEY_TIMER, (Parcelable) TimerType.SIMPLE);

                    PresetManager presetManager = PresetManager.getInstance();
                    // The preset is set before the timer screen starts so that screen finds the
                    // wizard preset as default.
                    presetManager.setDefault(Preset.WIZARD);
                    presetManager.setIsWizardPreset(true);

                    startActivity(timerRunningIntent);
                    // Finishing removes the wizard from the back stack, so back from the timer
                    // does not return here.
                    finish();
                } else {
                    // Example: on page 1 with maxPage 1, newPosition is 2 and maxPage becomes 2;
                    // returning to page 1 later and completing it leaves maxPage at 2.
                    int newPosition = viewPager.getCurrentItem() + 1;

                    if (maxPage < newPosition) {
                        maxPage = newPosition;
                    }

                    viewPager.setMaxPosition(maxPage);
                    viewPager.setPagingEnabled(true);
                    // Moving through the indicator changes the pager page and fires the
                    // page-change listener below.
                    circlePageIndicator.setCurrentItem(newPosition);
                }
            }
        });

        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Example: with maxPage 2, selecting page 1 passes false, while selecting page 2
                // passes true.
                if (position < maxPage) {
                    viewPager.setCheckPosition(false);
                } else {
                    viewPager.setCheckPosition(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_BUNDLE_VIEW_PAGER, viewPager.getCurrentItem());
        Log.d(TAG, "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The key is absent when the state was saved before this activity added it, so the restore
        // is skipped.
        if (savedInstanceState.containsKey(KEY_BUNDLE_VIEW_PAGER)) {
            circlePageIndicator.setCurrentItem(savedInstanceState.getInt(KEY_BUNDLE_VIEW_PAGER));
        }
        Log.d(TAG, "onRestoreInstanceState");
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saved on every pause so onResume can reopen the same page after the activity is left.
        cache.putInt(KEY_INDEX, viewPager.getCurrentItem()).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean isSuccess = getIntent().getBooleanExtra(RegisterBehavior.KEY_SUCCESS, false);
        // The success flag is removed after the dialog is shown, so later resumes do not show it
        // again.
        if (isSuccess && SessionManager.getInstance().isLoggedIn()) {
            SuccessDialog.createInstance(getString(R.string.login_successful)).show(getSupportFragmentManager());
            getIntent().removeExtra(RegisterBehavior.KEY_SUCCESS);
        }

        // A page given with the intent (RegisterBehavior.WIZARD) is opened once, before the
        // cached one.
        circlePageIndicator.setCurrentItem(getIntent().getIntExtra(KEY_INDEX, cache.getInt(KEY_INDEX, 0)));
        // With the extra gone, later resumes fall back to the index saved in onPause.
        getIntent().removeExtra(KEY_INDEX);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag defaults to true when absent, so the index is reset to 0 only when the splash
        // cache holds false.
        boolean isFirstLogin = splashCache.getBoolean(AVMApplicationCache.KEY_CACHE_FIRST, true);
        if (!isFirstLogin) {
            cache.putInt(KEY_INDEX, 0).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one page back; only on the first page does it close the wizard.
        if (viewPager.getCurrentItem() != 0) {
            circlePageIndicator.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else {
            finish();
        }
    }

    /**
     * Must run before onCreate wires the adapter and indicator, which use both fields.
     */
    private void findViews() {
        viewPager = (NonSwipeableViewPager) findViewById(R.id.activity_wizard_stages_view_pager);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.activity_wizard_stages_circle_pager_indicator);
    }
}
