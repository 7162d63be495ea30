/*
 * Drives the guided-meditation list screen. It loads categories through the API with the session
 * token, decides whether a tapped category opens or leads to registration or an upgrade, and
 * prepares the email share settings. The view must be attached with onCreate before start or any
 * other call, because every path writes to it. start fires one network request and keeps its
 * subscription so that stop can cancel it.
 */
package com.melvevex.zenfriend.app.view.guided;

import com.melvevex.core.core.model.TokenRequest;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.guided.Category;
import com.melvevex.zenfriend.avm.base.BaseContext;
import com.melvevex.zenfriend.avm.share.ShareAction;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GuidedPresenter implements GuidedContract.Presenter {

    private GuidedContract.View view;
    private Api api;
    private MySessionManager mySessionManager;
    private ApiResponseMapper apiResponseMapper;
    /**
     * Holds the latest guides request so stop can cancel it; it is null until start has run.
     */
    private Subscription subscription;

    public GuidedPresenter(Api api, MySessionManager mySessionManager, ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.mySessionManager = mySessionManager;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public void onCreate(GuidedContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        getGuidesList();
    }

    @Override
    public void startEmailShare() {
        ShareAction.EmailSettings emailSettings = new ShareAction.EmailSettings();
        emailSettings.setSender(BaseContext.getString(R.string.zen_email));
        emailSettings.setTitle(BaseContext.getString(R.string.new_guided_meditation));
        view.showEmailShare(emailSettings);
    }

    @Override
    public void onCategoryPressed(int position, Category category) {
        // Without full access only the first two categories can be opened
        if (mySessionManager.isFullAccess() || position == 0 || position == 1) {
            view.openCategoryActivity("category", category);
        } else {
            // A locked category sends a guest to registration and a signed-in user without full
            // access to the upgrade screen. For example, position 2 tapped by a logged-in free
            // user calls showUpgrade.
            if (!mySessionManager.isLoggedIn()) {
                view.showRegister();
            } else {
                view.showUpgrade();
            }
        }
    }

    @Override
    public void onLoginPressed() {
        view.openLoginActivity();
    }

    /**
     * The request runs on the IO scheduler and its result comes back on the main thread. There,
     * the mapped response's categories and the current full-access flag go to the view; an error
     * shows its message instead.
     */
    private void getGuidesList() {
        subscription = api.getGuides(new TokenRequest(mySessionManager.getToken()))
                .map(apiResponseMapper::map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(guidesResponse -> view.showGuidesList(guidesResponse.getCategories(),
                        mySessionManager.isFullAccess()), throwable -> view.showError(throwable.getMessage()));
    }

    @Override
    public boolean isFullAccess() {
        return mySessionManager.isFullAccess();
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
