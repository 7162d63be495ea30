/*
 * Builds an ApiResponseMapper over a ConnectionUtil for the test app and feeds it Retrofit Result
 * values made by hand. The helpers build a backend refusal body, wrap it in an HTTP error status,
 * and catch whatever map throws. One test covers a 401. The other covers a success, other HTTP
 * errors, a 200 whose body says success false, and a network failure both online and offline, and
 * checks that none of these start an activity.
 */
package com.melvevex.zenfriend.app.model.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.model.data.ResultResponse;
import com.melvevex.zenfriend.app.model.data.exceptions.ApiResponseException;
import com.melvevex.zenfriend.app.model.data.exceptions.NoInternetException;
import com.melvevex.zenfriend.app.model.data.exceptions.UnauthorizedException;
import com.melvevex.zenfriend.app.utils.ConnectionUtil;
import com.melvevex.zenfriend.app.view.settings.account.registration.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

/**
 * How a call's outcome reaches the screens: the body, or an exception with the backend's message;
 * a 401 also sends the user to registration.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiResponseMapperTest {

    private final Gson gson = new Gson();
    private ApiResponseMapper mapper;

    @Before
    public void setUp() {
        TestApp.setUp();
        mapper = new ApiResponseMapper(new ConnectionUtil(TestApp.app()), gson);
    }

    /**
     * Builds the refusal shape the mapper reads its message from: success false with
     * exception.message. The message is joined in unescaped, so it must not contain quotes.
     */
    private static String refusal(String message) {
        return "{\"success\":false,\"exception\":{\"message\":\"" + message + "\"}}";
    }

    private static Result<ResultResponse> error(int code, String body) {
        return Result.response(Response.<ResultResponse>error(code, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * Returns the RuntimeException that map throws, and fails the test if map returns normally.
     */
    private RuntimeException failure(Result<ResultResponse> result) {
        try {
            mapper.map(result);
        } catch (RuntimeException e) {
            return e;
        }
        throw new AssertionError("no failure");
    }

    @Test
    public void unauthorizedOpensRegistrationAsANewTaskWithTheBackendsMessage() {
        RuntimeException e = failure(error(401, refusal("Your session has ended.")));
        assertTrue(e instanceof UnauthorizedException);
        assertEquals("Your session has ended.", e.getMessage());
        Intent opened = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), opened.getComponent().getClassName());
        // Only these two bits are masked, so any other flags on the intent don't matter, but both
        // of these must be set.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, opened.getFlags() & flags);
    }

    @Test
    public void otherOutcomesGiveTheBodyOrTheirMessageAndOpenNothing() {
        ResultResponse ok = gson.fromJson("{\"success\":true}", ResultResponse.class);
        // A body with success true comes back as the very same object, not a copy.
        assertSame(ok, mapper.map(Result.response(Response.success(ok))));

        RuntimeException http = failure(error(500, refusal("Server error")));
        assertEquals(ApiResponseException.class, http.getClass());
        assertEquals("Server error", http.getMessage());
        // The body "{}" carries no exception message, so the mapper falls back to the status
        // message of the raw HTTP response.
        Result<ResultResponse> bare = error(503, "{}");
        assertEquals(bare.response().raw().message(), failure(bare).getMessage());
        // A 200 response whose body says success false is still a failure, with the body's
        // message.
        RuntimeException refused = failure(Result.response(Response.success(gson.fromJson(refusal("Nope"), ResultResponse.class))));
        assertEquals(ApiResponseException.class, refused.getClass());
        assertEquals("Nope", refused.getMessage());

        IOException lost = new IOException("reset");
        // While online, a network error is thrown with the original IOException kept as its cause.
        assertSame(lost, failure(Result.error(lost)).getCause());
        ConnectivityManager connectivity = (ConnectivityManager) TestApp.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, ConnectionUtil reports offline, so the same IOException now
        // gives a NoInternetException.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(failure(Result.error(lost)) instanceof NoInternetException);
        // None of the non-401 outcomes above started an activity.
        assertNull(shadowOf(TestApp.app()).getNextStartedActivity());
    }
}
