/*
 * Sends profile updates and photo uploads through Api and unwraps each reply with
 * ApiResponseMapper into a UserResponse, emitting only its User. Both chains subscribe on the io
 * scheduler and deliver on the Android main thread. Callers can therefore touch views directly in
 * their success callbacks.
 */
package com.melvevex.zenfriend.app.model.data.interactors.edit_profile;

import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.responses.UserResponse;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.PhotoRequest;
import com.melvevex.zenfriend.app.model.pojo.account.User;
import com.melvevex.zenfriend.app.model.pojo.settings.editprofile.UpdateRequest;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfileInteractorImpl implements EditProfileInteractor {

    private Api api;
    private ApiResponseMapper apiResponseMapper;

    public EditProfileInteractorImpl(final Api api, final ApiResponseMapper apiResponseMapper) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
    }

    @Override
    public Single<User> updateUser(final UpdateRequest updateRequest) {
        // The second map sees only what the mapper returns, so the mapper must yield a
        // UserResponse for getUser to apply. Both maps run before observeOn, so they run off the
        // main-thread hop.
        return api.updateUser(updateRequest)
                .map(apiResponseMapper::map)
                .map(UserResponse::getUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<User> uploadPhoto(PhotoRequest photoRequest) {
        // Same pipeline as updateUser; only the endpoint and the request type differ.
        return api.uploadPhoto(photoRequest)
                .map(apiResponseMapper::map)
                .map(UserResponse::getUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
