/*
 * Pages through the app tour and, on a first launch, offers Skip or Get Started to go on to
 * StagesWizardActivity. onCreate connects a TourPageAdapter to the pager and the circle indicator.
 * On each resume, configureViews sets the baseline visibility, then the page saved in onPause
 * decides which of the two controls shows; onPageSelected applies the same rule while the user
 * swipes. Without KEY_FIRST_LAUNCH both controls stay hidden.
 */
package com.melvevex.zenfriend.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.melvevex.core.view.FontButton;
import com.melvevex.core.view.FontTextView;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.activities.wizard.StagesWizardActivity;
import com.melvevex.zenfriend.adapters.settings.TourPageAdapter;
import com.melvevex.zenfriend.app.view.customviews.viewpagerindicator.CirclePageIndicator;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;

public class TourActivity extends BaseActivity {

    // Variables
    private static final String TAG = TourActivity.class.getName();
    /**
     * Only the presence of this extra is checked; its value is ignored.
     */
    public static final String KEY_FIRST_LAUNCH = TAG + ".key_FIRST_LAUNCH";
    public static final String KEY_CURRENT_POSITION = TAG + ".key_CURRENT_POSITION";
    private boolean isFirstLaunch;
    /**
     * Page index saved in onPause; it starts at 0, the first page.
     */
    private int currentPosition;

    // widgets
    private ViewPager viewPager;
    private CirclePageIndicator circlePageIndicator;
    private FontTextView skipTextView;
    private FontButton getStartedButton;

    // adapters
    private TourPageAdapter tourPageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);

        findViews();

        if(getIntent().hasExtra(KEY_FIRST_LAUNCH)) {
            isFirstLaunch = true;
        }

        tourPageAdapter = new TourPageAdapter(getSupportFragmentManager());

        viewPager.setAdapter(tourPageAdapter);
        circlePageIndicator.setViewPager(viewPager);
        circlePageIndicator.setSnap(true);
        circlePageIndicator.setRadius(10);

        setListeners();

    }

    @Override
    protected void onPause() {
        super.onPause();
        currentPosition = viewPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();
        configureViews();
        if(isFirstLaunch) {
            // The last page shows Get Started and hides Skip, and any other page does the reverse.
            // With 4 pages, position 3 shows Get Started and positions 0 to 2 show Skip.
            if (currentPosition != tourPageAdapter.getCount() - 1) {
                getStartedButton.setVisibility(View.GONE);
                skipTextView.setVisibility(View.VISIBLE);
            } else {
                getStartedButton.setVisibility(View.VISIBLE);
                skipTextView.setVisibility(View.GONE);
            }
        }
    }

    /************************************************************
     *                  L I S T E N E R S
     ************************************************************/

    private View.OnClickListener launchWizardOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Skip and Get Started both open the wizard and finish the tour.
            startActivity(new Intent(TourActivity.this, StagesWizardActivity.class));
            finish();
        }
    };

    private void setListeners() {
        skipTextView.setOnClickListener(launchWizardOnClickListener);
        getStartedButton.setOnClickListener(launchWizardOnClickListener);
        // The page listener is registered on the indicator, which was given the pager in onCreate.
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same choice as in onResume, applied as the user swipes; outside a first launch both
        // controls stay hidden.
        if(isFirstLaunch) {
            if (position != tourPageAdapter.getCount() - 1) {
                getStartedButton.setVisibility(View.GONE);
                skipTextView.setVisibility(View.VISIBLE);
            } else {
                getStartedButton.setVisibility(View.VISIBLE);
                skipTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
});
    }

    /************************************************************
     *                  V I E W S   C O N F I G U R A T I O N
     ************************************************************/

    private void configureViews() {
        // Outside a first launch the tour is view-only, so both controls are hidden. On a first
        // launch only Get Started is hidden here, and onResume then chooses between the two.
        if(!isFirstLaunch) {
            getStartedButton.setVisibility(View.GONE);
            skipTextView.setVisibility(View.GONE);
        } else {
            getStartedButton.setVisibility(View.GONE);
        }
    }


    /************************************************************
     *                  L A Y O U T   I N I T I A L I Z A T I O N
     ************************************************************/

    private void findViews() {
        // All four views are needed before the adapter and listeners are set in onCreate.
        viewPager = (ViewPager) findViewById(R.id.activity_tour_view_pager);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.activity_tour_circle_pager_indicator);
        skipTextView = (FontTextView) findViewById(R.id.activity_tour_skip_text_view);
        getStartedButton = (FontButton) findViewById(R.id.activity_tour_get_started_button);
    }


}
