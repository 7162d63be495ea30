/*
 * Lists the tour's steps, and each constant builds the fragment for its step. Declaration order is
 * step order, because TourPageAdapter maps pager positions to values() by index.
 */
package com.melvevex.zenfriend.adapters.settings;

import android.support.v4.app.Fragment;

import com.melvevex.zenfriend.fragments.settings.tour.steps.FirstStepTourFragment;
import com.melvevex.zenfriend.fragments.settings.tour.steps.FourthStepTourFragment;
import com.melvevex.zenfriend.fragments.settings.tour.steps.SecondStepTourFragment;
import com.melvevex.zenfriend.fragments.settings.tour.steps.ThirdStepTourFragment;

public enum TourPage {
    FIRST {
        public Fragment getFragment(){
            return new FirstStepTourFragment();
        }
    },
    SECOND {
        public Fragment getFragment() {
            return new SecondStepTourFragment();
        }
    },
    THIRD {
        public Fragment getFragment() {
            return new ThirdStepTourFragment();
        }
    },
    FOURTH {
        public Fragment getFragment() {
            return new FourthStepTourFragment();
        }
    };

    /**
     * Each call returns a new fragment instance, and no instance is cached here.
     */
    abstract public Fragment getFragment();

}
