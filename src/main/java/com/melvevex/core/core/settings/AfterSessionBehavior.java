/*
 * Lists the three choices for what happens after a session, each giving a display label looked up
 * through BaseContext; SettingsManager stores the chosen one by ordinal, so reordering constants
 * changes saved meanings.
 */
package com.melvevex.core.core.settings;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public enum AfterSessionBehavior {
    PUBLIC_FEED {
        @Override
        public String getName() {
            return BaseContext.getString(R.string.public_feed);
        }
    },

    FRIEND_FEED {
        @Override
        public String getName() {
            return BaseContext.getString(R.string.friend_feed);
        }
    },

    MY_STATS {
        @Override
        public String getName() {
            return BaseContext.getString(R.string.my_stats);
        }
    };

    public abstract String getName();
}
