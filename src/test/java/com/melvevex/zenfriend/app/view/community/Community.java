package com.melvevex.zenfriend.app.view.community;

import static org.junit.Assert.assertNotNull;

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
 * Test helpers for the community screens: other users, their sessions, likes, comments and
 * follows made on the stand-in backend, and the rows a RecyclerView shows.
 */
public final class Community {

    private Community() {
    }

    /** Another user on the backend: its id and token. */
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

    /** The signed-in user of the app, as a member. */
    public static Member me() {
        return new Member(TestApp.session().getUser().getId(), TestApp.session().getToken());
    }

    public static long session(Member owner, int minutes, String publicNote) {
        return call("session/create", "{\"accessToken\":\"" + owner.token + "\",\"session\":{\"duration\":" + minutes * 60
                + ",\"note\":\"" + publicNote + "\",\"isNotePublic\":true}}").getAsJsonObject("session").get("id").getAsLong();
    }

    public static long comment(Member author, long sessionId, String text) {
        return call("comment/session", "{\"accessToken\":\"" + author.token + "\",\"id\":" + sessionId + ",\"text\":\"" + text + "\"}")
                .getAsJsonObject("comment").get("id").getAsLong();
    }

    public static void like(Member who, long sessionId) {
        call("like/session", "{\"accessToken\":\"" + who.token + "\",\"id\":" + sessionId + "}");
    }

    public static void follow(Member who, Member whom) {
        call("friend/add", "{\"accessToken\":\"" + who.token + "\",\"userId\":" + whom.id + "}");
    }

    /** An Api.java call with the answer as JSON; a refusal fails the test. */
    public static JsonObject call(String path, String json) {
        JsonObject reply = JsonParser.parseString(TestApp.post(path, json)).getAsJsonObject();
        if (!reply.get("success").getAsBoolean()) {
            throw new AssertionError(path + ": " + reply);
        }
        return reply;
    }

    public static Fragment fragment(AppCompatActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, fragment);
        return fragment;
    }

    /**
     * Selects a page of Home's community tab (0 World, 1 Friends, 2 Stats) and returns its view.
     * Robolectric's TabHost keeps the tab specs without indicator views; a tap on one selects it.
     */
    public static View communityPage(AppCompatActivity home, int index, Class<? extends Fragment> type) {
        TestApp.waitFor("community", () -> home.getSupportFragmentManager().findFragmentByTag("community") != null
                && home.getSupportFragmentManager().findFragmentByTag("community").getView() != null);
        Fragment community = fragment(home, "community");
        community.getView().<TabHost>findViewById(R.id.tabhost).setCurrentTab(index);
        TestApp.waitFor("page " + index, () -> community.getChildFragmentManager().findFragmentByTag(type.getName()) != null
                && community.getChildFragmentManager().findFragmentByTag(type.getName()).getView() != null);
        return community.getChildFragmentManager().findFragmentByTag(type.getName()).getView();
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

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
