/*
 * Drives the challenges screen. start fetches achievements with the session token on the io
 * scheduler and maps the response. On the main thread it hands the view three lists, split by
 * challenge state, then shows the screen. Accept and refuse send a request, rerun start and close
 * the dialog, and any error goes to showError. onCreate must run first, since every call uses the
 * stored view, and stop cancels all pending requests.
 */
package com.melvevex.zenfriend.app.view.challenges;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.requests.AcceptAchievementRequest;
import com.melvevex.zenfriend.app.model.data.requests.RefuseAchievementRequest;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.challenges.Achievement;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChallengesPresenter implements ChallengesContract.Presenter {

    private ChallengesContract.View view;
    private MySessionManager mySessionManager;
    private Api api;
    private ApiResponseMapper apiResponseMapper;
    /**
     * Holds every request subscription so stop can cancel them together.
     */
    private CompositeSubscription compositeSubscription;

    public ChallengesPresenter(Api api, MySessionManager mySessionManager,
                               ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.mySessionManager = mySessionManager;
        this.apiResponseMapper = apiResponseMapper;
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onCreate(ChallengesContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        compositeSubscription.add(api.getAchievements(new UpdateRequest().setAccessToken(mySessionManager.getToken()))
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Each of these lines calls getAchievementsCategories on the same response;
                    // indexes 0, 1 and 2 select completed, active and available.
                    view.setCompletedAchievementList(getAchievementsCategories(response.getAchievements()).get(0));
                    view.setActiveAchievementList(getAchievementsCategories(response.getAchievements()).get(1));
                    view.setAvailableAchievementList(getAchievementsCategories(response.getAchievements()).get(2), mySessionManager.isFullAccess());
                    view.showChallengesScreen();
                }, error -> {
                    view.showError(error.getMessage());
                }));
    }

    @Override
    public void acceptChallenge(Achievement achievement) {
        AcceptAchievementRequest request = new AcceptAchievementRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setAchievementId(achievement.getId());
        compositeSubscription.add(api.acceptChallenge(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Reloading through start makes the lists match the server's new state before
                    // the dialog closes.
                    start();
                    view.dismissDialog();
                }, error -> {
                    view.showError(error.getMessage());
                }));

    }

    @Override
    public void refuseChallenge(Achievement achievement) {
        RefuseAchievementRequest request = new RefuseAchievementRequest();
        request.setAccessToken(mySessionManager.getToken());
        // Refusal sends the challenge's id rather than the achievement's, so getChallenge must be
        // non-null, as it is for active and completed achievements.
        request.setId(achievement.getChallenge().getId());
        compositeSubscription.add(api.refuseChallenge(request)
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    start();
                    view.dismissDialog();
                }, error -> {
                    view.showError(error.getMessage());
                }));
    }

    @Override
    public void onActiveAchievementPressed(Achievement achievement) {
        // Login is checked first, so a guest tapping a premium item sees the register prompt, not
        // upgrade; logged-in users without full access are stopped only on premium items.
        if (!mySessionManager.isLoggedIn()) {
            view.showRegister();
        } else if (!mySessionManager.isFullAccess() && achievement.isPremium()) {
            view.showUpgrade();
        } else {
            view.showActiveAchievementsDialog(achievement);
        }
    }


    @Override
    public void onAvailableAchievementPressed(Achievement achievement) {
        if (!mySessionManager.isLoggedIn()) {
            view.showRegister();
        } else if (!mySessionManager.isFullAccess() && achievement.isPremium()) {
            view.showUpgrade();
        } else {
            view.showAvailableAchievementsDialog(achievement);
        }
    }

    // splits achievements into completed (0), active (1) and available (2)
    private List<List<Achievement>> getAchievementsCategories(List<Achievement> achievementList) {
        List<List<Achievement>> categories = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            List<Achievement> category = new ArrayList<>();
            categories.add(category);
        }

        // The challenge picks the list: none means available, a challenge with finishedAt set
        // means completed, otherwise active. Input [finished, none, unfinished, unfinished] gives
        // sizes 1, 2, 1. An empty input still yields three lists, so get(0..2) in start always
        // succeeds.
        for (Achievement achievement : achievementList) {
            if (achievement.getChallenge() != null) {
                if (achievement.getChallenge().getFinishedAt() != null) {
                    categories.get(0).add(achievement);
                } else {
                    categories.get(1).add(achievement);
                }

            } else {
                categories.get(2).add(achievement);
            }
        }

        return categories;
    }

    @Override
    public void navigateToRegistrationScreen() {
        view.showRegistrationActivity();
    }

    @Override
    public void stop() {
        // clear, unlike unsubscribe, leaves the composite usable, so a later start can add
        // requests again.
        compositeSubscription.clear();
    }
}
