/*
 * Pairs the after-session settings screen with its presenter: the view only marks one of three
 * options, and the presenter reads and stores the chosen behavior.
 */
package com.melvevex.zenfriend.app.view.settings.aftersession;

import com.melvevex.zenfriend.app.view.base.BasePresenter;

public interface AfterSessionSettingsContract {

    interface View {

        void checkPublicFeed();

        void checkFriendFeed();

        void checkMyStats();
    }

    interface Presenter extends BasePresenter<AfterSessionSettingsContract.View> {

        @Override
        void start();

        void setPublicFeedBehavior();

        void setFriendFeedBehavior();

        void setMyStatsBehavior();
    }
}
