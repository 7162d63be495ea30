/*
 * Runs account flows against Api and keeps MySessionManager in step with the results. Email login,
 * Facebook login and registration each unwrap the reply with ApiResponseMapper, store the returned
 * user and access token, and then chain getProfileResponse. That method fetches the full profile
 * with the stored credentials and saves the user and tier again. Supporter sign-up and
 * loadUserResponse reuse the same profile fetch, while the password reset only maps the reply. No
 * schedulers are applied, so callers choose the threads.
 */
package com.melvevex.zenfriend.app.model.data.interactors.user;

import android.support.annotation.Nullable;

import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.data.requests.BecomeSupporterRequest;
import com.melvevex.zenfriend.app.model.data.requests.FacebookLoginRequest;
import com.melvevex.zenfriend.app.model.data.requests.SignInRequest;
import com.melvevex.zenfriend.app.model.data.requests.SignUpRequest;
import com.melvevex.zenfriend.app.model.data.responses.ForgotPassRequest;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.pojo.account.UserWithToken;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileRequest;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;

import rx.Single;

public class UserInteractorImpl implements UserInteractor {

    private static final String TAG = "UserInteractorImpl";


    private Api api;
    private ApiResponseMapper apiResponseMapper;
    private MySessionManager mySessionManager;

    public UserInteractorImpl(final Api api, final ApiResponseMapper apiResponseMapper, final MySessionManager mySessionManager) {
        this.api = api;
        this.apiResponseMapper = apiResponseMapper;
        this.mySessionManager = mySessionManager;
    }

    @Override
    public Single<ResultResponse> sendForgotPasswordRequest(String email) {
        final ForgotPassRequest forgotPassRequest = new ForgotPassRequest(email);

        // The Single emits whatever the mapper produces from the reset reply; nothing is stored in
        // MySessionManager.
        return api.sendForgotPasswordRequest(forgotPassRequest)
                .map(apiResponseMapper::map);
    }

    @Override
    public Single<ProfileResponse> loginWithFacebook(String token) {
        final FacebookLoginRequest facebookLoginRequest = new FacebookLoginRequest();
        facebookLoginRequest.setType("facebook");
        facebookLoginRequest.setToken(token);

        // Order matters: doOnSuccess saves the token and user before flatMap runs.
        // getProfileResponse reads both from MySessionManager only when flatMap invokes it, so the
        // profile request carries the new credentials.
        return api.logInWithFacebook(facebookLoginRequest)
                .map(apiResponseMapper::map)
                .doOnSuccess(loginFacebookResponse -> saveUserAndToken(loginFacebookResponse.getUser()))
                .flatMap(loginFacebookResponse -> getProfileResponse(true));
    }

    @Override
    public Single<ProfileResponse> login(String email, String password) {
        final SignInRequest signInRequest = new SignInRequest();
        signInRequest.setEmail(email);
        signInRequest.setPassword(password);

        // Same sequence as loginWithFacebook. If the mapper or the save throws, the profile fetch
        // never starts and the Single fails with that exception.
        return api.signInUser(signInRequest)
                .map(apiResponseMapper::map)
                .doOnSuccess(response -> saveUserAndToken(response.getUser()))
                .flatMap(response -> getProfileResponse(true));
    }

    @Override
    public Single<ProfileResponse> register(String firstName, String lastName, String email, String password, Boolean acceptTerms) {
        final SignUpRequest signUpRequest = new SignUpRequest();
        signUpRequest.setFirstName(firstName);
        signUpRequest.setLastName(lastName);
        signUpRequest.setEmail(email);
        signUpRequest.setPassword(password);

        // The user and token from the registration reply are saved before the profile is fetched,
        // so the fetch authenticates as the new account.
        return api.registerUser(signUpRequest)
                .map(apiResponseMapper::map)
                .doOnSuccess(response -> saveUserAndToken(response.getUser()))
                .flatMap(response -> getProfileResponse(true));
    }

    @Override
    public Single<ProfileResponse> loadUserResponse() {
        // Uses the token and user already stored, so a user must have been saved by an earlier
        // login or registration.
        return getProfileResponse(false);
    }

    @Override
    public Single<ProfileResponse> becomeSupporter(final long userId, @Nullable final String couponCode, final String stripeToken) {
        // The token is read when becomeSupporter is called, and couponCode goes into the request
        // as given, null included.
        BecomeSupporterRequest request = new BecomeSupporterRequest(mySessionManager.getToken(), userId, couponCode, stripeToken);

        // The mapped supporter reply is discarded. The Single instead emits a freshly fetched
        // profile, which also refreshes the stored user and tier.
        return api.becomeSupporter(request)
                .map(apiResponseMapper::map)
                .flatMap(visitor -> getProfileResponse(false));
    }



    /**
     * The token and user id are read when this method runs, not on subscription. If getUser()
     * returns null, this throws before a Single is created.
     */
    private Single<ProfileResponse> getProfileResponse(boolean updateUserConfig) {
        final ProfileRequest request = new ProfileRequest();
        request.setAccessToken(mySessionManager.getToken());
        request.setUserId(mySessionManager.getUser().getId());
        return api.getUser(request)
                .map(apiResponseMapper::map)
                .doOnSuccess(profileResponse -> saveUserResponse(profileResponse));
    }

    /**
     * Stores the token first, then the user; both come from the same login or registration reply.
     */
    private void saveUserAndToken(UserWithToken user) {
        mySessionManager.saveToken(user.getAccessToken());
        mySessionManager.saveUser(user);
    }

    /**
     * Overwrites the stored user with the profile's user and stores its tier, so later getUser()
     * calls see the server's copy.
     */
    private void saveUserResponse(ProfileResponse response) {
        mySessionManager.saveUser(response.getUser());
        mySessionManager.saveTier(response.getTier());
    }
}
