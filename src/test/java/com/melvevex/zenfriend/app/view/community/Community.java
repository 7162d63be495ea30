package com.melvevex.zenfriend.app.view.community;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvevex.zenfriend.R;
import com.melvevex.zenfriend.TestApp;

/**
 * Test helpers for the community screens: other users and their sessions, likes, comments and
 * follows made on the stand-in backend, and what the screens show.
 */
public final class Community {

    private Community() {
    }

    /** A user on the backend: its id and token. */
    public static final class Member {
        public final int id;
        public final String token;

        Member(int id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    public static Member member(String firstName) {
        JsonObject user = call("user/register", "{\"firstName\":\"" + firstName + "\",\"lastName\":\"Test\",\"email\":\""
                + firstName.toLowerCase() + "@example.com\",\"password\":\"secret1\"}").getAsJsonObject("user");
        return new Member(user.get("id").getAsInt(), user.get("accessToken").getAsString());
    }

    /** The signed-in user of the app. */
    public static Member me() {
        return new Member(TestApp.session().getUser().getId(), TestApp.session().getToken());
    }

    public static long session(Member owner, int minutes, String note) {
        return call("session/create", owner, ",\"session\":{\"duration\":" + minutes * 60 + ",\"note\":\"" + note
                + "\",\"isNotePublic\":true}").getAsJsonObject("session").get("id").getAsLong();
    }

    public static long comment(Member author, long sessionId, String text) {
        return call("comment/session", author, ",\"id\":" + sessionId + ",\"text\":\"" + text + "\"")
                .getAsJsonObject("comment").get("id").getAsLong();
    }

    public static void like(Member who, long sessionId) {
        call("like/session", who, ",\"id\":" + sessionId);
    }

    public static void follow(Member who, Member whom) {
        call("friend/add", who, ",\"userId\":" + whom.id);
    }

    /** How many the user follows (friendshipsFromCount) or is followed by (friendshipsToCount). */
    public static int count(Member user, String key) {
        return call("user/profile", user, "").get(key).getAsInt();
    }

    /** An Api.java call by a user, with more JSON fields after the token. */
    public static JsonObject call(String path, Member who, String fields) {
        return call(path, "{\"accessToken\":\"" + who.token + "\"" + fields + "}");
    }

    /** An Api.java call with its answer; a refusal fails the test. */
    public static JsonObject call(String path, String json) {
        JsonObject reply = JsonParser.parseString(TestApp.post(path, json)).getAsJsonObject();
        if (!reply.get("success").getAsBoolean()) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }

    public static Fragment fragment(AppCompatActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Answers yes in the dialog that asks before a friend is removed. */
    public static void confirmRemoveFriend(AppCompatActivity screen) {
        TestApp.waitFor("dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("removeFriendFragment") != null);
        ((DialogFragment) fragment(screen, "removeFriendFragment")).getDialog()
                .findViewById(R.id.likes_activity_fragment_yes_button).performClick();
    }

    /**
     * Selects a page of Home's community tab (0 World, 1 Friends, 2 Stats) and returns its view.
     * Robolectric's TabHost keeps the tab specs without indicator views; a tap on one selects it.
     */
    public static View communityPage(AppCompatActivity home, int index, Class<? extends Fragment> type) {
        TestApp.waitFor("community", () -> fragment(home, "community") != null && fragment(home, "community").getView() != null);
        Fragment community = fragment(home, "community");
        community.getView().<TabHost>findViewById(R.id.tabhost).setCurrentTab(index);
        Fragment[] page = new Fragment[1];
        TestApp.waitFor("page " + index, () -> (page[0] = community.getChildFragmentManager().findFragmentByTag(type.getName())) != null
                && page[0].getView() != null);
        return page[0].getView();
    }

    /** Waits until the list holds that many items. */
    public static RecyclerView items(RecyclerView list, int count) {
        TestApp.waitFor(count + " items", () -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row at an adapter position, laid out; waits until the list has that many items. */
    public static View row(RecyclerView list, int position) {
        TestApp.waitFor("row " + position, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 8000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in a row. */
    public static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(RecyclerView list, int position, int id) {
        row(list, position).findViewById(id).performClick();
    }
}
