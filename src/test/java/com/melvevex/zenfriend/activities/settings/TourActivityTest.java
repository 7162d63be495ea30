/*
 * Checks the tour pager from its two entry points. Opened from settings, it has four pages, and
 * both the skip text and the get-started button stay hidden even on the last page. Started from
 * SettingsScreens' launch intent, skip shows on the first page and get-started replaces it on the
 * last. Tapping get-started there finishes the tour and starts the stages wizard.
 */
package com.melvevex.zenfriend.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.activities.wizard.StagesWizardActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.app.view.settings.SettingsScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The tour's four pages and indicator, from settings and on the first launch.
 */
@RunWith(RobolectricTestRunner.class)
public class TourActivityTest {

    @Before
    public void setUp() {
        SettingsScreens.setUp();
    }

    /** Goes to a page the way the indicator does, and returns the title that page shows. */
    private static String page(TourActivity tour, int position) {
        ViewPager pager = tour.findViewById(R.id.activity_tour_view_pager);
        pager.setCurrentItem(position);
        // Idling lets the pager create and attach the page fragment before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter is asked for the item at that position and the result is cast to a Fragment,
        // whose root view holds the page.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        // The title is the first child of the page's root layout, so this depends on that child
        // order.
        return ((TextView) ((android.view.ViewGroup) page.getView()).getChildAt(0)).getText().toString();
    }

    private static int visibility(TourActivity tour, int id) {
        return tour.findViewById(id).getVisibility();
    }

    @Test
    public void fromSettingsThePagesShowWithoutTheWizardButtons() {
        TestApp.signUp("Ann", "ann@example.com", "secret1");
        HomeActivity home = SettingsScreens.openSettings().get();
        TourActivity tour = (TourActivity) SettingsScreens.tap(home, R.id.tour_relative_layout);
        // Four pages, so positions 0 and 3 are the first and the last.
        assertEquals(4, ((ViewPager) tour.findViewById(R.id.activity_tour_view_pager)).getAdapter().getCount());
        assertEquals("Meditation timer", page(tour, 0));
        assertEquals("Community", page(tour, 3));
        // Checked after visiting the last page, so from settings the wizard controls stay hidden
        // even there.
        assertEquals(View.GONE, visibility(tour, R.id.activity_tour_skip_text_view));
        assertEquals(View.GONE, visibility(tour, R.id.activity_tour_get_started_button));
    }

    @Test
    public void onTheFirstLaunchSkipThenGetStartedOpenTheWizard() {
        Intent intent = SettingsScreens.launch();
        TourActivity tour = (TourActivity) TestApp.start(intent);
        // On the first launch the first page offers skip but not get-started.
        assertEquals(View.VISIBLE, visibility(tour, R.id.activity_tour_skip_text_view));
        assertEquals(View.GONE, visibility(tour, R.id.activity_tour_get_started_button));
        // Going to the last page swaps skip for get-started, as the next two asserts check.
        assertEquals("Community", page(tour, 3));
        assertEquals(View.GONE, visibility(tour, R.id.activity_tour_skip_text_view));
        assertEquals(View.VISIBLE, visibility(tour, R.id.activity_tour_get_started_button));
        tour.findViewById(R.id.activity_tour_get_started_button).performClick();
        // The tour finishes itself as it starts the wizard.
        assertTrue(tour.isFinishing());
        assertTrue(TestApp.next(tour) instanceof StagesWizardActivity);
    }
}
