/*
 * Chooses the screen opened when registration ends: each constant's finish builds an intent with
 * KEY_SUCCESS set to true and FLAG_ACTIVITY_CLEAR_TOP, then starts it from the given activity.
 * WIZARD reopens the stages wizard, while COMMUNITY, TIMER and SETTINGS first store a tab number
 * in the TabManager singleton and then open HomeActivity.
 */
package com.melvevex.zenfriend.managers.account;

import android.content.Intent;
import android.util.Log;

import com.melvevex.zenfriend.activities.wizard.StagesWizardActivity;
import com.melvevex.zenfriend.app.view.HomeActivity;
import com.melvevex.zenfriend.avm.base.ui.BaseActivity;
import com.melvevex.zenfriend.managers.tab.TabManager;

/**
 * Action to perform when the register process finishes
 *
 * <code>WIZARD</code> will open the wizard
 * <code>COMMUNITY</code> will open community tab
 * <code>TIMER</code> will open timer tab
 * <code>SETTINGS</code> will open settings tab
 *
 */
public enum RegisterBehavior {
    WIZARD {
        @Override
        public void finish(BaseActivity activity) {
            // Reopens the wizard at index 4; this path leaves the TabManager tab unchanged.
            Intent intent = new Intent(activity, StagesWizardActivity.class);
            Log.d(TAG, "Wizard --> finish");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(StagesWizardActivity.KEY_INDEX, 4);
            intent.putExtra(KEY_SUCCESS, true);
            activity.startActivity(intent);
        }
    },
    COMMUNITY {
        @Override
        public void finish(BaseActivity activity) {
            Log.d(TAG, "Community --> finish");
            Intent intent = new Intent(activity, HomeActivity.class);
            // The tab number (3 here, 2 for TIMER, 5 for SETTINGS) is stored before startActivity,
            // so it is already set when HomeActivity is launched.
            TabManager.getInstance().setTab(3);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(KEY_SUCCESS, true);
            activity.startActivity(intent);

        }
    },
    TIMER {
        @Override
        public void finish(BaseActivity activity) {
            Log.d(TAG, "Timer --> finish");
            Intent intent = new Intent(activity, HomeActivity.class);
            TabManager.getInstance().setTab(2);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(KEY_SUCCESS, true);
            activity.startActivity(intent);

        }
    },
    SETTINGS {
        @Override
        public void finish(BaseActivity activity) {
            Log.d(TAG, "Settings --> finish");
            Intent intent = new Intent(activity, HomeActivity.class);
            TabManager.getInstance().setTab(5);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(KEY_SUCCESS, true);
            activity.startActivity(intent);

        }
    };

    /**
     * Read only inside finish, which runs after the enum class is initialised, so the value is
     * already set even though it is declared after the constants.
     */
    private static final String TAG = RegisterBehavior.class.getName();
    /**
     * Keys take the fully qualified class name as prefix, e.g.
     * com.melvevex.zenfriend.managers.account.RegisterBehavior.key_SUCCESS.
     */
    public static final String KEY_BEHAVIOR = TAG + ".key_BEHAVIOR";
    public static final String KEY_SUCCESS = TAG + ".key_SUCCESS";

    public abstract void finish(BaseActivity activity);
}
