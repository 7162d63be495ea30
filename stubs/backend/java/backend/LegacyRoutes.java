/*
 * Stand-in for the app's backend (its older JSON web service): answers POST /mobile/<group>/<name>
 * as the avm.webservice stack sends it. The body is {"request": {...}} with the signed-in user's
 * token as "token": {"hash": ...}; the reply is {"response": {..., "result": {...}}} and a newline.
 * Keys are those of the legacy classes (core.core.model.User, Friendship, Session: snake_case).
 * It shares the Store with the Retrofit side, so both see the same accounts and sessions.
 * Follows are one-way; as a legacy friendship, a follow both ways is "accepted" and a follow one
 * way is "pending" from the follower (which the app shows as a request to the followed user).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.ApiRoutes.bool;
import static backend.ApiRoutes.fail;
import static backend.ApiRoutes.lng;
import static backend.ApiRoutes.obj;
import static backend.ApiRoutes.str;

class LegacyRoutes {

    private final Store store;
    private final ApiRoutes api;

    LegacyRoutes(Store store, ApiRoutes api) {
        this.store = store;
        this.api = api;
    }

    /** The whole reply text for a call. */
    String handle(String route, JsonObject request) {
        JsonObject response;
        try {
            if ("sessions/export".equals(route)) {
                // Read with a StringParser: the CSV text itself is the reply.
                return export(request);
            }
            response = route(route, request);
            response.add("result", result(null, null));
        } catch (ApiRoutes.Failure failure) {
            response = new JsonObject();
            response.add("result", result(failure.getMessage(), failure.attribute));
        }
        return "{\"response\":" + StubBackend.GSON.toJson(response) + "}\n";
    }

    private JsonObject route(String route, JsonObject request) {
        switch (route) {
            case "friendships/checkUsers": return checkUsers(request);
            case "friendships/add": return addFriend(request);
            case "friendships/remove": return removeFriend(request);
            case "users/socialConnect": return socialConnect(request);
            case "users/register": return registerDevice();
            case "users/update": return updateUser(request);
            case "users/change_password": return changePassword(request);
            case "users/upload_photo": return uploadPhoto(request);
            case "users/remove": return removeUser(request);
            case "sessions/add": return addSession(request);
            case "sessions/update": return updateSession(request);
            case "sessions/remove": return removeSession(request);
            case "sessions/update_list": return updateList(request);
            case "sessions/list": return listSessions(request);
            case "sessions/history": return history(request);
            case "sessions/of_friends": return ofFriends(request);
            default: throw new ApiRoutes.Failure(404, "Unknown method " + route, null);
        }
    }

    private static JsonObject result(String error, String attribute) {
        JsonObject result = new JsonObject();
        JsonArray exceptions = new JsonArray();
        if (error != null) {
            JsonObject exception = new JsonObject();
            exception.addProperty("message", error);
            if (attribute != null) {
                exception.addProperty("attribute", attribute);
            }
            exceptions.add(exception);
        }
        result.addProperty("code", error == null ? 0 : 1);
        result.add("exceptions", exceptions);
        result.addProperty("succeeded", error == null);
        return result;
    }

    private static String tokenHash(JsonObject request) {
        String hash = str(obj(request, "token"), "hash");
        return hash != null ? hash : str(obj(obj(request, "user"), "token"), "hash");
    }

    /** The account whose token the request carries, or null. */
    private Store.Account caller(JsonObject request) {
        return store.byToken(tokenHash(request));
    }

    private Store.Account account(JsonObject request) {
        Store.Account account = caller(request);
        if (account == null) {
            throw fail("Please log in again.", "token");
        }
        return account;
    }

    // ---- JSON of the legacy classes ----

    /** core.core.model.User; the token only in an answer about the caller's own account. */
    private JsonObject user(Store.Account account, boolean withToken) {
        JsonObject o = new JsonObject();
        o.addProperty("id", account.id);
        o.addProperty("email", account.email);
        o.addProperty("firstname", account.firstName);
        o.addProperty("lastname", account.lastName);
        o.addProperty("city", account.city);
        o.addProperty("facebook_id", account.facebookId);
        o.addProperty("facebook_name", account.facebookName);
        o.addProperty("image_filename", account.image);
        Store.Tier tier = store.validTier(account);
        o.addProperty("is_supporter", tier != null ? 1 : 0);
        if (tier != null) {
            o.addProperty("supporter_until", Store.formatDate(tier.validUntil));
        }
        o.addProperty("created_at", Store.formatDate(account.createdAt));
        if (withToken) {
            JsonObject token = new JsonObject();
            token.addProperty("hash", store.tokenOf(account));
            o.add("token", token);
        }
        return o;
    }

    /** core.core.model.Friendship between the caller and another user, or null if none. */
    private JsonObject friendship(Store.Account me, Store.Account other) {
        boolean mine = store.follows(me, other);
        boolean theirs = store.follows(other, me);
        if (!mine && !theirs) {
            return null;
        }
        Store.Account from = mine ? me : other;
        Store.Account to = mine ? other : me;
        JsonObject o = new JsonObject();
        o.addProperty("from_id", from.id);
        o.addProperty("to_id", to.id);
        o.add("from", user(from, false));
        o.add("to", user(to, false));
        o.addProperty("status", mine && theirs ? "accepted" : "pending");
        return o;
    }

    /** core.core.model.Session: durations in seconds, flags as 0/1. */
    private JsonObject session(Store.Session session, boolean withUser) {
        JsonObject o = new JsonObject();
        o.addProperty("id", session.id);
        o.addProperty("user_id", session.userId);
        o.addProperty("duration", session.duration);
        o.addProperty("note", session.note);
        o.addProperty("performed_at", Store.formatDate(session.performedAt));
        o.addProperty("is_note_public", session.isNotePublic ? 1 : 0);
        o.addProperty("is_shared_twitter", session.isSharedTwitter ? 1 : 0);
        o.addProperty("is_shared_facebook", session.isSharedFacebook ? 1 : 0);
        o.addProperty("created_at", Store.formatDate(session.createdAt));
        o.addProperty("updated_at", Store.formatDate(session.updatedAt));
        if (session.removedAt != null) {
            o.addProperty("removed_at", Store.formatDate(session.removedAt));
        }
        o.addProperty("is_removed", session.removedAt != null ? 1 : 0);
        if (withUser && store.accounts.containsKey(session.userId)) {
            o.add("user", user(store.accounts.get(session.userId), false));
        }
        return o;
    }

    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String item : list.split("[,;\\s]+")) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    // ---- friendships ----

    /**
     * Which of the given emails and Facebook ids belong to users: those without a friendship with
     * the caller come as users, the others as friendships.
     */
    private JsonObject checkUsers(JsonObject request) {
        Store.Account me = caller(request);
        Set<Store.Account> found = new LinkedHashSet<>();
        List<String> emails = split(str(request, "emails"));
        List<String> facebookIds = split(str(request, "facebooks"));
        for (Store.Account account : store.accounts.values()) {
            boolean byEmail = false;
            for (String email : emails) {
                byEmail |= account.email != null && account.email.equalsIgnoreCase(email);
            }
            if ((byEmail || (account.facebookId != null && facebookIds.contains(account.facebookId)))
                    && account != me) {
                found.add(account);
            }
        }
        JsonArray users = new JsonArray();
        JsonArray friendships = new JsonArray();
        for (Store.Account account : found) {
            JsonObject friendship = me == null ? null : friendship(me, account);
            if (friendship != null) {
                friendships.add(friendship);
            } else {
                users.add(user(account, false));
            }
        }
        JsonObject response = new JsonObject();
        response.add("users", users);
        response.add("friendships", friendships);
        return response;
    }

    private Store.Account other(JsonObject request) {
        Long id = lng(obj(request, "user"), "id");
        Store.Account other = id == null ? null : store.accounts.get(id.intValue());
        if (other == null) {
            throw fail("This user doesn't exist.", "user");
        }
        return other;
    }

    /** Follows the user; following back a user who follows the caller accepts the request. */
    private JsonObject addFriend(JsonObject request) {
        Store.Account me = account(request);
        Store.Account other = other(request);
        if (other == me) {
            throw fail("You can't add yourself.", "user");
        }
        store.follow(me, other);
        JsonObject response = new JsonObject();
        response.add("friendship", friendship(me, other));
        return response;
    }

    /** Ends the friendship both ways (also declines a request). */
    private JsonObject removeFriend(JsonObject request) {
        Store.Account me = account(request);
        Store.Account other = other(request);
        store.unfollow(me, other);
        store.unfollow(other, me);
        return new JsonObject();
    }

    // ---- users ----

    /**
     * Facebook connect: the Facebook id finds its user; an unknown id is linked to the caller's
     * account if the user carries its token, or else gets a new account.
     */
    private JsonObject socialConnect(JsonObject request) {
        JsonObject given = obj(request, "user");
        String facebookId = str(given, "facebook_id");
        if (facebookId == null || facebookId.isEmpty()) {
            throw fail("The Facebook id is missing.", "facebook_id");
        }
        String key = "facebook-id:" + facebookId;
        Store.Account account = store.socialLinks.containsKey(key) ? store.accounts.get(store.socialLinks.get(key)) : null;
        if (account == null) {
            account = caller(request);
        }
        if (account == null) {
            String email = str(given, "email");
            account = store.createAccount(email != null && store.findByEmail(email) == null ? email : null, null,
                    str(given, "firstname"), str(given, "lastname"));
        }
        store.socialLinks.put(key, account.id);
        account.facebookId = facebookId;
        if (str(given, "facebook_name") != null) {
            account.facebookName = str(given, "facebook_name");
        }
        if (str(given, "firstname") != null && !str(given, "firstname").isEmpty()) {
            account.firstName = str(given, "firstname");
        }
        if (str(given, "lastname") != null && !str(given, "lastname").isEmpty()) {
            account.lastName = str(given, "lastname");
        }
        JsonObject response = new JsonObject();
        response.add("user", user(account, true));
        return response;
    }

    /** A new account for this device, known by its token only. */
    private JsonObject registerDevice() {
        Store.Account account = store.createAccount(null, null, "", "");
        JsonObject response = new JsonObject();
        response.add("user", user(account, true));
        return response;
    }

    private JsonObject updateUser(JsonObject request) {
        Store.Account account = account(request);
        JsonObject given = obj(request, "user");
        String email = str(given, "email");
        if (email != null && !email.isEmpty()) {
            Store.Account owner = store.findByEmail(email);
            if (owner != null && owner != account) {
                throw fail("An account with this email already exists.", "email");
            }
            account.email = email.trim();
        }
        if (str(given, "firstname") != null) {
            account.firstName = str(given, "firstname");
        }
        if (str(given, "lastname") != null) {
            account.lastName = str(given, "lastname");
        }
        if (str(given, "city") != null) {
            account.city = str(given, "city");
        }
        JsonObject response = new JsonObject();
        response.add("user", user(account, true));
        return response;
    }

    private JsonObject changePassword(JsonObject request) {
        Store.Account account = account(request);
        if (account.password != null && !account.password.equals(str(request, "old_password"))) {
            throw fail("The current password is wrong.", "old_password");
        }
        String password = str(request, "password");
        if (password == null || password.length() < 6) {
            throw fail("The new password needs at least 6 characters.", "password");
        }
        account.password = password;
        JsonObject response = new JsonObject();
        response.add("user", user(account, true));
        return response;
    }

    private JsonObject uploadPhoto(JsonObject request) {
        Store.Account account = account(request);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(str(request, "image") == null ? "" : str(request, "image"));
        } catch (IllegalArgumentException e) {
            throw fail("The image could not be read.", "image");
        }
        if (bytes.length == 0) {
            throw fail("No image was sent.", "image");
        }
        store.storeImage(account, bytes);
        JsonObject response = new JsonObject();
        response.add("user", user(account, true));
        return response;
    }

    private JsonObject removeUser(JsonObject request) {
        store.deleteAccount(account(request));
        return new JsonObject();
    }

    // ---- sessions ----

    private static void apply(Store.Session target, JsonObject given) {
        Long duration = lng(given, "duration");
        Long performedAt = Store.parseDate(str(given, "performed_at"));
        if (duration != null && duration < 0) {
            throw fail("The duration is not valid.", "duration");
        }
        if (str(given, "performed_at") != null && performedAt == null) {
            throw fail("The date is not valid.", "performed_at");
        }
        if (duration != null) {
            target.duration = duration;
        }
        if (performedAt != null) {
            target.performedAt = performedAt;
        }
        if (str(given, "note") != null) {
            target.note = str(given, "note");
        }
        if (bool(given, "is_note_public") != null) {
            target.isNotePublic = bool(given, "is_note_public");
        }
        if (bool(given, "is_shared_twitter") != null) {
            target.isSharedTwitter = bool(given, "is_shared_twitter");
        }
        if (bool(given, "is_shared_facebook") != null) {
            target.isSharedFacebook = bool(given, "is_shared_facebook");
        }
        target.updatedAt = System.currentTimeMillis();
    }

    private Store.Session own(Store.Account account, JsonObject given) {
        Long id = lng(given, "id");
        Store.Session session = id == null ? null : store.liveSession(id);
        if (session == null || session.userId != account.id) {
            throw fail("This session doesn't exist.", "id");
        }
        return session;
    }

    private Store.Session add(Store.Account account, JsonObject given) {
        if (given == null || lng(given, "duration") == null) {
            throw fail("The session has no duration.", "duration");
        }
        apply(new Store.Session(), given);
        Store.Session session = store.addSession(account);
        apply(session, given);
        return session;
    }

    private JsonObject addSession(JsonObject request) {
        add(account(request), obj(request, "session"));
        return new JsonObject();
    }

    private JsonObject updateSession(JsonObject request) {
        Store.Account account = account(request);
        JsonObject given = obj(request, "session");
        apply(own(account, given), given);
        return new JsonObject();
    }

    private JsonObject removeSession(JsonObject request) {
        Store.Account account = account(request);
        Store.Session session = own(account, obj(request, "session"));
        session.removedAt = System.currentTimeMillis();
        session.updatedAt = session.removedAt;
        return new JsonObject();
    }

    /** Offline changes sent in one go: new sessions, edits, and removals (is_removed 1). */
    private JsonObject updateList(JsonObject request) {
        Store.Account account = account(request);
        JsonElement list = request.get("session_list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject given = element.getAsJsonObject();
                if (lng(given, "id") == null) {
                    add(account, given);
                } else if (Boolean.TRUE.equals(bool(given, "is_removed"))) {
                    Store.Session session = own(account, given);
                    session.removedAt = System.currentTimeMillis();
                    session.updatedAt = session.removedAt;
                } else {
                    apply(own(account, given), given);
                }
            }
        }
        return new JsonObject();
    }

    private JsonObject sessionList(List<Store.Session> sessions, boolean withUser) {
        JsonArray array = new JsonArray();
        for (Store.Session session : sessions) {
            array.add(session(session, withUser));
        }
        JsonObject response = new JsonObject();
        response.add("sessions", array);
        return response;
    }

    private JsonObject listSessions(JsonObject request) {
        return sessionList(store.sessionsOf(account(request)), false);
    }

    /** The caller's sessions changed (or removed) since the given date, and the time of now. */
    private JsonObject history(JsonObject request) {
        Store.Account account = account(request);
        Long since = Store.parseDate(str(request, "date"));
        List<Store.Session> changed = new ArrayList<>();
        for (Store.Session session : store.sessions.values()) {
            if (session.userId == account.id && (since == null || session.updatedAt >= since)) {
                changed.add(session);
            }
        }
        changed.sort(Store.NEWEST_FIRST);
        JsonObject response = sessionList(changed, false);
        response.addProperty("last_datetime", Store.formatDate(System.currentTimeMillis()));
        return response;
    }

    private JsonObject ofFriends(JsonObject request) {
        Store.Account account = account(request);
        return sessionList(ApiRoutes.page(store.friendsSessions(account), request), true);
    }

    /** The caller's sessions as CSV text (the same as session/export). */
    private String export(JsonObject request) {
        Store.Account account = caller(request);
        return account == null ? "" : api.csv(account);
    }
}
