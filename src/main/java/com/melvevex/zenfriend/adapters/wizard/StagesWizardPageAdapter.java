/*
 * Feeds the wizard pager one page per StagePages constant, building each page's fragment on demand
 * from the constant at that position.
 */
package com.melvevex.zenfriend.adapters.wizard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class StagesWizardPageAdapter extends FragmentStatePagerAdapter {
    @SuppressWarnings({"UnusedDeclaration"})
    private static final String TAG = StagesWizardPageAdapter.class.getName();

    /**
     * Holds the constants in declaration order, so position 0 maps to ONE and position 4 to FIVE.
     */
    private ArrayList<StagePages> stages = new ArrayList<>(Arrays.asList(StagePages.values()));


    public StagesWizardPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return stages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        // Counts the enum directly, which equals the list size because the list is built from the
        // same values.
        return StagePages.values().length;
    }
}
