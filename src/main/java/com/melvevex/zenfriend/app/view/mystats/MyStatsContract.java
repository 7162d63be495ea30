/*
 * Declares the stats screen's view and presenter roles. The presenter loads stats and pages of
 * sessions, handles likes and decides navigation. The view shows stats for a chosen SortTime,
 * loading and error states, follow counts, and switches between a registration prompt and the
 * user's info. Session pages reach the view through setInitialSessionsData first and
 * setNextSessions afterwards, which mirrors the list adapter's setInitialData and setNextItems.
 * The adapter's rows call performLike, performUnlike, startLoadNext and the navigate methods
 * directly.
 */
package com.melvevex.zenfriend.app.view.mystats;

import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.mysessions.SessionsResponse;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;
import com.melvevex.zenfriend.app.view.base.BasePresenter;

import java.util.List;

public interface MyStatsContract {

    interface View {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        void showErrorMessage(String error);

        /**
         * The SortTime is passed along with the stats so the view knows which period they cover.
         */
        void updateStats(Stats stats, SortTime sortTime);

        void revealScreen();

        void hideScreen();

        /**
         * Following and followers screens are opened with the id of the user whose stats are
         * shown.
         */
        void startFollowingScreen(long userId);

        void startFollowersScreen(long userId);

        /**
         * The following count comes before the followers count.
         */
        void setFollowingAndFollowersCount(int followingCount, int followersCount, User user);

        void startCommentsScreen(long sessionId);

        void startLikesScreen(long sessionId);

        /**
         * Replaces any listed sessions and sets the total that decides whether more can be loaded.
         */
        void setInitialSessionsData(SessionsResponse sessionsResponse);

        /**
         * Appends one further page to the sessions already shown.
         */
        void setNextSessions(List<Session> sessions);

        void showUpgradeScreen();

        void showRegistrationActivity();

        void showSessionsActivity();

        /**
         * Swaps the registration prompt for this user's info; replaceUserInfoOnRegistration does
         * the reverse.
         */
        void replaceRegistrationOnUserInfo(User user);

        void replaceUserInfoOnRegistration();
    }

    interface Presenter extends BasePresenter<View> {

        void getPersonalStats();

        void sortByTimePressed(SortTime sortTime);

        void navigateToFollowingScreen();

        void navigateToFollowersScreen();

        void navigateToCommentsScreen(long sessionId);

        /**
         * Unlike navigateToCommentsScreen, which takes only an id, this takes the whole Session.
         */
        void navigateToLikesActivity(Session session);

        void navigateToUpgradeScreen();

        void startRegistrationActivity();

        void startSessionsActivity();

        void start();

        /**
         * Used by the session list's like button, which updates the row's counts itself right
         * after calling.
         */
        void performLike(long id);

        void performUnlike(long id);

        /**
         * Called from the footer's load-next button while fewer sessions are loaded than the
         * total.
         */
        void startLoadNext();
    }
}
