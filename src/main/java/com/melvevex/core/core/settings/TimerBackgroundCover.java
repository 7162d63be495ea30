/*
 * Lists the three choices for covering the timer screen, each giving a display label looked up
 * through BaseContext; SettingsManager stores the chosen one by ordinal, so constant order must
 * stay fixed.
 */
package com.melvevex.core.core.settings;

import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.avm.base.BaseContext;

public enum TimerBackgroundCover {
    SHOW_TIMER{
        @Override
        public String getName() {
            return BaseContext.getString(R.string.show_timer);
        }
    },

    TURN_BLACK{
        @Override
        public String getName() {
            return BaseContext.getString(R.string.turn_black);
        }
    },

    DIM_SCREEN{
        @Override
        public String getName() {
            return BaseContext.getString(R.string.dim_screen);
        }
    };


    public abstract String getName();
}
