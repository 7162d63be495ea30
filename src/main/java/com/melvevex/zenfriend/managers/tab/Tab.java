/*
 * Lists the app's tabs as Menu entries: each constant supplies a new fragment, a label read from
 * string resources through BaseContext, and a selector drawable id. TabFactory returns
 * Tab.values(), so declaration order, GUIDED first and SETTINGS last, is the order it hands out.
 */
package com.melvevex.zenfriend.managers.tab;

import android.support.v4.app.Fragment;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.view.community.CommunityFragment;
import com.melvevex.zenfriend.app.view.guided.GuidedFragment;
import com.melvevex.zenfriend.app.view.mystats.MyStatsFragment;
import com.melvevex.zenfriend.app.view.settings.SettingsFragment;
import com.melvevex.zenfriend.app.view.timer.TimerFragment;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.base.menu.Menu;

/**
 * Describes the Tab to be created by <code>TabFactory</code>
 */

public enum Tab implements Menu {
    GUIDED() {
        @Override
        public Fragment getFragment() {
            // A fresh fragment is created on every call, so callers never get back the same
            // instance twice.
            return new GuidedFragment();
        }

        @Override
        public String getMenuString() {
            // The label is looked up on each call rather than stored in the constant.
            return BaseContext.getString(R.string.guided);
        }

        @Override
        public int getDrawable() {
            // Returns a resource id, not a Drawable; resolving it is left to the caller.
            return R.drawable.tab_guided_selector;
        }
    },
    MY_STATS() {
        @Override
        public Fragment getFragment() {
            return new MyStatsFragment();
        }

        @Override
        public String getMenuString() {
            return BaseContext.getString(R.string.frg_my_stats);
        }

        @Override
        public int getDrawable() {
            return R.drawable.tab_stats_selector;
        }
    },
    TIMER() {
        @Override
        public Fragment getFragment() {
            return new TimerFragment();
        }

        @Override
        public String getMenuString() {
            return BaseContext.getString(R.string.timer);
        }

        @Override
        public int getDrawable() {
            return R.drawable.tab_timer_selector;
        }
    },
    SOCIAL() {
        @Override
        public Fragment getFragment() {
            // SOCIAL is backed by CommunityFragment and the community string.
            return new CommunityFragment();
        }

        @Override
        public String getMenuString() {
            return BaseContext.getString(R.string.community);
        }

        @Override
        public int getDrawable() {
            return R.drawable.tab_community_selector;
        }
    },
    SETTINGS() {
        @Override
        public Fragment getFragment() {
            return new SettingsFragment();
        }

        @Override
        public String getMenuString() {
            return BaseContext.getString(R.string.settings);
        }

        @Override
        public int getDrawable() {
            return R.drawable.tab_challenges_selector;
        }
    };
}
