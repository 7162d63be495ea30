/*
 * Contract for account operations: a password-reset request, email or Facebook login,
 * registration, reloading the profile, and becoming a supporter. Each operation returns a Single,
 * and every one except the reset resolves to a ProfileResponse.
 */
package com.melvevex.zenfriend.app.model.data.interactors.user;

import android.support.annotation.Nullable;

import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.pojo.community.profile.ProfileResponse;

import lombok.NonNull;

import rx.Single;

public interface UserInteractor {

    Single<ResultResponse> sendForgotPasswordRequest(@NonNull final String email);

    Single<ProfileResponse> loginWithFacebook(@NonNull final String token);

    Single<ProfileResponse> login(@NonNull final String email,
                                  @NonNull final String password);

    Single<ProfileResponse> register(@NonNull final String firstName,
                                     @NonNull final String lastName,
                                     @NonNull final String email,
                                     @NonNull final String password,
                                     @NonNull final Boolean acceptTerms);

    Single<ProfileResponse> loadUserResponse();

    /**
     * couponCode is the only parameter marked Nullable; userId and stripeToken are expected to be
     * present.
     */
    Single<ProfileResponse> becomeSupporter(final long userId, @Nullable final String couponCode, final String stripeToken);

}
