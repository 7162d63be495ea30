/*
 * Stand-in for the app's backend (its data side): the in-memory state of the stand-in server in
 * StubBackend, and the work it does on it. Accounts with passwords and tokens, sessions, likes,
 * comments, follows, challenges, supporter tiers and uploaded images live here until the server
 * stops or reset() is called. Nothing is canned: each answer is computed from what the requests
 * stored.
 */
package backend;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

class Store {

    static final long DAY = 24L * 60L * 60L * 1000L;

    /** The app's db_date_format: server dates are UTC wall-clock text in this pattern. */
    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    static class Account {
        int id;
        String email;
        String password;
        String firstName = "";
        String lastName = "";
        String city = "";
        String country = "";
        String image;
        long createdAt;
        boolean includeToGlobal = true;
        /** Last UTC offset in minutes that the account's requests named. */
        long timezone;
        Tier tier;
        String facebookId;
        String facebookName;
    }

    static class Tier {
        long id;
        long createdAt;
        long validUntil;
        String subscription;
    }

    static class Session {
        int id;
        int userId;
        long createdAt;
        long updatedAt;
        long performedAt;
        Long removedAt;
        long duration;
        String note;
        boolean isNotePublic;
        boolean isSharedTwitter;
        boolean isSharedFacebook;
        boolean areCommentsEnabled = true;
    }

    static class Comment {
        long id;
        int sessionId;
        int userId;
        String text;
        long createdAt;
    }

    static class Like {
        int userId;
        /** Exactly one of sessionId and commentId is set. */
        Integer sessionId;
        Long commentId;
        long createdAt;
    }

    static class Follow {
        int fromId;
        int toId;
        long createdAt;
    }

    static class Challenge {
        long id;
        int userId;
        long achievementId;
        long createdAt;
        Long finishedAt;
    }

    static class Image {
        final byte[] bytes;
        final String contentType;

        Image(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** Social identity ("facebook:<token>", "facebook-id:<id>") to account id. */
    final Map<String, Integer> socialLinks = new HashMap<>();
    final Map<Integer, Session> sessions = new LinkedHashMap<>();
    final Map<Long, Comment> comments = new LinkedHashMap<>();
    final List<Like> likes = new ArrayList<>();
    final List<Follow> follows = new ArrayList<>();
    final Map<Long, Challenge> challenges = new LinkedHashMap<>();
    final Map<String, Image> images = new HashMap<>();
    /** Push device token to account id (device/register). */
    final Map<String, Integer> devices = new HashMap<>();
    /** Mail the server would have sent (forgot-password), newest last. */
    final List<String> outbox = new ArrayList<>();
    /**
     * Purchase tokens the store knows as paid. The stand-in has no store to ask, so this stays
     * empty unless a test records a purchase; supporter/become refuses any other token.
     */
    final Set<String> storePurchases = new HashSet<>();

    private int nextUserId;
    private int nextSessionId;
    private long nextCommentId;
    private long nextChallengeId;
    private long nextTierId;
    private int nextImageId;
    private final SecureRandom random = new SecureRandom();

    Store() {
        reset();
    }

    void reset() {
        accounts.clear();
        tokens.clear();
        socialLinks.clear();
        sessions.clear();
        comments.clear();
        likes.clear();
        follows.clear();
        challenges.clear();
        images.clear();
        devices.clear();
        outbox.clear();
        storePurchases.clear();
        nextUserId = 1;
        nextSessionId = 1;
        nextCommentId = 1;
        nextChallengeId = 1;
        nextTierId = 1;
        nextImageId = 1;
    }

    // ---- dates ----

    static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millis);
    }

    /** Parses a date in the app's format (UTC); null when absent or not in that form. */
    static Long parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** Day number of an instant in the zone that is timezone minutes east of UTC. */
    static long localDay(long millis, long timezone) {
        return Math.floorDiv(millis + timezone * 60000L, DAY);
    }

    // ---- accounts ----

    Account createAccount(String email, String password, String firstName, String lastName) {
        Account account = new Account();
        account.id = nextUserId++;
        account.email = email;
        account.password = password;
        account.firstName = firstName == null ? "" : firstName;
        account.lastName = lastName == null ? "" : lastName;
        account.createdAt = System.currentTimeMillis();
        accounts.put(account.id, account);
        return account;
    }

    Account findByEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.email != null && account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    String issueToken(Account account) {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), account.id);
        return token.toString();
    }

    /** Any token of the account, issuing one if it has none (answers that carry a token). */
    String tokenOf(Account account) {
        for (Map.Entry<String, Integer> entry : tokens.entrySet()) {
            if (entry.getValue() == account.id) {
                return entry.getKey();
            }
        }
        return issueToken(account);
    }

    Account byToken(String token) {
        if (token == null) {
            return null;
        }
        Integer id = tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    /** Removes the account and everything it made or that points at it. */
    void deleteAccount(Account account) {
        int id = account.id;
        accounts.remove(id);
        tokens.values().removeIf(v -> v == id);
        socialLinks.values().removeIf(v -> v == id);
        devices.values().removeIf(v -> v == id);
        follows.removeIf(f -> f.fromId == id || f.toId == id);
        challenges.values().removeIf(c -> c.userId == id);
        Set<Integer> ownSessions = new HashSet<>();
        for (Session session : sessions.values()) {
            if (session.userId == id) {
                ownSessions.add(session.id);
            }
        }
        sessions.keySet().removeAll(ownSessions);
        comments.values().removeIf(c -> c.userId == id || ownSessions.contains(c.sessionId));
        likes.removeIf(l -> l.userId == id
                || (l.sessionId != null && !sessions.containsKey(l.sessionId))
                || (l.commentId != null && !comments.containsKey(l.commentId)));
        if (account.image != null) {
            images.remove(account.image);
        }
    }

    /** Stores an uploaded image under a new path and makes it the account's avatar. */
    String storeImage(Account account, byte[] bytes) {
        boolean png = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N';
        String path = "images/user" + account.id + "-" + (nextImageId++) + (png ? ".png" : ".jpg");
        if (account.image != null) {
            images.remove(account.image);
        }
        images.put(path, new Image(bytes, png ? "image/png" : "image/jpeg"));
        account.image = path;
        return path;
    }

    /** The tier while it is valid; an expired tier no longer counts. */
    Tier validTier(Account account) {
        if (account == null || account.tier == null) {
            return null;
        }
        return account.tier.validUntil > System.currentTimeMillis() ? account.tier : null;
    }

    boolean isSupporter(Account account) {
        return validTier(account) != null;
    }

    Tier grantTier(Account account, long days, String subscription) {
        long now = System.currentTimeMillis();
        Tier tier = new Tier();
        tier.id = nextTierId++;
        tier.createdAt = now;
        Tier current = validTier(account);
        long start = current != null ? current.validUntil : now;
        tier.validUntil = start + days * DAY;
        tier.subscription = subscription;
        account.tier = tier;
        return tier;
    }

    // ---- follows ----

    boolean follows(Account from, Account to) {
        if (from == null || to == null) {
            return false;
        }
        for (Follow follow : follows) {
            if (follow.fromId == from.id && follow.toId == to.id) {
                return true;
            }
        }
        return false;
    }

    void follow(Account from, Account to) {
        if (!follows(from, to)) {
            Follow follow = new Follow();
            follow.fromId = from.id;
            follow.toId = to.id;
            follow.createdAt = System.currentTimeMillis();
            follows.add(follow);
        }
    }

    void unfollow(Account from, Account to) {
        follows.removeIf(f -> f.fromId == from.id && f.toId == to.id);
    }

    /** Accounts that the given one follows, newest follow first. */
    List<Account> following(Account account) {
        List<Account> result = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).fromId == account.id) {
                result.add(accounts.get(follows.get(i).toId));
            }
        }
        return result;
    }

    /** Accounts that follow the given one, newest follow first. */
    List<Account> followers(Account account) {
        List<Account> result = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).toId == account.id) {
                result.add(accounts.get(follows.get(i).fromId));
            }
        }
        return result;
    }

    // ---- sessions ----

    Session addSession(Account account) {
        Session session = new Session();
        session.id = nextSessionId++;
        session.userId = account.id;
        session.createdAt = System.currentTimeMillis();
        session.updatedAt = session.createdAt;
        session.performedAt = session.createdAt;
        sessions.put(session.id, session);
        return session;
    }

    Session liveSession(long id) {
        Session session = sessions.get((int) id);
        return session == null || session.removedAt != null ? null : session;
    }

    static final Comparator<Session> NEWEST_FIRST = (a, b) -> a.performedAt != b.performedAt
            ? Long.compare(b.performedAt, a.performedAt) : Integer.compare(b.id, a.id);

    List<Session> sessionsOf(Account account) {
        List<Session> result = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.userId == account.id && session.removedAt == null) {
                result.add(session);
            }
        }
        result.sort(NEWEST_FIRST);
        return result;
    }

    List<Session> worldSessions() {
        List<Session> result = new ArrayList<>();
        for (Session session : sessions.values()) {
            Account owner = accounts.get(session.userId);
            if (session.removedAt == null && owner != null && owner.includeToGlobal) {
                result.add(session);
            }
        }
        result.sort(NEWEST_FIRST);
        return result;
    }

    /** Sessions of the accounts the viewer follows, and the viewer's own. */
    List<Session> friendsSessions(Account viewer) {
        Set<Integer> ids = new HashSet<>();
        ids.add(viewer.id);
        for (Account account : following(viewer)) {
            ids.add(account.id);
        }
        List<Session> result = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.removedAt == null && ids.contains(session.userId)) {
                result.add(session);
            }
        }
        result.sort(NEWEST_FIRST);
        return result;
    }

    // ---- likes and comments ----

    boolean liked(Account account, Integer sessionId, Long commentId) {
        return findLike(account, sessionId, commentId) != null;
    }

    Like findLike(Account account, Integer sessionId, Long commentId) {
        if (account == null) {
            return null;
        }
        for (Like like : likes) {
            if (like.userId == account.id && same(like.sessionId, sessionId) && same(like.commentId, commentId)) {
                return like;
            }
        }
        return null;
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    void like(Account account, Integer sessionId, Long commentId) {
        if (findLike(account, sessionId, commentId) == null) {
            Like like = new Like();
            like.userId = account.id;
            like.sessionId = sessionId;
            like.commentId = commentId;
            like.createdAt = System.currentTimeMillis();
            likes.add(like);
        }
    }

    boolean unlike(Account account, Integer sessionId, Long commentId) {
        Like like = findLike(account, sessionId, commentId);
        return like != null && likes.remove(like);
    }

    /** Who liked a session or comment, newest first. */
    List<Account> likers(Integer sessionId, Long commentId) {
        List<Account> result = new ArrayList<>();
        for (int i = likes.size() - 1; i >= 0; i--) {
            Like like = likes.get(i);
            if (same(like.sessionId, sessionId) && same(like.commentId, commentId)) {
                result.add(accounts.get(like.userId));
            }
        }
        return result;
    }

    int likeCount(Integer sessionId, Long commentId) {
        return likers(sessionId, commentId).size();
    }

    Comment addComment(Account account, Session session, String text) {
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.sessionId = session.id;
        comment.userId = account.id;
        comment.text = text;
        comment.createdAt = System.currentTimeMillis();
        comments.put(comment.id, comment);
        return comment;
    }

    /** Comments on a session, newest first. */
    List<Comment> commentsOn(Session session) {
        List<Comment> result = new ArrayList<>();
        for (Comment comment : comments.values()) {
            if (comment.sessionId == session.id) {
                result.add(0, comment);
            }
        }
        return result;
    }

    boolean commentedBy(Session session, Account account) {
        if (account == null) {
            return false;
        }
        for (Comment comment : comments.values()) {
            if (comment.sessionId == session.id && comment.userId == account.id) {
                return true;
            }
        }
        return false;
    }

    // ---- challenges ----

    Challenge challengeOf(Account account, long achievementId) {
        if (account == null) {
            return null;
        }
        for (Challenge challenge : challenges.values()) {
            if (challenge.userId == account.id && challenge.achievementId == achievementId) {
                return challenge;
            }
        }
        return null;
    }

    Challenge acceptChallenge(Account account, long achievementId) {
        Challenge challenge = new Challenge();
        challenge.id = nextChallengeId++;
        challenge.userId = account.id;
        challenge.achievementId = achievementId;
        challenge.createdAt = System.currentTimeMillis();
        challenges.put(challenge.id, challenge);
        return challenge;
    }

    /**
     * Progress of a challenge, from the owner's sessions saved since it was accepted: a count for
     * "sessions", seconds for "duration", the longest run of days for "in-row". A challenge whose
     * progress reaches its value is marked finished, and stays so.
     */
    long progress(Challenge challenge, String type, long value) {
        Account owner = accounts.get(challenge.userId);
        long progress = 0;
        List<Session> counted = new ArrayList<>();
        for (Session session : sessionsOf(owner)) {
            if (session.createdAt >= challenge.createdAt) {
                counted.add(session);
            }
        }
        if ("sessions".equals(type)) {
            progress = counted.size();
        } else if ("duration".equals(type)) {
            for (Session session : counted) {
                progress += session.duration;
            }
        } else if ("in-row".equals(type)) {
            progress = streaks(counted, owner.timezone)[1];
        }
        if (challenge.finishedAt == null && progress >= value) {
            challenge.finishedAt = System.currentTimeMillis();
        }
        return challenge.finishedAt != null ? Math.max(progress, value) : progress;
    }

    /** {current run of days ending today or yesterday, longest run} over the sessions' days. */
    static long[] streaks(List<Session> list, long timezone) {
        TreeSet<Long> days = new TreeSet<>();
        for (Session session : list) {
            days.add(localDay(session.performedAt, timezone));
        }
        long longest = 0;
        long run = 0;
        Long previous = null;
        for (Long day : days) {
            run = previous != null && day == previous + 1 ? run + 1 : 1;
            longest = Math.max(longest, run);
            previous = day;
        }
        long today = localDay(System.currentTimeMillis(), timezone);
        long start = days.contains(today) ? today : days.contains(today - 1) ? today - 1 : Long.MIN_VALUE;
        long current = 0;
        if (start != Long.MIN_VALUE) {
            for (long day = start; days.contains(day); day--) {
                current++;
            }
        }
        return new long[]{current, longest};
    }
}
