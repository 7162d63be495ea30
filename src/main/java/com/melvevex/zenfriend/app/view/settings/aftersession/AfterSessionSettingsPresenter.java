/*
 * Keeps the after-session behavior in the shared SettingsManager and mirrors it on the view.
 * onCreate must be called with the view before start or any setter, because all of them call back
 * into it. start reads the stored behavior and marks the matching option. Each setter first stores
 * its behavior and then marks it, so the stored value and the screen stay in step.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import com.melvevex.core.core.settings.AfterSessionBehavior;
import com.melvevex.core.core.settings.SettingsManager;

public class AfterSessionSettingsPresenter implements AfterSessionSettingsContract.Presenter {

    private final SettingsManager settingsManager;

    private AfterSessionSettingsContract.View view;

    public AfterSessionSettingsPresenter() {
        settingsManager = SettingsManager.getInstance();
    }

    @Override
    public void onCreate(AfterSessionSettingsContract.View view) {
        this.view = view;
    }

    @Override
    public void stop() {
        // Nothing
    }

    @Override
    public void start() {
        final AfterSessionBehavior afterSessionBehavior = settingsManager.getAfterSessionBehavior();
        // A behavior outside these three cases leaves the view unchanged, and a null one makes the
        // enum switch throw NullPointerException.
        switch (afterSessionBehavior) {
            case PUBLIC_FEED:
                view.checkPublicFeed();
                break;
            case FRIEND_FEED:
                view.checkFriendFeed();
                break;
            case MY_STATS:
                view.checkMyStats();
                break;
        }
    }

    @Override
    public void setPublicFeedBehavior() {
        settingsManager.setAfterSessionBehavior(AfterSessionBehavior.PUBLIC_FEED);
        view.checkPublicFeed();
    }

    @Override
    public void setFriendFeedBehavior() {
        settingsManager.setAfterSessionBehavior(AfterSessionBehavior.FRIEND_FEED);
        view.checkFriendFeed();
    }

    @Override
    public void setMyStatsBehavior() {
        settingsManager.setAfterSessionBehavior(AfterSessionBehavior.MY_STATS);
        view.checkMyStats();
    }
}
