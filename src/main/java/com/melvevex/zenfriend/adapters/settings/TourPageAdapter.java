/*
 * Feeds the tour steps to a ViewPager. Position n maps to the nth TourPage constant, and a new
 * fragment is built each time the pager asks for that page.
 */
package com.melvevex.zenfriend.adapters.settings;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class TourPageAdapter extends FragmentStatePagerAdapter {

    private ArrayList<TourPage> tourSteps = new ArrayList<>(Arrays.asList(TourPage.values()));

    public TourPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Valid positions run from 0 to getCount() - 1, which is the full index range of
        // tourSteps.
        return tourSteps.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // The count follows the number of enum constants, so adding a TourPage adds a page without
        // any change here.
        return TourPage.values().length;
    }
}
