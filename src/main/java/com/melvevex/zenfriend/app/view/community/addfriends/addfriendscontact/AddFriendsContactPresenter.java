/*
 * Presenter for the contacts friend screen. It stores the Api passed to its constructor, and
 * start, stop and onCreate all have empty bodies, so calling them has no effect.
 */
package com.melvevex.zenfriend.app.view.community.addfriends.addfriendscontact;

import com.melvevex.zenfriend.app.model.data.source.Api;

public class AddFriendsContactPresenter implements AddFriendsContactContract.Presenter {

    private Api api;

    public AddFriendsContactPresenter(Api api) {
        this.api = api;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void onCreate(AddFriendsContactContract.View view) {

    }
}
