/*
 * Maps each wizard page to a fresh fragment: the pager adapter lists the constants in declaration
 * order and calls getFragment for the chosen position, so constant order is page order. Each
 * constant's name is one below the stage fragment it returns, so ONE yields the stage-two fragment
 * and FIVE the stage-six one.
 */
package com.melvevex.zenfriend.adapters.wizard;

import android.support.v4.app.Fragment;

import com.melvevex.zenfriend.fragments.wizard.stages.StageFiveWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageFourWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageSixWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.StageThreeWizardFragment;
import com.melvevex.zenfriend.fragments.wizard.stages.two.StageTwoWizardFragment;

public enum StagePages {

    ONE {
        @Override
        public Fragment getFragment() {
            return new StageTwoWizardFragment();
        }
    },
    TWO {
        @Override
        public Fragment getFragment() {
            return new StageThreeWizardFragment();
        }
    },
    THREE {
        @Override
        public Fragment getFragment() {
            return new StageFourWizardFragment();
        }
    },
    FOUR {
        @Override
        public Fragment getFragment() {
            return new StageFiveWizardFragment();
        }
    },
    FIVE {
        @Override
        public Fragment getFragment() {
            return new StageSixWizardFragment();
        }
    };

    /**
     * Returns a new fragment on every call; nothing is cached here.
     */
    public abstract Fragment getFragment();
}
