/*
 * Builds the Api, Gson, response mapper and three interactors from NetworkModule, InteractorModule
 * and DatabaseModule, as the app's own graph would. All three share TestApp's session manager, so
 * the token stored by a register call is the one later calls send. await() blocks on each rx
 * Single and returns its value or rethrows its error. Tests cover registering and reloading the
 * profile, refusing bad credentials, and saving, listing, updating and deleting meditation
 * sessions alongside the statistics totals.
 */
package com.melvevex.zenfriend.app.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.melvevex.zenfriend.TestApp;
import com.melvevex.zenfriend.app.managers.MySessionManager;
import com.melvevex.zenfriend.app.model.data.exceptions.ApiResponseException;
import com.melvevex.zenfriend.app.model.data.exceptions.UnauthorizedException;
import com.melvevex.zenfriend.app.model.data.interactors.session.SessionInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.statistics.StatisticsInteractor;
import com.melvevex.zenfriend.app.model.data.interactors.user.UserInteractor;
import com.melvevex.zenfriend.app.model.data.source.Api;
import com.melvevex.zenfriend.app.model.data.mapper.ApiResponseMapper;
import com.melvevex.zenfriend.app.model.pojo.mystats.Stats;
import com.melvevex.zenfriend.app.model.pojo.session.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.Single;

/**
 * The data classes' JSON round trip through the app's own interactors, built from its own modules,
 * against the stand-in backend; and the backend's rules the screens rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorsTest {

    private MySessionManager session;
    private UserInteractor users;
    private SessionInteractor sessions;
    private StatisticsInteractor statistics;

    @Before
    public void setUp() {
        TestApp.setUp();
        NetworkModule network = new NetworkModule();
        Gson gson = network.provideGson();
        // One Gson serves both Retrofit and the response mapper, so requests and error bodies use
        // the same JSON rules.
        Api api = network.provideApi(network.provideRetrofit(TestApp.app(), gson));
        ApiResponseMapper mapper = network.provideApiResponseMapper(network.provideConnectionUtil(TestApp.app()), gson);
        session = TestApp.session();
        InteractorModule interactors = new InteractorModule();
        users = interactors.provideUserInteractor(api, mapper, session);
        sessions = interactors.provideSaveSessionInteractor(api, mapper, session);
        // Statistics also gets a session local manager backed by a Room DAO, built from a second
        // DatabaseModule instance.
        statistics = interactors.provideStatisticsInteractor(api, mapper, session,
                interactors.provideSessionLocalManager(new DatabaseModule().provideSessionDao(
                        new DatabaseModule().provideDatabaseRoom(TestApp.app()))));
    }

    private static <T> T await(Single<T> single) {
        // Slot 0 holds the value and slot 1 the error, since the lambdas cannot assign locals. The
        // wait ends as soon as either slot is set.
        Object[] result = new Object[2];
        single.subscribe(value -> result[0] = value, error -> result[1] = error);
        TestApp.waitFor("the call", () -> result[0] != null || result[1] != null);
        if (result[1] != null) {
            // Errors are rethrown as runtime exceptions, so tests can catch UnauthorizedException
            // and ApiResponseException directly.
            throw (RuntimeException) result[1];
        }
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    @Test
    public void registerThenLoadTheProfile() {
        // Registering logs the session in. The profile is then changed through a direct post
        // carrying the session's token, and loadUserResponse refreshes the cached user: the first
        // name changes while the email stays the same.
        await(users.register("Ann", "Lee", "ann@example.com", "secret1", true));
        assertTrue(session.isLoggedIn());
        TestApp.post("user/update", "{\"accessToken\":\"" + session.getToken() + "\",\"user\":{\"firstName\":\"Anna\"}}");
        await(users.loadUserResponse());
        assertEquals("Anna", session.getUser().getFirstName());
        assertEquals("ann@example.com", session.getUser().getEmail());
    }

    @Test
    public void wrongPasswordAndUnknownTokenAreRefused() {
        await(users.register("Ann", "Lee", "ann@example.com", "secret1", true));
        // A token the backend does not know is refused with UnauthorizedException.
        session.saveToken("no-such-token");
        try {
            await(users.loadUserResponse());
            fail("an unknown token was accepted");
        } catch (UnauthorizedException expected) {
        }
        session.logOut();
        try {
            // A wrong password is refused with an ApiResponseException that is not an
            // UnauthorizedException, and the session stays logged out.
            await(users.login("ann@example.com", "wrong"));
            fail("signed in with a wrong password");
        } catch (ApiResponseException e) {
            assertFalse(e instanceof UnauthorizedException);
            assertFalse(session.isLoggedIn());
        }
    }

    @Test
    public void sessionCreatedListedUpdatedRemovedAndCountedInStats() {
        await(users.register("Ann", "Lee", "ann@example.com", "secret1", true));
        Session first = new Session();
        first.setDuration(600L);
        first.setNote("calm");
        first.setPerformedAt("2026-12-16 08:00:00");
        // The returned saved session replaces the local one, so the later update and delete act on
        // what the backend stored.
        first = await(sessions.saveSession(first));
        Session second = new Session();
        second.setDuration(300L);
        second.setPerformedAt("2026-12-17 08:00:00");
        await(sessions.saveSession(second));

        first.setNote("very calm");
        assertEquals("very calm", await(sessions.updateSession(first)).getNote());
        List<Session> listed = await(sessions.loadSessions());
        assertEquals(2, listed.size());
        Stats stats = await(statistics.getMyStatistics());
        assertEquals(2L, (long) stats.getSessions().getTotal());
        // Totals: two sessions, and 600 + 300 = 900 seconds of duration. After the first is
        // deleted, one session remains and the duration total is 300.
        assertEquals(900L, (long) stats.getDuration().getTotal());

        await(sessions.deleteSession(first));
        assertEquals(1, await(sessions.loadSessions()).size());
        assertEquals(300L, (long) await(statistics.getMyStatistics()).getDuration().getTotal());
    }
}
