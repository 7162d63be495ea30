/*
 * Turns a Retrofit Result from the Api interface into its response body or a thrown
 * RuntimeException. map checks three things in order: a transport error, then a non-2xx status,
 * then the body's own success flag. A failing check goes to a handler that builds an exception,
 * logs its message as an Analytics event and throws it, so map returns only when all checks pass.
 */
package com.melvevex.zenfriend.app.model.data.mapper;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.microsoft.appcenter.analytics.Analytics;
import com.melvevex.zenfriend.app.injection.ComponentProvider;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.data.exceptions.ApiResponseException;
import com.melvevex.zenfriend.app.model.data.exceptions.UnauthorizedException;
import com.melvevex.zenfriend.app.model.data.exceptions.NoInternetException;
import com.melvevex.zenfriend.app.model.pojo.ApiException;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

public class ApiResponseMapper {
    private ConnectionUtil connectionUtil;
    private Gson gson;
    private static final int HTTP_CODE_UNAUTHORIZED = 401;
    private static final int HTTP_CODE_FORBIDDEN = 403;

    public ApiResponseMapper(ConnectionUtil connectionUtil, Gson gson) {
        this.connectionUtil = connectionUtil;
        this.gson = gson;
    }

    /**
     * If result.error() != null: no internet or local logic/interceptor error
     * If result.response().code() == 401: user is sent to the registration screen
     * If the response is not successful: error on backend
     */
    public <M extends ResultResponse> M map(Result<M> result) {
        if (result.isError()) {
            handleInternetException(result.error());
        } else if (!result.response().isSuccessful()) {
            if (result.response().code() == HTTP_CODE_UNAUTHORIZED) {
                // On a 401 the registration screen is opened before the exception is thrown.
                // NEW_TASK lets a Context that is not an Activity start it, and CLEAR_TASK clears
                // the existing task.
                Context context = ComponentProvider.getInstance().getAppComponent().getContext();
                context.startActivity(new Intent(context, RegistrationActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
            handleHttpException(result.response());
        } else if (!result.response().body().isSuccess()) {
            handleResultException(result.response().body().getException());
        }

        // Every handler above throws, so this line is reached only when all three checks passed.
        return result.response().body();
    }

    private void handleInternetException(Throwable throwable) {
        RuntimeException exception;
        // If the device is offline when the error arrives, the result is NoInternetException;
        // otherwise the original throwable is wrapped as the cause.
        if (!connectionUtil.isOnline()) {
            exception = new NoInternetException();
        } else {
            exception = new ApiResponseException(throwable);
        }

        Analytics.trackEvent(exception.getMessage());

        throw exception;
    }

    private void handleHttpException(Response response) {
        String message;

        try {
            // Takes the exception message from an error body shaped like ResultResponse. A missing
            // body or field, a read failure or malformed JSON falls back to the HTTP status
            // message.
            message = gson.fromJson(response.errorBody().string(), ResultResponse.class)
                    .getException().getMessage();
        } catch (NullPointerException | IOException | JsonParseException e) {
            message = response.raw().message();
        }

        // Only 401 yields UnauthorizedException; every other non-2xx code, 403 included, becomes
        // ApiResponseException.
        RuntimeException exception = response.code() == HTTP_CODE_UNAUTHORIZED
                ? new UnauthorizedException(message) : new ApiResponseException(message);
        Analytics.trackEvent(exception.getMessage());
        throw exception;
    }

    private void handleResultException(ApiException exception) {
        // Covers a 2xx reply whose body reports failure; the server's own exception message is
        // rethrown.
        RuntimeException ex = new ApiResponseException(exception.getMessage());
        Analytics.trackEvent(ex.getMessage());

        throw ex;
    }
}
