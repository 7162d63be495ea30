/*
 * Stand-in for the app's backend (its Retrofit API): answers each POST path of the app's Api.java
 * with the JSON that the app's request and response classes use. Each answer is computed from the
 * Store; StubBackend adds "success": true to it, or turns a Failure into
 * {"success": false, "exception": {"message": ..., "attribute": ...}} (HTTP 401 for an unknown
 * token on a call that needs an account). Calls a logged-out app makes with an empty token (world
 * feed, friends feed, community stats, guides, tutorials, achievements) get a guest's view.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class ApiRoutes {

    /** A refused call: the message reaches the user through ApiResponseMapper. */
    static class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String attribute;

        Failure(int status, String message, String attribute) {
            super(message);
            this.status = status;
            this.attribute = attribute;
        }
    }

    static Failure fail(String message, String attribute) {
        return new Failure(200, message, attribute);
    }

    static JsonObject failure(String message, String attribute) {
        JsonObject exception = new JsonObject();
        exception.addProperty("message", message);
        if (attribute != null) {
            exception.addProperty("attribute", attribute);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.add("exception", exception);
        return reply;
    }

    private final Store store;
    private final StubBackend server;
    private final JsonObject guides;
    private final JsonArray achievements;

    ApiRoutes(Store store, StubBackend server) {
        this.store = store;
        this.server = server;
        this.guides = readResource("/guides.json").getAsJsonObject();
        this.achievements = readResource("/achievements.json").getAsJsonObject().getAsJsonArray("achievements");
    }

    private static JsonElement readResource(String name) {
        InputStream in = StubBackend.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " is not on the class path (stubs/backend/resources)");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject handle(String route, JsonObject body) {
        switch (route) {
            case "user/register": return register(body);
            case "user/sign-in": return signIn(body);
            case "social/connect": return socialConnect(body);
            case "user/forgot-password": return forgotPassword(body);
            case "user/change-password": return changePassword(body);
            case "user/update": return updateUser(body);
            case "user/destroy-account": return destroyAccount(body);
            case "photo/upload": return uploadPhoto(body);
            case "user/profile": return profile(body);
            case "device/register": return registerDevice(body);
            case "session/create": return createSession(body);
            case "session/update": return updateSession(body);
            case "session/remove": return removeSession(body);
            case "session/list": return listSessions(body);
            case "session/export": return exportSessions(body);
            case "friend/add": return addFriend(body);
            case "friend/remove": return removeFriend(body);
            case "friend/from-me": return friendsFromMe(body);
            case "friend/to-me": return friendsToMe(body);
            case "friend/social": return socialFriends(body);
            case "community/stats": return communityStats();
            case "community/world": return feed(body, false);
            case "community/friends": return feed(body, true);
            case "like/session": return likeSession(body);
            case "like/comment": return likeComment(body);
            case "like/delete": return deleteLike(body);
            case "like/list": return listLikes(body);
            case "comment/list": return listComments(body);
            case "comment/session": return commentSession(body);
            case "guides/list": return listGuides(body);
            case "misc/tutorials": return tutorials();
            case "challenge/achievements": return listAchievements(body);
            case "challenge/stats": return personalStats(body);
            case "challenge/accept": return acceptChallenge(body);
            case "challenge/refuse": return refuseChallenge(body);
            case "supporter/become": return becomeSupporter(body);
            default: throw new Failure(404, "Unknown endpoint " + route, null);
        }
    }

    // ---- request reading ----

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) {
            return null;
        }
        return o.get(key).getAsString();
    }

    static Long lng(JsonObject o, String key) {
        String text = str(o, key);
        if (text == null) {
            return null;
        }
        try {
            return new java.math.BigDecimal(text.trim()).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Boolean bool(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive value = o.getAsJsonPrimitive(key);
        if (value.isBoolean()) {
            return value.getAsBoolean();
        }
        if (value.isNumber()) {
            return value.getAsDouble() != 0;
        }
        String text = value.getAsString().trim();
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static String trimmed(String text) {
        return text == null ? "" : text.trim();
    }

    /** The account of the request's token; an unknown or missing token is refused with 401. */
    Store.Account account(JsonObject body) {
        Store.Account account = store.byToken(str(body, "accessToken"));
        if (account == null) {
            throw new Failure(401, "Your session has ended. Please log in again.", "accessToken");
        }
        Long timezone = lng(body, "timezone");
        if (timezone != null) {
            account.timezone = timezone;
        }
        return account;
    }

    /** Like account(), but an empty or missing token is a guest (null). */
    Store.Account viewer(JsonObject body) {
        String token = str(body, "accessToken");
        return token == null || token.isEmpty() ? null : account(body);
    }

    private Store.Account userArgument(JsonObject body) {
        Long id = lng(body, "userId");
        Store.Account user = id == null ? null : store.accounts.get(id.intValue());
        if (user == null) {
            throw fail("This user doesn't exist.", "userId");
        }
        return user;
    }

    /** The offset/limit page of a list; no limit means the rest of it. */
    static <T> List<T> page(List<T> all, JsonObject body) {
        Long offset = lng(body, "offset");
        Long limit = lng(body, "limit");
        int from = (int) Math.min(all.size(), Math.max(0L, offset == null ? 0L : offset));
        int to = limit == null || limit <= 0 ? all.size() : (int) Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    // ---- JSON of the app's classes ----

    /** app.model.pojo.account.User, as the viewer sees it (the email only on one's own). */
    JsonObject user(Store.Account account, Store.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", account.id);
        o.addProperty("firstName", account.firstName);
        o.addProperty("lastName", account.lastName);
        if (viewer != null && viewer.id == account.id) {
            o.addProperty("email", account.email);
        }
        o.addProperty("city", account.city);
        o.addProperty("country", account.country);
        if (account.image != null) {
            o.addProperty("image", server.baseUrl() + account.image);
        }
        o.addProperty("createdAt", Store.formatDate(account.createdAt));
        o.addProperty("isSupporter", store.isSupporter(account));
        o.addProperty("includeToGlobal", account.includeToGlobal);
        o.addProperty("isFriend", store.follows(viewer, account));
        return o;
    }

    /** UserWithToken: the user plus accessToken. */
    private JsonObject userWithToken(Store.Account account, String token) {
        JsonObject o = user(account, account);
        o.addProperty("accessToken", token);
        return o;
    }

    static JsonObject tier(Store.Tier tier) {
        if (tier == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", tier.id);
        o.addProperty("createdAt", Store.formatDate(tier.createdAt));
        o.addProperty("validUntil", Store.formatDate(tier.validUntil));
        o.addProperty("subscription", tier.subscription);
        return o;
    }

    /** UserResponse: {user, tier}; tier only while the account has a valid one. */
    private JsonObject userReply(Store.Account account) {
        JsonObject reply = new JsonObject();
        reply.add("user", user(account, account));
        reply.add("tier", tier(store.validTier(account)));
        return reply;
    }

    /** app.model.pojo.session.Session; a private note is shown to its owner only. */
    JsonObject session(Store.Session session, Store.Account viewer) {
        boolean own = viewer != null && viewer.id == session.userId;
        JsonObject o = new JsonObject();
        o.addProperty("id", session.id);
        o.addProperty("createdAt", Store.formatDate(session.createdAt));
        o.addProperty("updatedAt", Store.formatDate(session.updatedAt));
        o.addProperty("performedAt", Store.formatDate(session.performedAt));
        if (session.removedAt != null) {
            o.addProperty("removedAt", Store.formatDate(session.removedAt));
        }
        o.addProperty("duration", session.duration);
        if (own || session.isNotePublic) {
            o.addProperty("note", session.note == null ? "" : session.note);
        }
        o.addProperty("isNotePublic", session.isNotePublic);
        o.addProperty("isSharedTwitter", session.isSharedTwitter);
        o.addProperty("isSharedFacebook", session.isSharedFacebook);
        o.addProperty("likes", store.likeCount(session.id, null));
        o.addProperty("likedByMe", store.liked(viewer, session.id, null));
        o.addProperty("comments", store.commentsOn(session).size());
        o.addProperty("commentedByMe", store.commentedBy(session, viewer));
        o.addProperty("areCommentsEnabled", session.areCommentsEnabled);
        return o;
    }

    /** community.world.Feed: a session with its user. */
    private JsonObject feedItem(Store.Session session, Store.Account viewer) {
        JsonObject o = session(session, viewer);
        o.add("user", user(store.accounts.get(session.userId), viewer));
        return o;
    }

    /** community.comments.Comment. */
    private JsonObject comment(Store.Comment comment, Store.Account viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", comment.id);
        o.addProperty("sessionId", comment.sessionId);
        o.addProperty("text", comment.text);
        o.addProperty("createdAt", Store.formatDate(comment.createdAt));
        o.add("user", user(store.accounts.get(comment.userId), viewer));
        o.addProperty("likes", store.likeCount(null, comment.id));
        o.addProperty("likedByMe", store.liked(viewer, null, comment.id));
        return o;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    // ---- accounts ----

    private JsonObject register(JsonObject body) {
        String email = trimmed(str(body, "email"));
        String password = str(body, "password");
        if (email.isEmpty() || !email.contains("@")) {
            throw fail("Please enter a valid email address.", "email");
        }
        if (password == null || password.length() < 6) {
            throw fail("The password needs at least 6 characters.", "password");
        }
        if (store.findByEmail(email) != null) {
            throw fail("An account with this email already exists.", "email");
        }
        Store.Account account = store.createAccount(email, password,
                trimmed(str(body, "firstName")), trimmed(str(body, "lastName")));
        JsonObject reply = new JsonObject();
        reply.add("user", userWithToken(account, store.issueToken(account)));
        reply.addProperty("isSupporter", store.isSupporter(account));
        return reply;
    }

    private JsonObject signIn(JsonObject body) {
        Store.Account account = store.findByEmail(trimmed(str(body, "email")));
        String password = str(body, "password");
        if (account == null || account.password == null || !account.password.equals(password)) {
            throw fail("Wrong email or password.", null);
        }
        JsonObject reply = new JsonObject();
        reply.add("user", userWithToken(account, store.issueToken(account)));
        return reply;
    }

    /**
     * Sign-in by a social network's token: the token stands for the social account, so the same
     * token always reaches the same user, and a new one makes a new user.
     */
    private JsonObject socialConnect(JsonObject body) {
        String type = trimmed(str(body, "type")).isEmpty() ? "facebook" : trimmed(str(body, "type"));
        String token = trimmed(str(body, "token"));
        if (token.isEmpty()) {
            throw fail("The " + type + " token is missing.", "token");
        }
        String key = type + ":" + token;
        Integer id = store.socialLinks.get(key);
        Store.Account account = id == null ? null : store.accounts.get(id);
        if (account == null) {
            account = store.createAccount(null, null,
                    Character.toUpperCase(type.charAt(0)) + type.substring(1), "user");
            store.socialLinks.put(key, account.id);
        }
        JsonObject reply = new JsonObject();
        reply.add("user", userWithToken(account, store.issueToken(account)));
        return reply;
    }

    private JsonObject forgotPassword(JsonObject body) {
        if (trimmed(str(body, "email")).isEmpty()) {
            throw fail("Please enter your email address.", "email");
        }
        Store.Account account = store.findByEmail(trimmed(str(body, "email")));
        if (account == null || account.password == null) {
            throw fail("No account uses this email address.", "email");
        }
        store.outbox.add("To: " + account.email + "\nSubject: Your password\n\n"
                + "Hello " + account.firstName + ", follow the link in this mail to choose a new password.");
        return new JsonObject();
    }

    private JsonObject changePassword(JsonObject body) {
        Store.Account account = account(body);
        if (account.password != null && !account.password.equals(str(body, "currentPassword"))) {
            throw fail("The current password is wrong.", "currentPassword");
        }
        String newPassword = str(body, "newPassword");
        if (newPassword == null || newPassword.length() < 6) {
            throw fail("The new password needs at least 6 characters.", "newPassword");
        }
        account.password = newPassword;
        return new JsonObject();
    }

    private JsonObject updateUser(JsonObject body) {
        Store.Account account = account(body);
        JsonObject user = obj(body, "user");
        if (user == null) {
            throw fail("Nothing to update.", "user");
        }
        String email = str(user, "email");
        if (email != null) {
            email = email.trim();
            Store.Account owner = store.findByEmail(email);
            if (email.isEmpty() || !email.contains("@")) {
                throw fail("Please enter a valid email address.", "email");
            }
            if (owner != null && owner != account) {
                throw fail("An account with this email already exists.", "email");
            }
            account.email = email;
        }
        if (str(user, "firstName") != null) {
            account.firstName = str(user, "firstName").trim();
        }
        if (str(user, "lastName") != null) {
            account.lastName = str(user, "lastName").trim();
        }
        if (str(user, "city") != null) {
            account.city = str(user, "city").trim();
        }
        if (str(user, "country") != null) {
            account.country = str(user, "country").trim();
        }
        if (bool(user, "includeToGlobal") != null) {
            account.includeToGlobal = bool(user, "includeToGlobal");
        }
        return userReply(account);
    }

    private JsonObject destroyAccount(JsonObject body) {
        Store.Account account = account(body);
        if (account.password != null && !account.password.equals(str(body, "currentPassword"))) {
            throw fail("The password is wrong.", "currentPassword");
        }
        JsonObject reply = userReply(account);
        store.deleteAccount(account);
        return reply;
    }

    private JsonObject uploadPhoto(JsonObject body) {
        Store.Account account = account(body);
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(trimmed(str(body, "image")));
        } catch (IllegalArgumentException e) {
            throw fail("The image could not be read.", "image");
        }
        if (bytes.length == 0) {
            throw fail("No image was sent.", "image");
        }
        store.storeImage(account, bytes);
        return userReply(account);
    }

    private JsonObject profile(JsonObject body) {
        Store.Account viewer = account(body);
        Store.Account user = lng(body, "userId") == null ? viewer : userArgument(body);
        JsonObject reply = new JsonObject();
        reply.add("user", user(user, viewer));
        if (user == viewer) {
            reply.add("tier", tier(store.validTier(user)));
        }
        reply.addProperty("friendshipsFromCount", store.following(user).size());
        reply.addProperty("friendshipsToCount", store.followers(user).size());
        return reply;
    }

    private JsonObject registerDevice(JsonObject body) {
        Store.Account account = account(body);
        String token = trimmed(str(body, "token"));
        // A device that has no push id yet has nothing to register.
        if (!token.isEmpty()) {
            store.devices.put(token, account.id);
        }
        return new JsonObject();
    }

    // ---- sessions ----

    /** Checks the given session fields first, then copies them onto the stored session. */
    private static void applySession(Store.Session target, JsonObject fields) {
        Long duration = lng(fields, "duration");
        if (fields.has("duration") && (duration == null || duration < 0)) {
            throw fail("The duration is not valid.", "duration");
        }
        Long performedAt = Store.parseDate(str(fields, "performedAt"));
        if (str(fields, "performedAt") != null && performedAt == null) {
            throw fail("The date is not valid.", "performedAt");
        }
        if (duration != null) {
            target.duration = duration;
        }
        if (performedAt != null) {
            target.performedAt = performedAt;
        }
        if (str(fields, "note") != null) {
            target.note = str(fields, "note");
        }
        if (bool(fields, "isNotePublic") != null) {
            target.isNotePublic = bool(fields, "isNotePublic");
        }
        if (bool(fields, "isSharedTwitter") != null) {
            target.isSharedTwitter = bool(fields, "isSharedTwitter");
        }
        if (bool(fields, "isSharedFacebook") != null) {
            target.isSharedFacebook = bool(fields, "isSharedFacebook");
        }
        if (bool(fields, "areCommentsEnabled") != null) {
            target.areCommentsEnabled = bool(fields, "areCommentsEnabled");
        }
    }

    private JsonObject createSession(JsonObject body) {
        Store.Account account = account(body);
        JsonObject fields = obj(body, "session");
        if (fields == null || lng(fields, "duration") == null) {
            throw fail("The session has no duration.", "duration");
        }
        applySession(new Store.Session(), fields);
        Store.Session session = store.addSession(account);
        applySession(session, fields);
        JsonObject reply = new JsonObject();
        reply.add("session", session(session, account));
        return reply;
    }

    private Store.Session ownSession(Store.Account account, Long id) {
        Store.Session session = id == null ? null : store.liveSession(id);
        if (session == null || session.userId != account.id) {
            throw fail("This session doesn't exist.", "id");
        }
        return session;
    }

    private JsonObject updateSession(JsonObject body) {
        Store.Account account = account(body);
        JsonObject fields = obj(body, "session");
        Long id = lng(body, "id") != null ? lng(body, "id") : lng(fields, "id");
        Store.Session session = ownSession(account, id);
        if (fields != null) {
            applySession(session, fields);
        }
        session.updatedAt = System.currentTimeMillis();
        JsonObject reply = new JsonObject();
        reply.add("session", session(session, account));
        return reply;
    }

    private JsonObject removeSession(JsonObject body) {
        Store.Account account = account(body);
        Store.Session session = ownSession(account, lng(body, "id"));
        session.removedAt = System.currentTimeMillis();
        session.updatedAt = session.removedAt;
        JsonObject reply = new JsonObject();
        reply.add("session", session(session, account));
        return reply;
    }

    /** One user's sessions, newest first: the caller's, or those of userId. */
    private JsonObject listSessions(JsonObject body) {
        Store.Account viewer = account(body);
        Store.Account owner = lng(body, "userId") == null ? viewer : userArgument(body);
        List<Store.Session> all = store.sessionsOf(owner);
        List<JsonObject> items = new ArrayList<>();
        for (Store.Session session : page(all, body)) {
            items.add(session(session, viewer));
        }
        JsonObject reply = new JsonObject();
        reply.add("sessions", array(items));
        reply.addProperty("total", all.size());
        return reply;
    }

    private JsonObject exportSessions(JsonObject body) {
        Store.Account account = account(body);
        if (store.sessionsOf(account).isEmpty()) {
            throw fail("There are no sessions to export.", null);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("export", csv(account));
        reply.addProperty("isSupporter", store.isSupporter(account));
        return reply;
    }

    /** The account's sessions as CSV text, oldest first. */
    String csv(Store.Account account) {
        List<Store.Session> sessions = store.sessionsOf(account);
        StringBuilder csv = new StringBuilder("performedAt,duration,note,isNotePublic,likes,comments\n");
        for (int i = sessions.size() - 1; i >= 0; i--) {
            Store.Session session = sessions.get(i);
            String note = session.note == null ? "" : session.note;
            csv.append(Store.formatDate(session.performedAt)).append(',')
                    .append(session.duration).append(',')
                    .append('"').append(note.replace("\"", "\"\"")).append('"').append(',')
                    .append(session.isNotePublic).append(',')
                    .append(store.likeCount(session.id, null)).append(',')
                    .append(store.commentsOn(session).size()).append('\n');
        }
        return csv.toString();
    }

    // ---- friends ----

    private JsonObject friendReply(Store.Account user, Store.Account viewer) {
        JsonArray users = new JsonArray();
        users.add(user(user, viewer));
        JsonObject reply = new JsonObject();
        reply.add("users", users);
        return reply;
    }

    private JsonObject addFriend(JsonObject body) {
        Store.Account account = account(body);
        Store.Account user = userArgument(body);
        if (user == account) {
            throw fail("You can't follow yourself.", "userId");
        }
        store.follow(account, user);
        return friendReply(user, account);
    }

    private JsonObject removeFriend(JsonObject body) {
        Store.Account account = account(body);
        Store.Account user = userArgument(body);
        store.unfollow(account, user);
        return friendReply(user, account);
    }

    /** Whom the caller (or userId) follows: Friendship{friendFromMe}. */
    private JsonObject friendsFromMe(JsonObject body) {
        Store.Account viewer = account(body);
        Store.Account owner = lng(body, "userId") == null ? viewer : userArgument(body);
        return friendships(page(store.following(owner), body), "friendFromMe", viewer);
    }

    /** Who follows the caller (or userId): Friendship{friendToMe}. */
    private JsonObject friendsToMe(JsonObject body) {
        Store.Account viewer = account(body);
        Store.Account owner = lng(body, "userId") == null ? viewer : userArgument(body);
        return friendships(page(store.followers(owner), body), "friendToMe", viewer);
    }

    private JsonObject friendships(List<Store.Account> users, String key, Store.Account viewer) {
        JsonArray friends = new JsonArray();
        for (Store.Account user : users) {
            JsonObject friendship = new JsonObject();
            friendship.add(key, user(user, viewer));
            friends.add(friendship);
        }
        JsonObject reply = new JsonObject();
        reply.add("friends", friends);
        return reply;
    }

    /**
     * Friends from a social network: the social token is linked to the caller, and the answer
     * lists the other users linked through the same network.
     */
    private JsonObject socialFriends(JsonObject body) {
        Store.Account account = account(body);
        JsonObject social = obj(body, "social");
        String type = trimmed(str(social, "type")).isEmpty() ? "facebook" : trimmed(str(social, "type"));
        String token = trimmed(str(social, "token"));
        if (token.isEmpty()) {
            throw fail("The " + type + " token is missing.", "token");
        }
        Integer linked = store.socialLinks.get(type + ":" + token);
        if (linked != null && linked != account.id) {
            throw fail("This " + type + " account belongs to another user.", "token");
        }
        store.socialLinks.put(type + ":" + token, account.id);
        Set<Integer> ids = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> link : store.socialLinks.entrySet()) {
            if (link.getKey().startsWith(type + ":") && link.getValue() != account.id) {
                ids.add(link.getValue());
            }
        }
        JsonArray users = new JsonArray();
        for (Integer id : ids) {
            if (store.accounts.containsKey(id)) {
                users.add(user(store.accounts.get(id), account));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("users", users);
        return reply;
    }

    // ---- community ----

    /** Counts over every user's sessions: the last 24 hours, the last 7 days, all time. */
    private JsonObject communityStats() {
        long now = System.currentTimeMillis();
        long lastDay = 0;
        long lastWeek = 0;
        long count = 0;
        long duration = 0;
        for (Store.Session session : store.sessions.values()) {
            if (session.removedAt != null || !store.accounts.containsKey(session.userId)) {
                continue;
            }
            count++;
            duration += session.duration;
            if (session.performedAt <= now && session.performedAt > now - Store.DAY) {
                lastDay++;
            }
            if (session.performedAt <= now && session.performedAt > now - 7 * Store.DAY) {
                lastWeek++;
            }
        }
        JsonObject day = new JsonObject();
        day.addProperty("sessions", lastDay);
        JsonObject week = new JsonObject();
        week.addProperty("sessions", lastWeek);
        JsonObject allTime = new JsonObject();
        allTime.addProperty("sessions", count);
        allTime.addProperty("duration", duration);
        allTime.addProperty("average", count == 0 ? 0 : duration / count);
        JsonObject stats = new JsonObject();
        stats.add("lastDay", day);
        stats.add("lastWeek", week);
        stats.add("allTime", allTime);
        JsonObject reply = new JsonObject();
        reply.add("stats", stats);
        return reply;
    }

    /**
     * The world feed (sessions of everyone who shares in the public feed; guests too) or the
     * friends feed (the caller's and those of whom the caller follows; a guest, whose Friends page
     * still pages its hidden list, has none), newest first.
     */
    private JsonObject feed(JsonObject body, boolean friends) {
        Store.Account viewer = viewer(body);
        List<Store.Session> all = !friends ? store.worldSessions()
                : viewer == null ? new ArrayList<>() : store.friendsSessions(viewer);
        List<JsonObject> items = new ArrayList<>();
        for (Store.Session session : page(all, body)) {
            items.add(feedItem(session, viewer));
        }
        JsonObject reply = new JsonObject();
        reply.add("feed", array(items));
        return reply;
    }

    private Store.Session liveSession(Long id, String attribute) {
        Store.Session session = id == null ? null : store.liveSession(id);
        if (session == null || !store.accounts.containsKey(session.userId)) {
            throw fail("This session doesn't exist.", attribute);
        }
        return session;
    }

    private Store.Comment liveComment(Long id, String attribute) {
        Store.Comment comment = id == null ? null : store.comments.get(id);
        if (comment == null || store.liveSession(comment.sessionId) == null) {
            throw fail("This comment doesn't exist.", attribute);
        }
        return comment;
    }

    private JsonObject likeReply(Integer sessionId, Long commentId) {
        JsonObject reply = new JsonObject();
        reply.addProperty("likes", store.likeCount(sessionId, commentId));
        return reply;
    }

    private JsonObject likeSession(JsonObject body) {
        Store.Account account = account(body);
        Store.Session session = liveSession(lng(body, "id"), "id");
        store.like(account, session.id, null);
        return likeReply(session.id, null);
    }

    private JsonObject likeComment(JsonObject body) {
        Store.Account account = account(body);
        Store.Comment comment = liveComment(lng(body, "id"), "id");
        store.like(account, null, comment.id);
        return likeReply(null, comment.id);
    }

    /** Takes back the caller's like of commentId, or else of sessionId. */
    private JsonObject deleteLike(JsonObject body) {
        Store.Account account = account(body);
        Long commentId = lng(body, "commentId");
        if (commentId != null && commentId != 0) {
            store.unlike(account, null, commentId);
            return likeReply(null, commentId);
        }
        Long sessionId = lng(body, "sessionId");
        if (sessionId == null) {
            throw fail("Say which like to take back.", "sessionId");
        }
        store.unlike(account, (int) (long) sessionId, null);
        return likeReply((int) (long) sessionId, null);
    }

    /** Who liked a comment (commentId) or else a session (sessionId), newest first. */
    private JsonObject listLikes(JsonObject body) {
        Store.Account viewer = account(body);
        Long commentId = lng(body, "commentId");
        List<Store.Account> likers = commentId != null && commentId != 0
                ? store.likers(null, liveComment(commentId, "commentId").id)
                : store.likers(liveSession(lng(body, "sessionId"), "sessionId").id, null);
        JsonArray likes = new JsonArray();
        for (Store.Account user : page(likers, body)) {
            JsonObject like = new JsonObject();
            like.add("user", user(user, viewer));
            likes.add(like);
        }
        JsonObject reply = new JsonObject();
        reply.add("likes", likes);
        return reply;
    }

    /**
     * A session's comments, newest first, after an entry without an id that stands for the
     * session itself (its owner, note and likes). That entry counts as the first item of the
     * list, and on the first page it comes last, which is where CommentsActivity takes it from to
     * show it on top.
     */
    private JsonObject listComments(JsonObject body) {
        Store.Account viewer = account(body);
        Store.Session session = liveSession(lng(body, "sessionId"), "sessionId");
        JsonObject record = new JsonObject();
        JsonObject asSession = session(session, viewer);
        record.addProperty("sessionId", session.id);
        record.addProperty("text", asSession.has("note") ? asSession.get("note").getAsString() : "");
        record.addProperty("createdAt", Store.formatDate(session.performedAt));
        record.add("user", user(store.accounts.get(session.userId), viewer));
        record.addProperty("likes", store.likeCount(session.id, null));
        record.addProperty("likedByMe", store.liked(viewer, session.id, null));
        List<JsonObject> all = new ArrayList<>();
        all.add(record);
        for (Store.Comment comment : store.commentsOn(session)) {
            all.add(comment(comment, viewer));
        }
        List<JsonObject> items = page(all, body);
        if (!items.isEmpty() && items.get(0) == record) {
            items.add(items.remove(0));
        }
        JsonObject reply = new JsonObject();
        reply.add("comments", array(items));
        return reply;
    }

    private JsonObject commentSession(JsonObject body) {
        Store.Account account = account(body);
        Store.Session session = liveSession(lng(body, "id"), "id");
        if (!session.areCommentsEnabled) {
            throw fail("Comments are turned off for this session.", "id");
        }
        String text = trimmed(str(body, "text"));
        if (text.isEmpty()) {
            throw fail("The comment is empty.", "text");
        }
        JsonObject reply = new JsonObject();
        reply.add("comment", comment(store.addComment(account, session, text), account));
        return reply;
    }

    // ---- guides ----

    private JsonObject listGuides(JsonObject body) {
        viewer(body);
        JsonArray categories = guides.getAsJsonArray("categories").deepCopy();
        for (JsonElement category : categories) {
            for (JsonElement video : category.getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject o = video.getAsJsonObject();
                int size = placeholderVideo(videoId(str(o, "url"))).length;
                o.addProperty("filesize", String.format(Locale.US, "%.2f Mb", size / (1024.0 * 1024.0)));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("categories", categories);
        return reply;
    }

    private JsonObject tutorials() {
        JsonObject reply = new JsonObject();
        reply.addProperty("url", str(guides, "tutorial"));
        return reply;
    }

    static String videoId(String url) {
        return url == null || !url.contains("v=") ? "" : url.substring(url.indexOf("v=") + 2);
    }

    boolean hasVideo(String id) {
        Set<String> ids = new HashSet<>();
        ids.add(videoId(str(guides, "tutorial")));
        for (JsonElement category : guides.getAsJsonArray("categories")) {
            for (JsonElement video : category.getAsJsonObject().getAsJsonArray("videos")) {
                ids.add(videoId(str(video.getAsJsonObject(), "url")));
            }
        }
        return ids.contains(id);
    }

    /** Whether the videos are served in this height (guides.json "heights"). */
    boolean hasHeight(String height) {
        for (JsonElement h : guides.getAsJsonArray("heights")) {
            if (h.getAsString().equals(height)) {
                return true;
            }
        }
        return false;
    }

    /** Stands in for a guided video's file: a few bytes, not a playable video. */
    static byte[] placeholderVideo(String id) {
        return ("placeholder for the guided video " + id + "\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---- challenges and statistics ----

    private JsonObject achievement(long id) {
        for (JsonElement element : achievements) {
            if (lng(element.getAsJsonObject(), "id") == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The achievements, each with the viewer's challenge on it if there is one. */
    private JsonObject achievementsReply(Store.Account viewer) {
        JsonArray list = new JsonArray();
        for (JsonElement element : achievements) {
            JsonObject data = element.getAsJsonObject();
            long id = lng(data, "id");
            long value = lng(data, "value");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(data, "name"));
            o.addProperty("type", str(data, "type"));
            o.addProperty("value", value);
            o.addProperty("isPremium", bool(data, "premium"));
            Store.Challenge challenge = store.challengeOf(viewer, id);
            if (challenge != null) {
                JsonObject c = new JsonObject();
                c.addProperty("id", challenge.id);
                c.addProperty("progress", store.progress(challenge, str(data, "type"), value));
                c.addProperty("createdAt", Store.formatDate(challenge.createdAt));
                if (challenge.finishedAt != null) {
                    c.addProperty("finishedAt", Store.formatDate(challenge.finishedAt));
                }
                o.add("challenge", c);
            }
            list.add(o);
        }
        JsonObject reply = new JsonObject();
        reply.add("achievements", list);
        return reply;
    }

    private JsonObject listAchievements(JsonObject body) {
        return achievementsReply(viewer(body));
    }

    private JsonObject acceptChallenge(JsonObject body) {
        Store.Account account = account(body);
        Long id = lng(body, "achievementId");
        JsonObject data = id == null ? null : achievement(id);
        if (data == null) {
            throw fail("This challenge doesn't exist.", "achievementId");
        }
        if (Boolean.TRUE.equals(bool(data, "premium")) && !store.isSupporter(account)) {
            throw fail("This challenge is for supporters.", "achievementId");
        }
        Store.Challenge existing = store.challengeOf(account, id);
        if (existing != null) {
            throw fail(existing.finishedAt != null ? "You have completed this challenge already."
                    : "You have accepted this challenge already.", "achievementId");
        }
        store.acceptChallenge(account, id);
        return achievementsReply(account);
    }

    private JsonObject refuseChallenge(JsonObject body) {
        Store.Account account = account(body);
        Long id = lng(body, "id");
        Store.Challenge challenge = id == null ? null : store.challenges.get(id);
        if (challenge == null || challenge.userId != account.id) {
            throw fail("This challenge doesn't exist.", "id");
        }
        store.challenges.remove(id);
        return achievementsReply(account);
    }

    /** mystats.Stats of the caller, from the stored sessions, by days of the caller's timezone. */
    private JsonObject personalStats(JsonObject body) {
        Store.Account account = account(body);
        long timezone = account.timezone;
        long today = Store.localDay(System.currentTimeMillis(), timezone);
        List<Store.Session> sessions = store.sessionsOf(account);
        long todayCount = 0, week = 0, month = 0;
        long total = 0, todayDuration = 0, weekDuration = 0, monthDuration = 0;
        long firstDay = Store.localDay(account.createdAt, timezone);
        Set<Long> days = new HashSet<>();
        for (Store.Session session : sessions) {
            long day = Store.localDay(session.performedAt, timezone);
            days.add(day);
            firstDay = Math.min(firstDay, day);
            total += session.duration;
            if (day == today) {
                todayCount++;
                todayDuration += session.duration;
            }
            if (day <= today && day > today - 7) {
                week++;
                weekDuration += session.duration;
            }
            if (day <= today && day > today - 30) {
                month++;
                monthDuration += session.duration;
            }
        }
        long[] streaks = Store.streaks(sessions, timezone);
        long sinceInstalled = Math.max(1, today - firstDay + 1);

        JsonObject count = new JsonObject();
        count.addProperty("total", sessions.size());
        count.addProperty("inRow", streaks[0]);
        count.addProperty("maxInRow", streaks[1]);
        count.addProperty("today", todayCount);
        count.addProperty("last7days", week);
        count.addProperty("last30days", month);
        JsonObject duration = new JsonObject();
        duration.addProperty("total", total);
        duration.addProperty("average", sessions.isEmpty() ? 0 : total / sessions.size());
        duration.addProperty("perDay", total / sinceInstalled);
        duration.addProperty("today", todayDuration);
        duration.addProperty("last7days", weekDuration);
        duration.addProperty("last30days", monthDuration);
        JsonObject dayCounts = new JsonObject();
        dayCounts.addProperty("sinceInstalled", sinceInstalled);
        dayCounts.addProperty("withSessions", days.size());
        JsonObject stats = new JsonObject();
        stats.add("sessions", count);
        stats.add("duration", duration);
        stats.add("days", dayCounts);
        JsonObject reply = new JsonObject();
        reply.add("stats", stats);
        return reply;
    }

    // ---- supporter ----

    /**
     * Makes the caller a supporter for the days bought, once the store's record shows the
     * purchase token as paid. Each token counts once.
     */
    private JsonObject becomeSupporter(JsonObject body) {
        Store.Account account = account(body);
        Long days = lng(body, "days");
        String transaction = str(body, "transaction");
        if (days == null || days <= 0) {
            throw fail("The subscription length is not valid.", "days");
        }
        if (transaction == null || !store.storePurchases.remove(transaction)) {
            throw fail("The purchase could not be verified with the store.", "transaction");
        }
        store.grantTier(account, days, subscriptionName(str(body, "product"), days));
        JsonObject reply = new JsonObject();
        reply.addProperty("isSupporter", true);
        return reply;
    }

    static String subscriptionName(String product, long days) {
        String name = product == null ? "" : product.toLowerCase(Locale.US);
        if (name.contains("forever")) {
            return "forever";
        } else if (name.contains("year")) {
            return "yearly";
        } else if (name.contains("month")) {
            return "monthly";
        }
        return days >= 36500 ? "forever" : days >= 365 ? "yearly" : "monthly";
    }
}
